/*
 * Shows the empty question section of the merchant home. Tapping anywhere on it logs the click
 * and, for customers only, opens the question list for the merchant passed at construction.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * The merchant home's question section while nobody has asked yet: a hint that opens the
 * merchant's question list, where a customer asks the first one.
 */
public class MerchantHomeQuestionEmptyViewHolder extends BaseViewHolder<Object> {

    public MerchantHomeQuestionEmptyViewHolder(ViewGroup parent, BaseMerchant merchant) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_question_empty___mh, parent, false));
        // The merchant is captured once here, so a recycled holder keeps opening the list of the
        // merchant it was built with.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The click is logged for everyone, but navigation happens only when the user is a
            // customer and a merchant was given; otherwise the tap ends here.
            if (!HljMerchantHome.isCustomer() || merchant == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/question_answer_lib/ask_question_list_activity")
                    .withLong("merchant_id", merchant.getId())
                    .navigation(itemView.getContext());
        });
    }

    /**
     * Nothing here depends on the item, since the layout is fixed.
     */
    @Override
    protected void setViewData(Context context, Object item, int position, int viewType) {
    }
}
