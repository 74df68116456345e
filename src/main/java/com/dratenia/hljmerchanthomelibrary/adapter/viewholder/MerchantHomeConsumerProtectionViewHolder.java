/*
 * Shows a row of text marks for a MerchantConsumerProtection item in a flow layout, and makes the
 * whole row open the item's dynamic action when tapped. setViewData passes the item's string list
 * to setMarkItems. setMarkItems brings the child count of flMarks into line with that list: it
 * reuses the existing children, removes the surplus ones and inflates any that are missing. It
 * then writes one string into each child's tv_mark text.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantConsumerProtection;

import java.util.List;

public class MerchantHomeConsumerProtectionViewHolder extends BaseViewHolder<MerchantConsumerProtection> {

    @BindView(R2.id.fl_marks)
    FlowLayout flMarks;

    public MerchantHomeConsumerProtectionViewHolder(ViewGroup parent) {
        this(parent, false);
    }

    /**
     * isInCard is passed straight to inflate as its attachToRoot flag. The one-argument
     * constructor uses false.
     */
    public MerchantHomeConsumerProtectionViewHolder(
            ViewGroup parent,
            boolean isInCard) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_consumer_protection___mh,
                        parent,
                        isInCard));
    }

    private MerchantHomeConsumerProtectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The handler calls getItem() at click time, so it always acts on the item bound most
        // recently. A tracker click is logged on every tap, but the app routes only when the item
        // is non-null and its action string is non-empty.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);

            MerchantConsumerProtection consumerProtection = getItem();
            if (consumerProtection != null && !TextUtils.isEmpty(consumerProtection.getDynamicAction())) {
                ARouter.getInstance()
                        .build(Uri.parse(consumerProtection.getDynamicAction()))
                        .navigation(getContext());
            }
        });
    }

    @Override
    protected void setViewData(
            Context context,
            MerchantConsumerProtection consumerProtection,
            int position,
            int subPosition) {
        // A null item returns early and leaves the marks from the previous binding on screen.
        if (consumerProtection == null) {
            return;
        }
        setMarkItems(consumerProtection.getItems());
    }

    private void setMarkItems(List<String> items) {
        // An empty list hides the whole flow layout instead of showing an empty row.
        if (CommonUtil.isCollectionEmpty(items)) {
            flMarks.setVisibility(View.GONE);
            return;
        }
        flMarks.setVisibility(View.VISIBLE);
        int itemCount = flMarks.getChildCount();
        int size = items.size();
        // Extra children are cut from the end. For example, 5 existing children and 3 items
        // removes 2 views starting at index 3, which leaves indices 0 to 2 for reuse.
        if (itemCount > size) {
            flMarks.removeViews(size, itemCount - size);
        }
        for (int i = 0; i < size; i++) {
            // Child i is reused when it already exists; any index beyond the old child count gets
            // a newly inflated mark.
            View itemView = itemCount > i ? flMarks.getChildAt(i) : null;
            if (itemView == null) {
                View.inflate(getContext(),
                        R.layout.item_merchant_home_consumer_protection_mark___mh,
                        flMarks);

                // View.inflate with a non-null root attaches the new view and returns the root,
                // not the new view. The mark just added is therefore fetched as the last child.
                itemView = flMarks.getChildAt(flMarks.getChildCount() - 1);
            }
            TextView markText = itemView.findViewById(R.id.tv_mark);
            markText.setText(items.get(i));
        }

    }
}
