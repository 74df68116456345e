/*
 * A bottom action bar for a work detail screen offers chat, call, merchant detail, collect and
 * reservation actions, shown through either a fixed local layout or a dynamically built one. The
 * click handlers do nothing until setBottomView supplies a DetailWork, because each returns early
 * while work is null. setBottomView picks the dynamic layout when a style JSON and a feed are both
 * present and building the view succeeds. Otherwise it shows the local layout and configures the
 * reservation button. Collect and appointment requests are held as subscriptions. onDestroy runs
 * when this view is registered as a lifecycle observer: it stops the chat animation and
 * unsubscribes both requests.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.adapters.ContactsAdapter;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.modules.services.WorkCollectCouponsDilaogService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.HljDialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicDispatchTouchView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.dratenia.hljmerchanthomelibrary.util.AppointmentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;

public class WorkDetailBottomView extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.img_chat)
    ImageView imgChat;
    @BindView(R2.id.img_collect)
    ImageView imgCollect;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.btn_reservation)
    Button btnReservation;
    @BindView(R2.id.bottom_layout)
    DynamicDispatchTouchView bottomLayout;
    @BindView(R2.id.local_bottom_layout)
    RelativeLayout localBottomLayout;
    @BindView(R2.id.dynamic_bottom_layout)
    RelativeLayout dynamicBottomLayout;

    /**
     * Set by setBottomView; every click handler returns early while it is null.
     */
    private DetailWork work;
    /**
     * Persists across calls: a null feedElement keeps the earlier feed, and the dynamic view's
     * refresh listener replaces it.
     */
    private DynamicFeed dynamicFeed;

    /**
     * Built on the first call with several phones and reused afterwards, so its list keeps the
     * phones from that first build.
     */
    private Dialog contactDialog;

    /**
     * Replaced on each reservation tap after the previous subscription is unsubscribed.
     */
    private Subscription appointmentSub;
    /**
     * Also acts as an in-flight guard: onCollect ignores taps while this subscriber is still
     * subscribed.
     */
    private HljHttpSubscriber collectSub;

    public WorkDetailBottomView(@NonNull Context context) {
        this(context, null);
    }

    public WorkDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkDetailBottomView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the parent attaches the layout as a child, which ButterKnife
        // then binds against.
        View view = inflate(context, R.layout.work_detail_bottom_layout___mh, this);
        // Must run before initViews, which reads bottomLayout and imgChat.
        ButterKnife.bind(this, view);
        initViews();
    }

    private void initViews() {
        // Touch dispatch on the bottom container is enabled only when HljMerchantHome.isCustomer()
        // is false.
        if (!HljMerchantHome.isCustomer()) {
            bottomLayout.setDispatchTouch(true);
        }
        // Starts the chat icon animation only if its drawable is an AnimationDrawable; onDestroy
        // stops it.
        startAndStopChatAnim(true);
    }

    @OnClick(R2.id.chat_layout)
    public void onChat() {
        if (work == null) {
            return;
        }
        // Stops when AuthUtil.loginBindCheck returns false; collect and reservation use the same
        // guard.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        DetailWorkMerchant merchant = work.getMerchant();
        // Chat opens only for a merchant with a positive user id; otherwise the tap does nothing.
        if (merchant != null && merchant.getUserId() > 0) {
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.call_layout)
    void onCall() {
        if (work == null || work.getMerchant() == null) {
            return;
        }
        List<String> phones = work.getMerchant()
                .getContactPhones();
        // A null or empty phone list shows a toast instead of dialing.
        if (CommonUtil.isCollectionEmpty(phones)) {
            ToastUtil.showToast(getContext(), "商家没有留下联系电话", 0);
            return;
        }
        // A single phone is dialed directly without a dialog; a blank number is skipped, and the
        // method returns in both cases.
        if (phones.size() == 1) {
            String phoneStr = phones.get(0);
            if (!CommonUtil.isEmpty(phoneStr) && phoneStr.trim()
                    .length() != 0) {
                try {
                    // Dialing needs an HljBaseNoBarActivity context; with any other context, or if
                    // callUp throws, the tap has no effect.
                    if (getContext() instanceof HljBaseNoBarActivity) {
                        ((HljBaseNoBarActivity) getContext()).callUp(Uri.parse("tel:" + phoneStr.trim()));
                    }
                } catch (Exception ignored) {
                }
            }
            return;
        }

        // A tap while the dialog is already showing does nothing.
        if (contactDialog != null && contactDialog.isShowing()) {
            return;
        }
        // The dialog and its adapter are created once, from the phones known at that moment; later
        // calls reuse them as they are.
        if (contactDialog == null) {
            contactDialog = new Dialog(getContext(), R.style.BubbleDialogTheme);
            View dialogView = View.inflate(getContext(), R.layout.dialog_contact_phones, null);
            ListView contactList = dialogView.findViewById(R.id.contact_list);
            ContactsAdapter adapter = new ContactsAdapter(getContext(), phones);
            contactList.setAdapter(adapter);
            contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(
                        AdapterView<?> parent, View view, int position, long id) {
                    // Reads the number from the adapter rather than from phones, then applies the
                    // same blank check and dial path as the single-phone case.
                    String phoneStr = (String) parent.getAdapter()
                            .getItem(position);
                    if (!CommonUtil.isEmpty(phoneStr) && phoneStr.trim()
                            .length() != 0) {
                        try {
                            if (getContext() instanceof HljBaseNoBarActivity) {
                                ((HljBaseNoBarActivity) getContext()).callUp(Uri.parse("tel:" + phoneStr.trim()));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            contactDialog.setContentView(dialogView);
            Window window = contactDialog.getWindow();
            // The dialog width is three quarters of the device width in integer math; for example,
            // 1080 px gives 3*1080/4 = 810.
            int width = 3 * CommonUtil.getDeviceSize(getContext()).x / 4;
            window.getAttributes().width = Math.round(width);
            window.setGravity(Gravity.CENTER);
        }
        contactDialog.show();
    }

    @OnClick(R2.id.merchant_detail_layout)
    void onMerchantDetail() {
        if (work == null || work.getMerchant() == null) {
            return;
        }
        DetailWorkMerchant merchant = work.getMerchant();
        ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", merchant.getId())
                .navigation(getContext());
    }

    @OnClick(R2.id.collect_layout)
    void onCollect() {
        if (work == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        // Ignores the tap while an earlier collect request is still subscribed.
        if (!CommonUtil.isUnsubscribed(collectSub)) {
            return;
        }
        // The UI flips before the request is sent. If the request fails, the local state and the
        // icon are rolled back.
        work.setCollected(!work.isCollected());
        setCollectView(work);

        collectSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement o) {
                        // On success the flipped state is kept, and collectSucceed decides which
                        // message or dialog to show.
                        collectSucceed(work, o);
                    }
                })
                .setOnErrorListener(e -> {
                    // Flips the flag back and redraws, restoring the state from before the tap.
                    work.setCollected(!work.isCollected());
                    setCollectView(work);
                })
                .setDataNullable(true)
                .build();
        // The flag was already flipped, so true here means the user is adding the work and false
        // means removing it.
        if (work.isCollected()) {
            CommonApi.collectWorkAndCaseObb(work.getId())
                    .subscribe(collectSub);
        } else {
            CommonApi.cancelCollectWorkAndCaseObb(work.getId())
                    .subscribe(collectSub);
        }
    }

    private void setCollectView(DetailWork work) {
        // Icon and label follow the collected flag; this runs on each flip and on each rollback.
        if (work.isCollected()) {
            imgCollect.setImageResource(R.mipmap.icon_collect_primary_44_44);
            tvCollect.setText(R.string.label_collected___cm);
        } else {
            imgCollect.setImageResource(R.mipmap.icon_collect_stroke_primary_44_44);
            tvCollect.setText(R.string.label_collect___cm);
        }
    }

    private void collectSucceed(DetailWork work, JsonElement element) {
        if (work.isCollected()) {
            // The success body may carry usable_coupons and merchant_id; when the coupon field is
            // absent, mchCoupons stays null.
            JsonElement jsonElement = CommonUtil.getAsJsonElement(element, "usable_coupons");
            long merchantId = CommonUtil.getAsLong(element, "merchant_id");
            List<MerchantCoupon> mchCoupons = null;
            if (jsonElement != null) {
                mchCoupons = GsonUtil.getGsonInstance()
                        .fromJson(jsonElement.toString(), new TypeToken<List<MerchantCoupon>>() {}.getType());
            }
            // Order of precedence: a non-empty coupon list shows the coupon dialog, then the
            // first-collect notice, and otherwise a plain toast.
            if (!CommonUtil.isCollectionEmpty(mchCoupons)) {
                WorkCollectCouponsDilaogService dialogService = (WorkCollectCouponsDilaogService) ARouter.getInstance()
                        .build("/merchant_lib_service/merchant_coupons_dialog_service")
                        .navigation();
                // The service is resolved by route path; if none is returned, nothing is shown.
                if (dialogService != null) {
                    dialogService.show(getContext(), mchCoupons, merchantId);
                }
            } else if (work.getPropertyId() == 2
                    && HljDialogUtil.isFirstCollectProductAndWork(getContext(), 11)) {
                // This notice appears only when the work's property id is 2 and HljDialogUtil
                // reports a first collect for key 11; tapping it opens the wedding car home route.
                HljDialogUtil.showFirstCollectProductAndWorkNoticeDialog(getContext(),
                        11,
                        new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HljViewTracker.fireViewClickEvent(view);
                                ARouter.getInstance()
                                        .build("/car_lib/wedding_car_home_activity")
                                        .navigation(view.getContext());
                            }
                        });
            } else {
                ToastUtil.showCustomToast(getContext(), R.string.msg_success_to_collect___cm);
            }
        } else {
            // A successful removal only shows a toast.
            ToastUtil.showCustomToast(getContext(), R.string.msg_success_to_un_collect___cm);
        }
    }

    @OnClick(R2.id.btn_reservation)
    void onReservation() {
        if (work == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        DetailWorkMerchant merchant = work.getMerchant();
        if (merchant == null) {
            return;
        }

        // Cancels any earlier appointment request before starting a new one, so at most one is
        // held.
        CommonUtil.unSubscribeSubs(appointmentSub);
        // The merchant id is passed in two argument positions, with 4 and null as the remaining
        // arguments.
        appointmentSub = AppointmentUtil.makeAppointment(getContext(),
                merchant.getId(),
                merchant.getUserId(),
                4,
                merchant.getId(),
                null);
    }

    public void setBottomView(DetailWork work, JsonElement feedElement, JsonElement styleElement) {
        // Assigned first, so the click handlers work even if building the dynamic layout fails.
        this.work = work;
        // Without a new feedElement, the previous dynamicFeed is kept and can still enable the
        // dynamic layout.
        if (feedElement != null) {
            dynamicFeed = new DynamicFeed(feedElement);
        }

        JSONObject styleJson = null;
        try {
            if (styleElement != null) {
                styleJson = new JSONObject(styleElement.toString());
            }
            // In debug with style debugging on, a local style file replaces the server style. If
            // either parse throws, styleJson keeps the last value that parsed, or stays null.
            if (HljCommon.debug && HljCommon.styleDebug) {
                styleJson = new JSONObject(CommonUtil.readFile("set_meal_bottom_style.json",
                        getContext()));
            }
        } catch (Exception ignored) {
        }
        // The dynamic layout needs both a style and a feed; if either is missing, the local layout
        // is shown.
        if (styleJson == null || dynamicFeed == null) {
            localBottomLayout.setVisibility(VISIBLE);
            dynamicBottomLayout.setVisibility(GONE);
        } else {
            try {
                ArrayList<DynamicAction> actions = new ArrayList<>();
                HashMap<String, Integer> targetIdMap = new HashMap<>();
                // The feed's dynamic_style value selects which object in the style JSON describes
                // the view; targetIdMap and actions are passed to createView and then to the
                // holder.
                View view = DynamicView.createView(getContext(),
                        styleJson.optJSONObject(CommonUtil.getAsString(dynamicFeed.getJsonElement(), "dynamic_style")),
                        dynamicBottomLayout,
                        targetIdMap,
                        actions);
                BaseDynamicViewHolder viewHolder = new BaseDynamicViewHolder(view,
                        actions,
                        targetIdMap);
                viewHolder.setTargetId(work.getId());
                // The holder observes the activity lifecycle only when the context is an
                // HljBaseNoBarActivity.
                if (getContext() instanceof HljBaseNoBarActivity) {
                    ((HljBaseNoBarActivity) getContext()).getLifecycle()
                            .addObserver(viewHolder);
                }
                viewHolder.setView(dynamicFeed, 0);
                // A refresh stores the new feed and redraws the holder with it.
                viewHolder.setOnRefreshItemListener((requestType, data) -> {
                    dynamicFeed = data;
                    viewHolder.setView(dynamicFeed);
                });

                localBottomLayout.setVisibility(GONE);
                dynamicBottomLayout.setVisibility(VISIBLE);
                // Clears any view added by an earlier call, so repeated setBottomView calls do not
                // stack views.
                dynamicBottomLayout.removeAllViews();
                dynamicBottomLayout.addView(view);
            } catch (Exception e) {
                localBottomLayout.setVisibility(VISIBLE);
                dynamicBottomLayout.setVisibility(GONE);
            }
        }
        // The reservation button's state and text are set only when the local layout is showing;
        // the dynamic layout leaves them untouched.
        if (localBottomLayout.getVisibility() == VISIBLE) {
            // The button is disabled when the work is sold out.
            btnReservation.setEnabled(!work.isSoldOut());
            btnReservation.setText("咨询商家");
            // The free-trial label replaces the default text only when isFreeTrialYarn is true and
            // the property's isMansDress is false.
            if (work.isFreeTrialYarn() && !work.getProperty()
                    .isMansDress()) {
                btnReservation.setText("免费预约试纱");
            }
        }
    }

    private void startAndStopChatAnim(boolean isStart) {
        // Returns without action when the drawable is missing or is not an AnimationDrawable.
        if (imgChat.getDrawable() == null || !(imgChat.getDrawable() instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) imgChat.getDrawable();
        if (isStart) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        startAndStopChatAnim(false);
        CommonUtil.unSubscribeSubs(appointmentSub, collectSub);
    }
}
