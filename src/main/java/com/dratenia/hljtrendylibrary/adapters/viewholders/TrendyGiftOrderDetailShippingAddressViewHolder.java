/*
 * Shows the shipping address row of a gift order and lets the user pick an address when the order
 * has none. setViewData shows either the address block or an empty prompt. Tapping the prompt
 * opens the address list for a result, binds the chosen address to the order through the API, then
 * opens one of two follow-up screens depending on the order. The bind subscription is a field
 * cancelled when the host FragmentActivity is destroyed.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.product.ShippingAddress;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.api.TrendyApi;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;
import com.dratenia.utils_master.activity.ActivityResult;

// 收货地址
public class TrendyGiftOrderDetailShippingAddressViewHolder extends BaseViewHolder<TrendyGiftOrder> implements LifecycleObserver {

    @BindView(R2.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R2.id.tv_mobile)
    TextView tvMobile;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.cl_info)
    ConstraintLayout clInfo;
    /**
     * At most one bind request is live, because a new selection cancels the previous one first.
     */
    private HljHttpSubscriber bindAddressSub;

    public TrendyGiftOrderDetailShippingAddressViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trendy_gift_order_detail_shipping_address___trendy, parent, false));
    }

    private TrendyGiftOrderDetailShippingAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        registerLifecycle();
    }

    /**
     * Only a FragmentActivity host is observed, so onDestroy runs automatically only in that case.
     */
    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    @Override
    protected void setViewData(Context mContext, TrendyGiftOrder model, int position, int viewType) {
        if (model == null) {
            return;
        }
        setAddressView(model.getAddress());
    }

    private void setAddressView(ShippingAddress shippingAddress) {
        // With no address the text views keep whatever they showed before; only the visibility
        // toggle changes.
        if (checkIsNull(shippingAddress)) {
            return;
        }
        tvBuyerName.setText(shippingAddress.getBuyerName());
        tvMobile.setText(shippingAddress.getMobile());
        // The address line is the ShippingAddress's toString output.
        tvAddress.setText(shippingAddress.toString());
    }

    private boolean checkIsNull(ShippingAddress shippingAddress) {
        // An address counts as missing when it is null or its buyer name is empty; then the info
        // block is hidden and the empty prompt is shown.
        if (shippingAddress == null || TextUtils.isEmpty(shippingAddress.getBuyerName())) {
            clInfo.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            return true;
        } else {
            clInfo.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            return false;
        }
    }

    @OnClick(R2.id.tv_empty)
    void onSelectShippingAddress() {
        // Only orders flagged as lacking an address open the picker; for other orders the tap does
        // nothing.
        if (!getItem().isAddressLess()) {
            return;
        }
        Postcard postcard = ARouter.getInstance()
                .build("/app/shipping_address_list_activity")
                .withBoolean("select", true)
                .withBoolean("show_select_confirm", true);
        // Resolves the route into a destination class, so an explicit Intent carrying the route's
        // extras can be started for a result through ActivityResult.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());

        new ActivityResult((FragmentActivity) getContext()).startForResult(intent,
                265,
                new ActivityResult.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Cancelled picks and results without data are ignored; the chosen address
                        // arrives as the parcelable address extra.
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            ShippingAddress shippingAddress = data.getParcelableExtra("address");
                            onSelectShippingAddressCallback(shippingAddress);
                        }
                    }
                });
    }

    private void onSelectShippingAddressCallback(ShippingAddress shippingAddress) {
        if (shippingAddress == null) {
            return;
        }
        // The item is read when the result arrives, and that order is the one bound and later
        // navigated from.
        TrendyGiftOrder order = getItem();
        if (order == null) {
            return;
        }
        CommonUtil.unSubscribeSubs(bindAddressSub);
        bindAddressSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object data) {
                        onBindShippingAddressCallback(order);
                    }
                })
                .setProgressDialog(getContext())
                .build();
        // Binds the picked address id to this order number, with the progress dialog set on the
        // subscriber built above.
        TrendyApi.bindShippingAddressObb(shippingAddress.getId(), order.getOrderNo())
                .subscribe(bindAddressSub);
    }

    private void onBindShippingAddressCallback(TrendyGiftOrder order) {
        // Orders that need an arrival time go to the intention-gift screen with type and sub-order
        // id; the rest go to the after-receive screen with type, order number and is_back set to
        // true.
        if (order.isNeedArrivalAt()) {
            ARouter.getInstance()
                    .build("/trendy_lib/receive_trendy_intention_gift_activity")
                    .withInt("type", order.getType())
                    .withLong("order_sub_id", order.getOrderSubId())
                    .withTransition(0, R.anim.activity_anim_default)
                    .navigation(getContext());
        } else {
            ARouter.getInstance()
                    .build("/trendy_lib/after_receive_trendy_gift_activity")
                    .withInt("type", order.getType())
                    .withBoolean("is_back", true)
                    .withString("order_no", order.getOrderNo())
                    .withTransition(0, R.anim.activity_anim_default)
                    .navigation(getContext());
        }
    }

    /**
     * Cancels a bind still in flight when the host is destroyed, so its callback does not open a
     * screen afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(bindAddressSub);
    }
}
