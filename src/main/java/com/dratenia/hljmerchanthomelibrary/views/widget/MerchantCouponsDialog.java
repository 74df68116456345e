/*
 * A dialog that claims a coupon when a coupon row reports a tap, for customer users only.
 * receiveCoupon sends the request with a progress dialog and closes this dialog when the request
 * completes. On success receiveSucceed picks one follow-up: a confirm popup, the chat screen for
 * the merchant user, or a toast, and then notifies onReceiveCouponSucceedListener. Pending
 * requests are unsubscribed when the dialog's window is detached.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.FollowPrivilege;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.coupon.CouponContentViewHolder;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;

public class MerchantCouponsDialog extends Dialog
        implements CouponContentViewHolder.OnReceiveCouponListener {

    @BindView(R2.id.btn_receive_all)
    Button btnReceiveAll;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private HljHttpSubscriber receiveSub;
    private HljHttpSubscriber initSub;
    private OnReceiveCouponSucceedListener onReceiveCouponSucceedListener;
    /**
     * Gates the confirm popup in receiveSucceed.
     */
    private boolean isShowConfirmDialog;
    private long merchantId;
    /**
     * When positive, a successful claim without a popup opens the chat screen for this user id.
     */
    private long merchantUserId;

    protected MerchantCouponsDialog(Context context) {
        super(context);
    }

    @Override
    public void onReceiveCoupon(CouponInfo coupon) {
        // Taps from non-customer users are dropped without any message.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        receiveCoupon(String.valueOf(coupon.getId()));
    }

    private void receiveCoupon(String couponId) {
        // Cancels an earlier in-flight request so only the latest result is handled.
        CommonUtil.unSubscribeSubs(receiveSub);
        receiveSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        receiveSucceed(jsonElement);
                    }
                })
                .setOnCompletedListener(this::cancel)
                .setProgressDialog(DialogUtil.createProgressDialog(getContext()))
                .build();
        MerchantApi.receiveCouponObb(couponId)
                .subscribe(receiveSub);
    }

    private void receiveSucceed(JsonElement jsonElement) {
        // Parses the response's "confirm" member as a FollowPrivilege; a null result skips the
        // popup branch.
        FollowPrivilege followPrivilege = GsonUtil.getGsonInstance()
                .fromJson(CommonUtil.getAsJsonElement(jsonElement, "confirm"),
                        FollowPrivilege.class);
        // The popup needs all four: parsed data, its show flag, an AppCompatActivity reachable
        // from the context, and isShowConfirmDialog.
        if (followPrivilege != null && followPrivilege.isShowPopup() &&
                scanForActivity(getContext()) != null && isShowConfirmDialog) {
            CustomInfoDialogFragment.newInstance(0, followPrivilege, merchantId)
                    .show(scanForActivity(getContext()).getSupportFragmentManager(),
                            "CustomInfoDialogFragment");
        } else if (merchantUserId > 0) {
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchantUserId)
                    .navigation(getContext());
        } else {
            ToastUtil.showToast(getContext(), "领取成功", 0);
        }
        // Runs after every success branch, whichever follow-up was shown.
        if (onReceiveCouponSucceedListener != null) {
            onReceiveCouponSucceedListener.onReceiveCouponSucceed();
        }
    }

    /**
     * Unwraps ContextWrapper layers until it finds an AppCompatActivity, e.g. a theme wrapper
     * around one returns that activity; other activities and plain contexts give null.
     */
    private static AppCompatActivity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public interface OnReceiveCouponSucceedListener {
        void onReceiveCouponSucceed();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both requests so their callbacks do not run against a dialog that has left the
        // screen.
        CommonUtil.unSubscribeSubs(initSub, receiveSub);
    }
}
