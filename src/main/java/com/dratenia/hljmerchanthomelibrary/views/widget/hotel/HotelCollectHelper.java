/*
 * Toggles whether the current user follows a hotel merchant or a hotel-hall merchant. The API is
 * chosen from the inverse of the merchant's current flag. Both onFollow overloads build a
 * subscriber into the shared followSub field, and each call replaces the previous reference.
 * onDestroy is reached through the host's lifecycle only when the context is a FragmentActivity,
 * and it unsubscribes whatever followSub holds at that time. On success the callback writes the
 * new flag and shows feedback chosen from the response. It then posts a FOLLOW_SUCCESS event on
 * RxBus carrying the merchant id and the new state.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.FollowPrivilege;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxFollowResult;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.HljDialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelHallMerchant;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;

public class HotelCollectHelper implements LifecycleObserver {

    /**
     * Used for the login check, dialogs, toasts and navigation. The popup branch casts it to
     * AppCompatActivity, so that branch requires an AppCompatActivity context.
     */
    private Context           context;
    /**
     * Holds only the subscription from the most recent onFollow call of either overload; onDestroy
     * releases this one.
     */
    private HljHttpSubscriber followSub;

    public HotelCollectHelper(Context context) {
        this.context = context;
        // Any other context type is not observed, so onDestroy must then be called by hand to
        // release followSub.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
    }

    /**
     * Sends a follow request when the merchant is not yet collected and an unfollow request when
     * it is. The merchant object and the UI feedback change only in the success callback.
     */
    public void onFollow(HotelMerchant merchant) {
        if (merchant == null) {
            return;
        }
        // When loginBindCheck returns false, no request is sent and followSub keeps its previous
        // value.
        if (!AuthUtil.loginBindCheck(context)) {
            return;
        }
        // The requested state is kept in collect and written to the merchant only once the
        // request succeeds. The callback and the API choice below both use that value. If the
        // request fails, the flag keeps its old value.
        boolean collect = !merchant.isCollected();
        // The subscriber is built before the API is chosen, so the same success handling serves
        // both the follow and the unfollow call.
        followSub = HljHttpSubscriber.buildSubscriber(context)
                .setOnNextListener((SubscriberOnNextListener<JsonElement>) jsonElement -> {
                    merchant.setCollected(collect);
                    // After setCollected(collect) this reads back collect, so the true branch
                    // handles a completed follow and the else branch handles a completed unfollow.
                    if (merchant.isCollected()) {
                        // The points awarded for following are read from the response's score
                        // field. The integral dialog below uses it only when it is above zero.
                        int integral = CommonUtil.getAsInt(jsonElement, "score");
                        GradeLevel gradeLevel = GsonUtil.getGsonInstance()
                                .fromJson(CommonUtil.getAsJsonElement(jsonElement, "upgradeLevel"),
                                        GradeLevel.class);
                        FollowPrivilege followPrivilege = GsonUtil.getGsonInstance()
                                .fromJson(CommonUtil.getAsJsonElement(jsonElement, "confirm"),
                                        FollowPrivilege.class);
                        // Feedback has a fixed precedence: a privilege popup first, then the
                        // points dialog, then a plain toast. For example, with a confirm object
                        // whose showPopup is false and score 5, the points dialog is shown; with
                        // score 0 as well, only the toast appears.
                        if (followPrivilege != null && followPrivilege.isShowPopup()) {
                            // Tagged CustomInfoDialogFragment in the activity's support fragment
                            // manager; the privilege and the merchant id go into newInstance.
                            CustomInfoDialogFragment.newInstance(1,
                                    followPrivilege,
                                    merchant.getId())
                                    .show(((AppCompatActivity) context).getSupportFragmentManager(),
                                            "CustomInfoDialogFragment");
                        } else if (integral > 0) {
                            // Shows the earned points together with the parsed upgradeLevel. Its
                            // click handler records a tracking event and then opens the user
                            // equity page.
                            IntegralDialogUtil.createLocationDialog(context,
                                    gradeLevel,
                                    integral,
                                    "关注",
                                    "亲将接收到本店的优惠信息哦～",
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            HljViewTracker.fireViewClickEvent(v);
                                            ARouter.getInstance()
                                                    .build("/app/user_equity_info_activity")
                                                    .navigation(context);
                                        }
                                    });

                        } else {
                            ToastUtil.showCustomToast(context, R.string.hint_collect_complete2___mh);
                        }
                    } else {
                        // The unfollow path shows no dialogs; only this short toast confirms it.
                        ToastUtil.showToast(context, "取消关注成功", 0);
                    }
                    // Posted after both follow and unfollow, so listeners receive the id and the
                    // state now stored on the merchant.
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.FOLLOW_SUCCESS,
                                    new RxFollowResult(merchant.getId(),
                                            merchant.isCollected())));
                })
                .build();

        // This branch must agree with collect above. A true value means the user asked to
        // follow.
        if (collect) {
            CommonApi.postMerchantFollowObb(merchant.getId())
                    .subscribe(followSub);
        } else {
            CommonApi.deleteMerchantFollow(merchant.getId())
                    .subscribe(followSub);
        }
    }

    /**
     * Same flow as the HotelMerchant overload, with one extra dialog on a successful follow.
     */
    public void onFollow(HotelHallMerchant merchant) {
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(context)) {
            return;
        }
        // The requested state is captured here and written in the callback only on success, as in
        // the other overload.
        boolean collect = !merchant.isCollected();
        followSub = HljHttpSubscriber.buildSubscriber(context)
                .setOnNextListener((SubscriberOnNextListener<JsonElement>) jsonElement -> {
                    merchant.setCollected(collect);
                    if (merchant.isCollected()) {
                        // Shown on every successful follow, before the privilege, points or toast
                        // feedback below, so two pieces of feedback can appear together. Its click
                        // records a tracking event and opens the wedding car home page.
                        HljDialogUtil.showFirstCollectProductAndWorkNoticeDialog(context,
                                10,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HljViewTracker.fireViewClickEvent(v);
                                        ARouter.getInstance()
                                                .build("/car_lib/wedding_car_home_activity")
                                                .navigation(context);
                                    }
                                });
                        int integral = CommonUtil.getAsInt(jsonElement, "score");
                        GradeLevel gradeLevel = GsonUtil.getGsonInstance()
                                .fromJson(CommonUtil.getAsJsonElement(jsonElement, "upgradeLevel"),
                                        GradeLevel.class);
                        FollowPrivilege followPrivilege = GsonUtil.getGsonInstance()
                                .fromJson(CommonUtil.getAsJsonElement(jsonElement, "confirm"),
                                        FollowPrivilege.class);
                        // Same precedence as the other overload: popup, then points dialog when
                        // score is above zero, then toast.
                        if (followPrivilege != null && followPrivilege.isShowPopup()) {
                            CustomInfoDialogFragment.newInstance(1,
                                    followPrivilege,
                                    merchant.getId())
                                    .show(((AppCompatActivity) context).getSupportFragmentManager(),
                                            "CustomInfoDialogFragment");
                        } else if (integral > 0) {
                            IntegralDialogUtil.createLocationDialog(context,
                                    gradeLevel,
                                    integral,
                                    "关注",
                                    "亲将接收到本店的优惠信息哦～",
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            HljViewTracker.fireViewClickEvent(v);
                                            ARouter.getInstance()
                                                    .build("/app/user_equity_info_activity")
                                                    .navigation(context);
                                        }
                                    });

                        } else {
                            ToastUtil.showCustomToast(context, R.string.hint_collect_complete2___mh);
                        }
                    } else {
                        ToastUtil.showToast(context, "取消关注成功", 0);
                    }
                    // Same event as the other overload, so subscribers cannot tell which merchant
                    // type was toggled.
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.FOLLOW_SUCCESS,
                                    new RxFollowResult(merchant.getId(),
                                            merchant.isCollected())));
                })
                .build();
        // Must agree with collect: true posts a follow and false deletes it.
        if (collect) {
            CommonApi.postMerchantFollowObb(merchant.getId())
                    .subscribe(followSub);
        } else {
            CommonApi.deleteMerchantFollow(merchant.getId())
                    .subscribe(followSub);
        }
    }

    /**
     * Runs on the host activity's ON_DESTROY when registered in the constructor. It cancels only
     * the subscription currently held in followSub.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(followSub);
    }

}
