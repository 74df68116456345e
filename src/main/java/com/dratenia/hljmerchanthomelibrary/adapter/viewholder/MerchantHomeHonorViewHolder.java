/*
 * Shows one merchant honor as a titled row and, in customer mode, opens the honor's routing URI
 * when the row is tapped. The public constructor inflates the row layout and hands it to the
 * private constructor, which binds the views and installs the click handler. setViewData fills the
 * title, and setShowBottomLine lets the adapter toggle the divider.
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
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHonor;

public class MerchantHomeHonorViewHolder extends BaseViewHolder<MerchantHonor> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.bottom_line)
    View bottomLine;

    public MerchantHomeHonorViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_honor___mh, parent, false));
    }

    private MerchantHomeHonorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // Every tap is tracked, but outside customer mode the click ends here without
                // navigating.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                MerchantHonor merchantHonor = getItem();
                if (merchantHonor == null) {
                    return;
                }
                // A null or empty routing string leaves the row with tracking only.
                if (!TextUtils.isEmpty(merchantHonor.getRouting())) {
                    // Any exception from parsing or ARouter navigation is caught and printed, so a
                    // malformed routing value cannot crash the list.
                    try {
                        ARouter.getInstance()
                                .build(Uri.parse(merchantHonor.getRouting()))
                                .navigation(getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, MerchantHonor data, int position, int type) {
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getTitle());
    }

    public void setShowBottomLine(boolean showBottomLine) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }
}
