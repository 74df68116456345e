/*
 * Shows one hotel activity as a labelled row and, in the customer app, sends a tap to the page
 * that matches the activity type. Binding tags the row for view tracking with the activity id and
 * writes the name into the label. Clicks are always tracked but only lead anywhere when
 * CommonUtil.isCustomer() holds and an item is bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.HotelActivity;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelMerchantActivityViewHolder extends BaseViewHolder<HotelActivity> {
    @BindView(R2.id.tv_activity)
    TextView tvActivity;

    public HotelMerchantActivityViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_event_layout___mh, parent, false));
    }

    public HotelMerchantActivityViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!CommonUtil.isCustomer()) {
                return;
            }
            HotelActivity activity = getItem();
            if (activity == null) {
                return;
            }
            // Type 1 opens the top-list route and type 100 opens the activity's target URL in a
            // web view; every other type, unknown ones included, falls through to the style-list
            // route. Both routes receive the activity id.
            if (activity.getType() == 1) {
                ARouter.getInstance()
                        .build("/app/hotel_city_top_list_activity")
                        .withLong("arg_activity_id", activity.getId())
                        .navigation(v.getContext());
            } else if (activity.getType() == 100) {
                HljWeb.startWebView(getContext(), activity.getTargetUrl());
            } else {
                ARouter.getInstance()
                        .build("/app/hotel_city_style_list_activity")
                        .withLong("arg_activity_id", activity.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, HotelActivity model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // Tagged on every bind so the row's tracking data follows whichever activity it shows
        // after recycling.
        HljVTTagger.buildTagger(itemView)
                .tagName("list_btn")
                .dataType("List")
                .dataId(model.getId())
                .hitTag();
        // The name is wrapped in corner brackets inside the label template.
        tvActivity.setText(String.format("入选「%s」", model.getName()));
    }
}
