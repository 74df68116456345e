/*
 * A merchant home page toolbar that shows the merchant logo and follow, share and message buttons,
 * with a second set of back, follow, share and message views for subclasses. The constructor
 * inflates the layout and binds the views with ButterKnife. It then hooks into the host activity's
 * lifecycle, so the notice helper is resumed and paused with it and the follow request is
 * cancelled on destroy. Data comes in through setMerchant, which loads the logo and sets the
 * follow labels; onFollow later flips that same MerchantInfo and sends the matching request. All
 * four click handlers return early when HljMerchantHome.isCustomer() is false.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantFollowResponse;
import com.dratenia.hljsharelibrary.HljShare;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.HljTracker;
import com.dratenia.hljtrackerlibrary.TrackerHelper;
import com.makeramen.rounded.RoundedImageView;

public class BaseMerchantHomeToolbar extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.iv_follow)
    TintColorListImageView ivFollow;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.rl_follow)
    CheckableRelativeLayout rlFollow;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.iv_msg)
    ImageView ivMsg;
    @BindView(R2.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R2.id.msg_notice_view)
    View msgNoticeView;
    @BindView(R2.id.cl_toolbar)
    protected ConstraintLayout clToolbar;

    /**
     * The second set of views is protected for subclasses. setToolbarAlpha leaves these untouched,
     * but setFollowView writes tvFollow2 along with tvFollow.
     */
    @BindView(R2.id.iv_back_2)
    protected ImageView ivBack2;
    @BindView(R2.id.iv_system_bar)
    protected ImageView ivSystemBar;
    @BindView(R2.id.iv_follow_2)
    protected TintColorListImageView ivFollow2;
    @BindView(R2.id.tv_follow_2)
    protected TextView tvFollow2;
    @BindView(R2.id.iv_share_2)
    protected ImageView ivShare2;
    @BindView(R2.id.iv_msg_2)
    protected ImageView ivMsg2;

    /**
     * Stored by reference in setMerchant and changed in place by onFollow, so the caller's
     * MerchantInfo object sees the toggled collected flag too.
     */
    protected MerchantInfo merchant;

    /**
     * Stays null for non-customers or when the router returns no NoticeService; the lifecycle
     * callbacks check for this.
     */
    private NoticeService.BaseNoticeUtil noticeUtil;
    /**
     * Used only by onFollowCallback to show the privilege dialog; callers supply it through
     * setFragmentManager.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the latest follow or unfollow request; it is replaced on each tap and cancelled in
     * onDestroy.
     */
    private HljHttpSubscriber followSub;
    /**
     * Starts true, so a first setLightStatusBar(true) does nothing and only a change of value
     * reaches setStatusBarView.
     */
    private boolean lastLightStatusBar =true;

    public BaseMerchantHomeToolbar(@NonNull Context context) {
        this(context, null);

    }

    public BaseMerchantHomeToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMerchantHomeToolbar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null root, inflate attaches the layout to this view and returns this, so the
        // fields are bound against the toolbar itself. Binding must come before
        // registerRouterAndLifecycle, which reads tvMsgCount, msgNoticeView and rlFollow.
        ButterKnife.bind(this, inflate(context, R.layout.layout_merchant_home_toolbar___mh, this));
        registerRouterAndLifecycle();
        // Runs inside this constructor, so a subclass override executes before the subclass's own
        // field initializers have run.
        initViews();
    }

    private void registerRouterAndLifecycle() {
        // Customers get a message badge driven by the notice service found through ARouter. Other
        // users get a disabled follow row, so the row's clicks never reach onFollow.
        if (HljMerchantHome.isCustomer()) {
            NoticeService noticeService = (NoticeService) ARouter.getInstance()
                    .build("/app_service/notice")
                    .navigation(getContext());
            if (noticeService != null) {
                noticeUtil = noticeService.onNoticeInit(getContext(), tvMsgCount, msgNoticeView);
            }
        } else {
            rlFollow.setEnabled(false);
        }
        // Only a FragmentActivity host has a Lifecycle to observe; under any other context
        // onResume, onPause and onDestroy are not called automatically.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    /**
     * An override that skips super loses this toolbar padding.
     */
    protected void initViews() {
        HljBaseActivity.setActionBarPadding(getContext(), clToolbar);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * All six first-set views and the background take the same alpha. The background colour comes
     * from CommonUtil.getFractionColor with that alpha and the theme's hljColorBarBackground
     * attribute, with 0 passed as the default colour.
     */
    public void setToolbarAlpha(float alpha) {
        ivBack.setAlpha(alpha);
        ivLogo.setAlpha(alpha);
        ivFollow.setAlpha(alpha);
        tvFollow.setAlpha(alpha);
        ivShare.setAlpha(alpha);
        ivMsg.setAlpha(alpha);
        clToolbar.setBackgroundColor(CommonUtil.getFractionColor(alpha,
                ThemeUtil.getAttrColor(getContext(), R.attr.hljColorBarBackground, 0)));
    }

    public void setLightStatusBar(boolean lightStatusBar) {
        // Repeat calls with the same value return here, so the system UI is changed only when the
        // value changes.
        if (lastLightStatusBar == lightStatusBar) {
            return;
        }
        this.lastLightStatusBar = lightStatusBar;
        setStatusBarView(lightStatusBar);
    }

    /**
     * Protected so a subclass can replace or extend what happens when the status bar style
     * switches.
     */
    protected void setStatusBarView(boolean lightStatusBar) {
        SystemUiCompat.setLightStatusBar(getContext(), lightStatusBar);
    }

    /**
     * Only true has an effect: it hides the system-bar image and removes clToolbar's padding,
     * including the padding set in initViews. Passing false restores neither.
     */
    public void setEdit(boolean isEdit) {
        if (isEdit) {
            ivSystemBar.setVisibility(GONE);
            clToolbar.setPadding(0, 0, 0, 0);
        }
    }

    public void setMerchant(MerchantInfo merchant) {
        // A null merchant leaves the previous merchant and its views unchanged.
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;
        // The logo is requested cropped to a width of 28dp in pixels, and the same empty-image
        // icon shows while loading and on error.
        Glide.with(getContext())
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(CommonUtil.dp2px(getContext(), 28))
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivLogo);
        setFollowView(merchant);
    }

    /**
     * Derives rlFollow's checked state and both follow labels from isCollected alone. The merchant
     * must be non-null, since it is read without a check.
     */
    public void setFollowView(MerchantInfo merchant) {
        if (merchant.isCollected()){
            rlFollow.setChecked(true);
            tvFollow.setText("已关注");
            tvFollow2.setText("已关注");
        }else {
            rlFollow.setChecked(false);
            tvFollow.setText("关注");
            tvFollow2.setText("关注");
        }
    }

    @OnClick(R2.id.iv_back)
    public void onBackPressed() {
        // Non-customer taps are ignored; otherwise the host Activity's own back handling runs.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    /**
     * Optimistic toggle. The local state and view flip before the request is sent, and the request
     * chosen (follow or unfollow) follows the new state. A failed request flips it back.
     */
    @OnClick(R2.id.rl_follow)
    void onFollow() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // If the login/bind check fails, the method returns before any state changes, so the
        // follow view stays as it was.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        // Example: for an unfollowed merchant, false becomes true here and setFollowView shows the
        // followed label. The branch below then posts a follow, and if that request errors the
        // listener turns the flag back to false.
        merchant.setCollected(!merchant.isCollected());
        setFollowView(merchant);
        // Only the latest subscription is kept. A quick second tap unsubscribes the earlier one
        // before replacing followSub, so onDestroy cancels whichever request is still in flight.
        CommonUtil.unSubscribeSubs(followSub);
        followSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement element) {
                        // The raw JSON is parsed with the shared Gson instance into
                        // MerchantFollowResponse before the UI reacts.
                        MerchantFollowResponse response = GsonUtil.getGsonInstance()
                                .fromJson(element, MerchantFollowResponse.class);
                        onFollowCallback(response);
                    }
                })
                .setOnErrorListener(e -> {
                    // Negates the current flag and redraws, undoing the flip made before the
                    // request was sent.
                    merchant.setCollected(!merchant.isCollected());
                    setFollowView(merchant);
                })
                .build();
        // The flag has already been flipped, so true means the user has just followed and false
        // means they have just unfollowed.
        if (merchant.isCollected()) {
            CommonApi.postMerchantFollowObb(merchant.getId())
                    .subscribe(followSub);
        } else {
            CommonApi.deleteMerchantFollow(merchant.getId())
                    .subscribe(followSub);
        }
    }

    private void onFollowCallback(MerchantFollowResponse response) {
        // A REFRESH_COLLECT event is posted for both follow and unfollow, before any toast or
        // dialog.
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.REFRESH_COLLECT, null));
        // Reads the already-flipped flag: false means this was an unfollow, which gets only a
        // toast.
        if (!merchant.isCollected()) {
            ToastUtil.showCustomToast(getContext(), "取消关注成功");
            return;
        }
        // For a follow, the privilege popup comes first. Next is the points dialog when the score
        // is above 0. Otherwise a plain toast shows, which is also the result for a null response.
        if (response != null && response.isShowPrivilegePopup()) {
            CustomInfoDialogFragment fragment = CustomInfoDialogFragment.newInstance(1,
                    response.getPrivilege(),
                    merchant.getId());
            // Shown on the manager passed to setFragmentManager.
            fragment.show(getFragmentManager(), "CustomInfoDialogFragment");
        } else if (response != null && response.getScore() > 0) {
            IntegralDialogUtil.createLocationDialog(getContext(),
                    response.getGradeLevel(),
                    response.getScore(),
                    "关注",
                    "亲将接收到本店的优惠信息哦～",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the click on the dialog button before routing to the user
                            // equity page.
                            HljViewTracker.fireViewClickEvent(v);
                            ARouter.getInstance()
                            .build("/app/user_equity_info_activity")
                                    .navigation(getContext());
                        }
                    });

        } else {
            ToastUtil.showCustomToast(getContext(), "关注成功");
        }
    }

    @OnClick(R2.id.iv_share)
    void onShare() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        // Sharing needs both a merchant and its share data; otherwise the tap does nothing.
        if (merchant != null && merchant.getShare() != null) {
            ShareDialogUtil.onCommonShare(getContext(), merchant.getShare(), new Handler(msg -> {
                // Each listed message code posts a share action and a tracker event for the
                // merchant, and any other code is ignored. Returning false leaves the message
                // unconsumed by this callback.
                switch (msg.what) {
                    case 1002:
                    case 1003:
                    case 1005:
                    case 1006:
                        if (merchant != null) {
                            TrackerHelper.postShareAction(getContext(),
                                    merchant.getId(),
                                    "merchant");
                            // The tracker event uses the merchant's user id, while postShareAction
                            // above uses the merchant id.
                            new HljTracker.Builder(getContext()).eventableId(merchant.getUserId())
                                    .eventableType("Merchant")
                                    .screen("merchant_detail")
                                    .action("share")
                                    .additional(HljShare.getShareTypeName(msg.what))
                                    .build()
                                    .add();
                        }
                        break;
                }
                return false;
            }));
        }
    }

    @OnClick(R2.id.iv_msg)
    void onMsg() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        // The message screen opens only after the login/bind check passes.
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(getContext());
        }
    }

    /**
     * Forwarded only when registerRouterAndLifecycle created a notice helper.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if(noticeUtil !=null){
            noticeUtil.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if(noticeUtil !=null){
            noticeUtil.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels whichever follow request is still subscribed when the host is destroyed.
        CommonUtil.unSubscribeSubs(followSub);
    }
}
