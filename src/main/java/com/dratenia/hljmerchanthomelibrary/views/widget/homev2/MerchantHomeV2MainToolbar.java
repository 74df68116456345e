/*
 * A toolbar view for a merchant home page that shows the merchant's logo, name and follow state,
 * along with message, share, follow and back buttons. Construction inflates the layout, binds the
 * child views and hooks the notice badge and the host activity's lifecycle. The host then supplies
 * data through setMerchant and, for the post-follow dialog, setFragmentManager. Every click
 * handler returns at once unless HljMerchantHome.isCustomer() is true. A follow click flips the
 * shared merchant's collected flag, sends one request and reports the outcome through a toast or
 * dialog. Lifecycle callbacks forward resume and pause to the notice util and cancel the pending
 * follow request on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.homev2;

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
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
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

public class MerchantHomeV2MainToolbar extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.iv_msg)
    ImageView ivMsg;
    @BindView(R2.id.msg_notice_view)
    View msgNoticeView;
    @BindView(R2.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R2.id.iv_merchant_logo)
    RoundedImageView ivMerchantLogo;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;

    /**
     * Read only by onFollowCallback, which shows the privilege dialog with it, so it must be set
     * before a follow that can return a privilege popup.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the last non-null merchant from setMerchant; until then, follow and share clicks
     * return without effect. onFollow changes this object's collected flag in place, so the
     * caller's MerchantInfo reflects the new state too.
     */
    private MerchantInfo merchant;
    /**
     * Holds the most recent follow request; the field is replaced on each follow click and
     * cancelled again in onDestroy.
     */
    private HljHttpSubscriber followSub;
    /**
     * Set only for customers when the notice service resolves, and null otherwise, which is why
     * the resume and pause handlers check it first.
     */
    private NoticeService.BaseNoticeUtil noticeUtil;

    public MerchantHomeV2MainToolbar(@NonNull Context context) {
        this(context, null);
    }

    public MerchantHomeV2MainToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating must come before ButterKnife.bind, because binding looks up the child views by id.
     * initViews must follow binding, because it reads clToolbar.
     */
    public MerchantHomeV2MainToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_merchant_home_v2_main_toolbar___mh, this);
        ButterKnife.bind(this);
        initViews();
        registerRouterAndLifecycle();
    }

    /**
     * 注册路由和生命周期监听
     */
    private void registerRouterAndLifecycle() {

        // The notice util receives tvMsgCount and msgNoticeView and drives the unread badge
        // itself. The router may return no service, in which case the badge is never hooked up.
        if (HljMerchantHome.isCustomer()) {
            NoticeService noticeService = (NoticeService) ARouter.getInstance()
                    .build("/app_service/notice")
                    .navigation(getContext());
            if (noticeService != null) {
                noticeUtil = noticeService.onNoticeInit(getContext(), tvMsgCount, msgNoticeView);
            }
        }

        // Resume, pause and destroy events arrive only when the view sits in a FragmentActivity;
        // in any other context, followSub is never cancelled by onDestroy.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        HljBaseActivity.setActionBarPadding(getContext(), clToolbar);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * 设置FragmentManager
     *
     * @param fragmentManager fragmentManager
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 设置商家信息
     *
     * @param merchant merchant
     */
    public void setMerchant(MerchantInfo merchant) {
        // A null merchant is ignored, so the previous merchant and its views stay as they were.
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;
        setMerchantView(merchant);
        setFollowView(merchant);
    }

    /**
     * 设置商家视图
     *
     * @param merchant merchant
     */
    private void setMerchantView(MerchantInfo merchant) {

        // The logo is requested at 24dp converted to pixels, so a density-3.0 screen asks for a
        // 72px-wide cropped image.
        Glide.with(getContext())
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(CommonUtil.dp2px(getContext(), 24))
                        .cropPath())
                .into(ivMerchantLogo);

        tvMerchantName.setText(merchant.getName());
    }

    /**
     * 设置关注
     *
     * @param merchant merchant
     */
    public void setFollowView(MerchantInfo merchant) {
        // Public so the host can redraw after changing the collected flag elsewhere. The merchant
        // must be non-null, because isCollected is called without a check.
        if (merchant.isCollected()) {
            tvFollow.setText("已关注");
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvFollow.setText("关注");
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collect_black_36_36___mh,
                    0,
                    0,
                    0);
        }
    }

    /**
     * 设置View透明度
     *
     * @param alpha alpha
     */
    public void setViewAlpha(float alpha) {
        // Only the logo and name fade; the back, message, share and follow controls keep full
        // opacity.
        ivMerchantLogo.setAlpha(alpha);
        tvMerchantName.setAlpha(alpha);
    }

    /**
     * 消息
     */
    @OnClick(R2.id.iv_msg)
    void onMsg() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }

        // Navigation happens only when loginBindCheck passes; otherwise, the click does nothing
        // further here.
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.ll_follow)
    void onFollow() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }

        if (merchant == null) {
            return;
        }

        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }

        // The state flips optimistically before the request, and that flipped value then picks
        // POST (follow) or DELETE (unfollow). A failed request flips it back.
        merchant.setCollected(!merchant.isCollected());
        setFollowView(merchant);

        // Each click cancels the previous request before replacing followSub, so onDestroy
        // unsubscribes the only pending request.
        CommonUtil.unSubscribeSubs(followSub);
        followSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // onFollowCallback checks the parsed response for null before reading any
                        // of its fields.
                        MerchantFollowResponse followResponse = GsonUtil.getGsonInstance()
                                .fromJson(jsonElement, MerchantFollowResponse.class);
                        onFollowCallback(followResponse);
                    }
                })
                .setOnErrorListener(e -> {
                    merchant.setCollected(!merchant.isCollected());
                    setFollowView(merchant);
                })
                .build();

        if (merchant.isCollected()) {
            CommonApi.postMerchantFollowObb(merchant.getId())
                    .subscribe(followSub);

        } else {
            CommonApi.deleteMerchantFollow(merchant.getId())
                    .subscribe(followSub);
        }
    }

    /**
     * 点击关注回调
     *
     * @param response response
     */
    private void onFollowCallback(MerchantFollowResponse response) {
        // REFRESH_COLLECT is posted on every success, whether following or unfollowing, before any
        // feedback appears. The flag read next is the already-flipped one, so false here means an
        // unfollow succeeded.
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.REFRESH_COLLECT, null));
        if (!merchant.isCollected()) {

            ToastUtil.showCustomToast(getContext(), "取消关注成功");

        } else {
            // The privilege popup wins over the points dialog. For example, a response with a
            // popup flag and a score of 5 shows only the CustomInfoDialogFragment.
            if (response != null && response.isShowPrivilegePopup()) {
                CustomInfoDialogFragment fragment = CustomInfoDialogFragment.newInstance(1,
                        response.getPrivilege(),
                        merchant.getId());
                fragment.show(getFragmentManager(), "CustomInfoDialogFragment");

            } else {
                // A positive score, such as 5, opens the points dialog with the response's grade
                // level. A score of 0 or less, or a null response, falls through to the plain
                // success toast.
                if (response != null && response.getScore() > 0) {
                    IntegralDialogUtil.createLocationDialog(getContext(),
                            response.getGradeLevel(),
                            response.getScore(),
                            "关注",
                            "亲将接收到本店的优惠信息哦～",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    HljViewTracker.fireViewClickEvent(view);
                                    ARouter.getInstance()
                                            .build("/app/user_equity_info_activity")
                                            .navigation(getContext());
                                }
                            });
                } else {
                    ToastUtil.showCustomToast(getContext(), "关注成功");
                }
            }
        }
    }

    /**
     * 分享
     */
    @OnClick(R2.id.iv_share)
    void onShare() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }

        if (merchant == null || merchant.getShare() == null) {
            return;
        }

        // Only message codes 1002, 1003, 1005 and 1006 record the share; every other code is
        // ignored. Returning false lets the Handler continue its own message handling after this
        // callback.
        ShareDialogUtil.onCommonShare(getContext(), merchant.getShare(), new Handler(msg -> {
            switch (msg.what) {
                case 1002:
                case 1003:
                case 1005:
                case 1006:
                    // The merchant is checked again because the callback runs later, when the
                    // share dialog reports back.
                    if (merchant != null) {
                        TrackerHelper.postShareAction(getContext(), merchant.getId(), "merchant");
                        // The share-action post uses merchant.getId(), while this tracker event
                        // uses merchant.getUserId() as its eventable id.
                        new HljTracker.Builder(getContext()).eventableId(merchant.getUserId())
                                .eventableType("Merchant")
                                .screen("merchant_detail")
                                .action("share")
                                .additional(HljShare.getShareTypeName(msg.what))
                                .build()
                                .add();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }));
    }

    @OnClick(R2.id.iv_back)
    void onBack() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }

        // Back is delegated only when the host is an HljBaseActivity; in any other context, the
        // click does nothing.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).onBackPressed();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (noticeUtil != null) {
            noticeUtil.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (noticeUtil != null) {
            noticeUtil.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancelling here means no follow success or error callback runs after the host is
        // destroyed.
        CommonUtil.unSubscribeSubs(followSub);
    }
}
