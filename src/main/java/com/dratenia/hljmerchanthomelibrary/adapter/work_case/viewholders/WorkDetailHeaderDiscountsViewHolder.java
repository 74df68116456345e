/*
 * Binds the discounts block of a work detail header: a horizontal coupon strip, an order-gift row,
 * a consult-gift row and a consumer-protection panel, each hidden when its isShow predicate is
 * false. setViewData runs the section setters in a fixed order, and each setter recomputes the
 * same predicates to decide whether its trailing divider has any visible section below it. Coupon
 * taps come back from the coupon adapter through onReceiveCoupon and start a receive request held
 * in receiveCouponSub, which onDestroy cancels. Taps on the two gift rows open the order confirm
 * or chat screens through ARouter paths.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.dratenia.hljchatlibrary.api.ChatApi;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.FollowPrivilege;
import com.dratenia.hljcommonlibrary.models.MerchantPrivilege;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantHomeCouponAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeConsumerProtectionViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnReceiveCouponListener;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.dratenia.hljmerchanthomelibrary.model.MerchantConsumerProtection;

import java.util.List;

import rx.Subscription;

/**
 * Implements OnReceiveCouponListener so the coupon adapter built in the constructor can report
 * taps back here, and LifecycleObserver so the ON_DESTROY hook can cancel a pending receive
 * request.
 */
