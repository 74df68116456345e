/*
 * Shows a merchant's address line. When a customer taps it, it opens a map navigation screen
 * through ARouter, passing the merchant's name, address, coordinates, ids, logo, shop type and
 * chat platform. The public constructor inflates the item layout without attaching it to the
 * parent, and the private one binds the views and installs the click handler. The owner calls
 * setShowBottomLine per row to toggle the divider.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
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
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

public class MerchantHomeAddressViewHolder extends BaseViewHolder<MerchantInfo> {
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.bottom_line)
    View bottomLine;

    public MerchantHomeAddressViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_merchant_home_address___mh, viewGroup, false));
    }

    private MerchantHomeAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // Non-customers still produce the tracking event, but the tap navigates nowhere.
            if(!HljMerchantHome.isCustomer()){
                return;
            }
            MerchantInfo info = getItem();
            // Both coordinates must be above zero. A missing item, or a latitude or longitude of
            // zero or less, makes the tap do nothing beyond tracking.
            if (info == null || info.getLatitude() <= 0 || info.getLongitude() <= 0) {
                return;
            }
            ARouter.getInstance()
                    .build("/map_lib/navigate_map_activity")
                    .withString("title", info.getName())
                    .withString("address", info.getAddress())
                    .withDouble("latitude", info.getLatitude())
                    .withDouble("longitude", info.getLongitude())
                    .withLong("merchant_id", info.getId())
                    .withLong("merchant_user_id", info.getUserId())
                    .withLong("merchant_property_id", info.getPropertyId())
                    .withString("merchant_logo_path", info.getLogoPath())
                    .withInt("merchant_shop_type", info.getShopType())
                    .withInt("merchant_user_chat", info.getUserChatPlatform())
                    .navigation(getContext());
        });
    }

    @Override
    protected void setViewData(Context mContext, MerchantInfo model, int position, int type) {
        // A null model returns early, so the recycled view keeps whatever address text it showed
        // before.
        if (model == null) {
            return;
        }
        setAddressView(model);
    }


    private void setAddressView(MerchantInfo info) {
        tvAddress.setText(info.getAddress());
    }


    public void setShowBottomLine(boolean showBottomLine) {
        // GONE, so a hidden divider also gives up its height in the row.
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }
}
