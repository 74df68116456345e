/*
 * Shows one merchant honor as a line of text and, when its layout is tapped, opens the routing
 * string stored in that honor. setViewData writes only the title. The click path reads the current
 * item through getItem and passes its routing to ARouter as a parsed Uri.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHonor;

public class SetMealHomeHonorViewHolder extends BaseViewHolder<MerchantHonor> {
    @BindView(R2.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R2.id.merchant_achievement_layout)
    LinearLayout merchantAchievementLayout;

    public SetMealHomeHonorViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.set_meal_top_list_layout___mh, parent, false));
    }

    /**
     * This constructor is private, so callers must use the ViewGroup constructor, which inflates
     * the honor layout.
     */
    private SetMealHomeHonorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    protected void setViewData(Context mContext, MerchantHonor model, int position, int viewType) {
        // A null model returns early and leaves the previous title in place.
        if (model == null) {
            return;
        }
        tvAchievement.setText(model.getTitle());
    }


    @OnClick(R2.id.merchant_achievement_layout)
    void onAchievement() {
        // Only customer builds react to the tap.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        MerchantHonor merchantHonor = getItem();
        // Nothing happens when no item is bound yet or when the honor has no routing value.
        if (merchantHonor == null || CommonUtil.isEmpty(merchantHonor.getRouting())) {
            return;
        }
        // Any exception from parsing or navigation is printed and swallowed, so a bad routing
        // string turns the tap into a no-op instead of crashing the list.
        try {
            ARouter.getInstance()
                    .build(Uri.parse(merchantHonor.getRouting()))
                    .navigation(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