public class WorkDetailHeaderDiscountsViewHolder extends BaseViewHolder<DetailWork>
        implements LifecycleObserver, OnReceiveCouponListener {
    @BindView(R2.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R2.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R2.id.coupon_layout)
    ConstraintLayout couponLayout;
    @BindView(R2.id.coupon_line)
    View couponLine;

    @BindView(R2.id.tv_order_gift_content)
    TextView tvOrderGiftContent;
    @BindView(R2.id.tv_receive_order_gift)
    TextView tvReceiveOrderGift;
    @BindView(R2.id.order_gift_layout)
    ConstraintLayout orderGiftLayout;
    @BindView(R2.id.order_gift_line)
    View orderGiftLine;

    @BindView(R2.id.tv_consult_gift_content)
    TextView tvConsultGiftContent;
    @BindView(R2.id.consult_gift_layout)
    ConstraintLayout consultGiftLayout;
    @BindView(R2.id.consult_gift_line)
    View consultGiftLine;

    @BindView(R2.id.fl_consumer_protection)
    FrameLayout flConsumerProtection;

    /**
     * Created once per holder and refilled on every bind; it is flagged as used from work detail
     * and reports taps back to this holder.
     */
    private MerchantHomeCouponAdapter couponAdapter;
    /**
     * Latest consult-gift chat request; each tap unsubscribes the previous one before replacing
     * it.
     */
    private Subscription consultSub;
    /**
     * Latest coupon receive request; at most one is live per holder because each new tap
     * unsubscribes the old one first.
     */
    private HljHttpSubscriber receiveCouponSub;

    /**
     * attachToRoot is false, so the parent's layout params are applied but adding the view to the
     * parent is left to the caller.
     */
    public WorkDetailHeaderDiscountsViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_header_discounts_item___mh, parent, false));
    }

    public WorkDetailHeaderDiscountsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Coupons scroll in a single horizontal row.
        rvCoupon.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        couponAdapter = new MerchantHomeCouponAdapter(itemView.getContext());
        couponAdapter.setFromWorkDetail(true);
        couponAdapter.setOnReceiveCouponListener(this);
        rvCoupon.setAdapter(couponAdapter);
    }

    @Override
    protected void setViewData(Context mContext, DetailWork item, int position, int viewType) {
        // A null item leaves every view as the previous bind set it.
        if (item == null) {
            return;
        }
        setCouponView(item);
        setOrderGiftView(item);
        setConsultGiftView(item);
        setConsumerProtectionView(item.getConsumerProtection());
        // Runs last because it reads the same predicates to size the bottom margin of the whole
        // block.
        setShowBottomSpace(item);
    }

    /**
     * The coupon row shows only for a non-empty coupon list. Its divider needs some later section
     * to be visible too: coupons plus only consumer protection still get a divider, while coupons
     * alone get none.
     */
    private void setCouponView(DetailWork item) {
        DetailWorkMerchant merchant = item.getMerchant();
        boolean showCoupon = isShowCoupon(merchant.getCoupons());
        boolean showOrderGift = isShowOrderGift(item);
        boolean showConsultGift = isShowConsultGift(merchant.getPrivilege());
        boolean showConsumerProtection = isShowConsumerProtection(item);
        List<MerchantCoupon> coupons = merchant.getCoupons();
        if (!showCoupon) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            // The count comes from the list size, so three coupons put 3 into the format.
            tvCouponCount.setText(String.format("共%s张可领", coupons.size()));
            couponAdapter.setCoupons(coupons);
        }
        couponLine.setVisibility(showCoupon && (showOrderGift || showConsultGift
                || showConsumerProtection) ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the coupon adapter when a coupon is tapped. Non-customers get no response, and a
     * member-only coupon stops here when the member check returns false.
     */
    @Override
    public void onReceiveCoupon(int position, MerchantCoupon couponInfo) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (couponInfo.isMember() && !AuthUtil.isMemberCheck(itemView.getContext())) {
            return;
        }
        // Cancels any earlier receive request so a repeat tap cannot leave two responses updating
        // the same list.
        CommonUtil.unSubscribeSubs(receiveCouponSub);
        receiveCouponSub = HljHttpSubscriber.buildSubscriber(itemView.getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // Marks the tapped coupon as received locally and redraws the whole strip
                        // rather than just the tapped position.
                        couponInfo.setUsed(true);
                        couponAdapter.notifyDataSetChanged();
                        DetailWork work = getItem();
                        long userId = 0;
                        if (work.getMerchant() != null) {
                            userId = work.getMerchant()
                                    .getUserId();
                        }
                        // If the response's confirm element parses to a privilege with its popup
                        // flag set, the dialog wins. Otherwise a merchant with a positive user id
                        // opens chat after an optional scope toast, and with no user id a plain
                        // success toast is shown.
                        FollowPrivilege privilege = GsonUtil.getGsonInstance()
                                .fromJson(CommonUtil.getAsJsonElement(jsonElement, "confirm"),
                                        FollowPrivilege.class);
                        DetailWork detailWork = getItem();
                        long merchantId = detailWork != null && detailWork.getMerchant() != null
                                ? detailWork.getMerchant()
                                .getId()
                                : 0;
                        if (privilege != null && privilege.isShowPopup()) {
                            CustomInfoDialogFragment dialogFragment =
                                    CustomInfoDialogFragment.newInstance(0, privilege, merchantId);
                            // The dialog is shown through the fragment manager of the item view's
                            // context, cast to AppCompatActivity.
                            dialogFragment.show(((AppCompatActivity) itemView.getContext())
                                    .getSupportFragmentManager(), "CustomInfoDialogFragment");
                        } else if (userId > 0) {
                            if(!TextUtils.isEmpty(couponInfo.getReceiveCouponScopeToast())){
                                ToastUtil.showCouponToast(itemView.getContext(), couponInfo.getReceiveCouponScopeToast());
                            }
                            ARouter.getInstance()
                                    .build("/app/ws_customer_chat_activity")
                                    .withLong("id", userId)
                                    .navigation(itemView.getContext());
                        } else {
                            ToastUtil.showToast(itemView.getContext(), "领取成功", 0);
                        }
                    }
                })
                .setProgressDialog(DialogUtil.createProgressDialog(itemView.getContext()))
                .build();
        // The coupon id is sent as a string; subscribing starts the request.
        MerchantApi.receiveCouponObb(String.valueOf(couponInfo.getId()))
                .subscribe(receiveCouponSub);
    }

    /**
     * Text precedence is an order gift string first, then a full-payment reduction, then a
     * full-payment gift.
     */
    private void setOrderGiftView(DetailWork item) {
        DetailWorkMerchant merchant = item.getMerchant();
        boolean showOrderGift = isShowOrderGift(item);
        boolean showConsultGift = isShowConsultGift(merchant.getPrivilege());
        boolean showConsumerProtection = isShowConsumerProtection(item);
        if (!showOrderGift) {
            orderGiftLayout.setVisibility(View.GONE);
        } else {
            orderGiftLayout.setVisibility(View.VISIBLE);
            if (!CommonUtil.isEmpty(item.getOrderGift())) {
                tvOrderGiftContent.setText(String.format("在线下单送%s", item.getOrderGift()));
            } else if (item.getPayAllPercent() > 0 && item.getShowPrice() > 0) { // 全款减价
                // The reduction is percent times price rounded to a whole number, e.g. 0.05 × 2999
                // = 149.95 rounds to 150 before formatting.
                double discountAmount = Math.round(item.getPayAllPercent() * item.getShowPrice());
                tvOrderGiftContent.setText(String.format("付全款可减%s元",
                        NumberFormatUtil.formatDouble2String(discountAmount)));
            } else if (!CommonUtil.isEmpty(item.getPayAllGift())) {
                tvOrderGiftContent.setText(String.format("全款支付送%s", item.getPayAllGift()));
            }
            // Snapshots keep the row text but hide the receive button; onOrderGift also ignores
            // taps on snapshots.
            tvReceiveOrderGift.setVisibility(item.isSnapshot() ? View.GONE : View.VISIBLE);
        }
        // The divider shows only when the consult gift or consumer protection section follows.
        orderGiftLine.setVisibility(showOrderGift && (showConsultGift || showConsumerProtection)
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the merchant privilege's consult gift text; its divider needs the consumer protection
     * panel below it.
     */
    private void setConsultGiftView(DetailWork item) {
        DetailWorkMerchant merchant = item.getMerchant();
        boolean showConsultGift = isShowConsultGift(merchant.getPrivilege());
        boolean showConsumerProtection = isShowConsumerProtection(item);
        if (!showConsultGift) {
            consultGiftLayout.setVisibility(View.GONE);
        } else {
            consultGiftLayout.setVisibility(View.VISIBLE);
            tvConsultGiftContent.setText(merchant.getPrivilege()
                    .getConsultGift());
        }
        consultGiftLine.setVisibility(showConsultGift && showConsumerProtection ? View.VISIBLE :
                View.GONE);
    }

    private void setConsumerProtectionView(MerchantConsumerProtection consumerProtection) {
        if (consumerProtection == null) {
            flConsumerProtection.setVisibility(View.GONE);
            return;
        }
        flConsumerProtection.setVisibility(View.VISIBLE);
        // The nested view holder is stored as the frame's tag, so it is built once per frame and
        // later binds reuse it.
        MerchantHomeConsumerProtectionViewHolder viewHolder =
                (MerchantHomeConsumerProtectionViewHolder) flConsumerProtection.getTag();
        if (viewHolder == null) {
            viewHolder = new MerchantHomeConsumerProtectionViewHolder(flConsumerProtection, true);
            flConsumerProtection.setTag(viewHolder);
        }
        viewHolder.setView(consumerProtection);
    }

    /**
     * Ignored for non-customers, a missing item, snapshots and a failed login-bind check;
     * otherwise opens the order confirm screen with the work as a parcelable.
     */
    @OnClick(R2.id.order_gift_layout)
    void onOrderGift(View view) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        DetailWork work = getItem();
        if (work == null || work.isSnapshot()) {
            return;
        }
        if (!AuthUtil.loginBindCheck(view.getContext())) {
            return;
        }
        ARouter.getInstance()
                .build("/app/service_order_confirm_activity")
                .withParcelable("work", work)
                .navigation(view.getContext());
    }

    /**
     * Gated like onOrderGift but with no snapshot check, and it also needs a merchant.
     */
    @OnClick(R2.id.consult_gift_layout)
    void onConsultGift() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        DetailWork work = getItem();
        if (work == null) {
            return;
        }
        DetailWorkMerchant merchant = work.getMerchant();
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        CommonUtil.unSubscribeSubs(consultSub);
        // Navigation to chat runs in onStart, when the subscription begins, so chat opens without
        // waiting for the privilege message request to finish.
        consultSub = ChatApi.getPrivilegeMessageObb(merchant.getId())
                .subscribe(new EmptySubscriber<JsonElement>() {
                    @Override
                    public void onStart() {
                        ARouter.getInstance()
                                .build("/app/ws_customer_chat_activity")
                                .withBoolean("is_collapse_fast_reply", true)
                                .withLong("id", merchant.getUserId())
                                .withString("entrance", "consult_gift")
                                .withParcelable("ws_track", WSTrack.getWSTrack(work))
                                .navigation(getContext());
                    }
                });
        // When hosted in an HljBaseActivity, the subscription is also passed to that activity
        // through insertSubFromOutSide.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).insertSubFromOutSide(consultSub);
        }
    }

    /**
     * Runs only if this holder has been added as an observer to a lifecycle; it cancels a pending
     * coupon receive request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(receiveCouponSub);
    }

    /**
     * The bottom margin is 10dp when any discounts section is shown and 0 otherwise; layout params
     * without margins are left alone.
     */
    private void setShowBottomSpace(DetailWork item) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = CommonUtil.dp2px(getContext(),showDiscountsInfo(item)?10:0);
        }
    }

    /**
     * True when at least one of the four sections is visible.
     */
    private boolean showDiscountsInfo(DetailWork item) {
        DetailWorkMerchant merchant = item.getMerchant();
        boolean showCoupon = isShowCoupon(merchant.getCoupons());
        boolean showOrderGift = isShowOrderGift(item);
        boolean showConsultGift = isShowConsultGift(merchant.getPrivilege());
        boolean showConsumerProtection = isShowConsumerProtection(item);
        return showCoupon || showOrderGift || showConsultGift || showConsumerProtection;
    }

    private boolean isShowCoupon(List<MerchantCoupon> coupons) {
        return !CommonUtil.isCollectionEmpty(coupons);
    }
    /**
     * Needs the buy button to be allowed and at least one of: an order gift, a positive
     * full-payment percent with a positive price, or a full-payment gift.
     */
    private boolean isShowOrderGift(DetailWork item){
        return !item.isNotShowBuyBtn() && (!TextUtils.isEmpty(item.getOrderGift()) || (item.getPayAllPercent() > 0 && item.getShowPrice() > 0) || !TextUtils.isEmpty(item.getPayAllGift()));
    }

    private boolean isShowConsultGift(MerchantPrivilege privilege) {
        return privilege != null && !CommonUtil.isEmpty(privilege.getConsultGift());
    }
    private boolean isShowConsumerProtection(DetailWork item) {
        return item.getConsumerProtection() != null;
    }
}
