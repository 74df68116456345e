/*
 * Shows a merchant's address row and handles its three taps. Binding only writes the address text,
 * while every action reads the bound item again through getItem() when the tap happens. Tapping
 * the row opens a map screen with the merchant's coordinates and profile extras. The call button
 * dials directly or offers a picker. The comment button checks login and whether the user has
 * already commented before opening the comment screen. The view lookups and the call and comment
 * click wiring are done by the matching _ViewBinding class through ButterKnife.bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonviewlibrary.widgets.DrawableTextView;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

import java.util.List;

/**
 * 商户地址 viewholder
 */

public class MerchantHomeV2AddressViewHolder extends BaseViewHolder<MerchantInfo> {
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    @BindView(R2.id.tv_call)
    DrawableTextView tvCall;
    @BindView(R2.id.bottom_line)
    View bottomLine;

    /**
     * Inflates the address layout without attaching it to the parent, because the RecyclerView
     * attaches item views itself.
     */
    public MerchantHomeV2AddressViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_address___mh, parent, false));
    }

    private MerchantHomeV2AddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // A tap anywhere on the row fires the click tracking event first and then tries
        // navigation, so the event is still recorded when navigation is skipped.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onNavigation();
        });
        // Tags the call button with a fixed tracker name, so its clicks are reported separately
        // from the row's.
        initTracker();
    }

    private void initTracker() {
        HljVTTagger.buildTagger(tvCall)
                .tagName("merchant_home_middle_call")
                .hitTag();
    }

    /**
     * Opens the map screen only when an item is bound and both coordinates are strictly positive.
     * A latitude or longitude of 0, or any negative value, leaves the tap doing nothing. The
     * extras carry the name, address, coordinates and merchant ids so that the map screen needs no
     * further lookup.
     */
    private void onNavigation() {
        MerchantInfo info = getItem();
        if (info != null && info.getLatitude() > 0 && info.getLongitude() > 0) {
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
                    .navigation(this.getContext());
        }
    }

    @Override
    protected void setViewData(
            Context context, MerchantInfo data, int position, int viewType) {
        // A null item leaves the previous address text in place, since nothing is cleared.
        if (data == null) {
            return;
        }
        tvAddress.setText(data.getAddress());
    }

    @OnClick(R2.id.tv_comment)
    void onComment() {
        MerchantInfo info = getItem();
        if (info == null) {
            return;
        }
        // The login check runs before the already-commented check, so a logged-out user gets the
        // login flow rather than the commented toast.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (info.isUserCommented()) {
            ToastUtil.showToast(getContext(), null, R.string.label_commented___mh);
            return;
        }
        Merchant merchant = new Merchant();
        merchant.setId(info.getId());
        merchant.setShopType(0);
        merchant.setName(info.getName());
        merchant.setLogoPath(info.getLogoPath());
        // The comment screen receives the merchant's own shop type from the info, while the local
        // Merchant object above is given shop type 0.
        ARouter.getInstance()
                .build("/app/comment_merchant_activity")
                .withLong("id", info.getId())
                .withString("merchant_logo", info.getLogoPath())
                .withString("merchant_name", info.getName())
                .withInt("shop_type", info.getShopType())
                .navigation(getContext());
    }

    @OnClick(R2.id.tv_call)
    void onCall() {
        MerchantInfo info = getItem();
        if (info == null) {
            return;
        }
        final List<String> contactPhones = info.getContactPhones();
        // An empty or null phone list only shows a toast and dials nothing.
        if (CommonUtil.isCollectionEmpty(contactPhones)) {
            ToastUtil.showToast(getContext(), null, R.string.msg_no_merchant_number___mh);
            return;
        }
        // With exactly one number the user dials at once; with two or more a list dialog opens and
        // the chosen row's index selects the number.
        if (contactPhones.size() == 1) {
            callUp(contactPhones.get(0));
            return;
        }
        DialogUtil.createPhoneListDialog(
                getContext(),
                contactPhones,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent, View view, final int position, long id) {
                        callUp(contactPhones.get(position));
                    }
                })
                .show();
    }

    /**
     * Blank numbers, including ones made only of spaces, are ignored. Dialing also happens only
     * when the holder's context is an HljBaseActivity; any other context makes this a no-op.
     */
    private void callUp(String phone) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phone.trim())) {
            if (getContext() instanceof HljBaseActivity) {
                ((HljBaseActivity) getContext()).callUp(phone);
            }
        }
    }

    /**
     * Lets the adapter hide the divider, for example on the last row of a section; GONE also
     * removes the space the divider takes up.
     */
    public void setShowBottomLine(boolean isShow) {
        this.bottomLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
