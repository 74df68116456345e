/*
 * Shows the top toolbar of a case detail page: back, merchant or user header, messages and share.
 * The host supplies content through setCaseInfo and setUserView. A non-null user takes priority,
 * and a later setCaseInfo then no longer changes the header. During construction the toolbar joins
 * the host activity's Lifecycle, and in customer mode it gets a notice helper that drives the
 * unread badge. onResume and onPause forward to that helper. Scrolling code calls setViewAlpha to
 * fade the toolbar and switch the status bar icon style. Navigation, messages and share act only
 * in customer mode.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseUser;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.TrackerHelper;
import com.makeramen.rounded.RoundedImageView;

public class CaseDetailToolbar extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_merchant_logo)
    RoundedImageView ivMerchantLogo;
    @BindView(R2.id.tv_merchant_name_2)
    TextView tvMerchantName2;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.cl_merchant_info)
    ConstraintLayout clMerchantInfo;
    @BindView(R2.id.iv_msg)
    ImageView ivMsg;
    @BindView(R2.id.msg_notice_view)
    View msgNoticeView;
    @BindView(R2.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R2.id.iv_msg2)
    ImageView ivMsg2;
    private CaseInfo caseInfo;
    private BaseUser user;
    private NoticeService.BaseNoticeUtil noticeUtil;
    /**
     * Starts as true, so a first setLightStatusBar(true) call does nothing. Only a change of value
     * reaches the system UI.
     */
    private boolean lastLightStatusBar = true;

    public CaseDetailToolbar(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_case_detail_toolbar___mh, this);
        ButterKnife.bind(this, view);
        initViews();
        // Runs after ButterKnife.bind, because both steps use the bound views: clToolbar,
        // tvMsgCount and msgNoticeView.
        registerRouterAndLifecycle();
    }

    public CaseDetailToolbar(@NonNull Context context) {
        this(context, null);
    }

    public CaseDetailToolbar(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void registerRouterAndLifecycle() {
        if (HljMerchantHome.isCustomer()) {
            // The notice service is looked up by route. If no service is returned, noticeUtil
            // stays null, and the lifecycle callbacks skip it.
            NoticeService noticeService = (NoticeService) ARouter.getInstance()
                    .build("/app_service/notice")
                    .navigation(getContext());
            if (noticeService != null) {
                noticeUtil = noticeService.onNoticeInit(getContext(), tvMsgCount, msgNoticeView);
            }
        }
        // Registration is what makes the @OnLifecycleEvent methods run. A host that is not a
        // FragmentActivity never receives onResume or onPause here.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    protected void initViews() {
        HljBaseActivity.setActionBarPadding(getContext(), clToolbar);
    }

    public void setCaseInfo(CaseInfo caseInfo) {
        // A null argument is ignored, and the previous caseInfo is kept for share and merchant
        // navigation.
        if (caseInfo == null) {
            return;
        }
        this.caseInfo = caseInfo;
        setMerchantView(caseInfo.getMerchant());
    }

    private void setMerchantView(BaseServerMerchant merchant) {
        // Once a user has been set, the merchant data is stored but not shown, so the user header
        // is not overwritten.
        if (user != null) {
            return;
        }
        if (merchant == null) {
            clMerchantInfo.setVisibility(GONE);
        } else {
            clMerchantInfo.setVisibility(VISIBLE);
            // The logo is requested cropped to a width of 24dp converted to pixels. The same
            // placeholder is shown while loading and on error.
            Glide.with(getContext())
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .width(CommonUtil.dp2px(getContext(), 24))
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivMerchantLogo);
            tvMerchantName.setText(merchant.getName());
            tvMerchantName2.setText(merchant.getName());
        }
    }

    public void setUserView(BaseUser user) {
        // The user is stored even when it is null. A null user hides the header block, and a later
        // setCaseInfo can then show the merchant.
        this.user = user;
        if (user == null) {
            clMerchantInfo.setVisibility(GONE);
        } else {
            clMerchantInfo.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(ImagePath.buildPath(user.getAvatar())
                            .width(CommonUtil.dp2px(getContext(), 24))
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivMerchantLogo);
            tvMerchantName.setText(user.getNick());
            tvMerchantName2.setText(user.getNick());
        }
    }

    public void setGoneShare() {
        ivShare.setVisibility(GONE);
    }

    /**
     * Only back, the first name, share and ivMsg fade. tvMerchantName2 and ivMsg2 keep their
     * alpha. For example, alpha 0.3 gives a mostly transparent white background and dark status
     * bar icons are not requested, while alpha 0.6 asks for light mode.
     */
    public void setViewAlpha(float alpha) {
        ivBack.setAlpha(alpha);
        tvMerchantName.setAlpha(alpha);
        ivShare.setAlpha(alpha);
        ivMsg.setAlpha(alpha);
        clToolbar.setBackgroundColor(CommonUtil.getFractionColor(alpha, 0xffffffff));
        setLightStatusBar(alpha > 0.5f);
    }

    public void setLightStatusBar(boolean isLight) {
        if (lastLightStatusBar != isLight) {
            lastLightStatusBar = isLight;
            // The status bar call is posted to clToolbar's queue. The null check skips it if the
            // bindings were cleared before the runnable runs.
            clToolbar.post(() -> {
                if (clToolbar != null) {
                    SystemUiCompat.setLightStatusBar(getContext(), isLight);
                }
            });
        }
    }

    @OnClick(R2.id.cl_merchant_info)
    void onMerchantDetail() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        // A user header opens that user's home page. Otherwise a merchant detail page opens for
        // caseInfo's merchant id, and with neither set nothing happens.
        if (user != null) {
            ARouter.getInstance()
                    .build("/app/user_home_activity")
                    .withLong("id", user.getId())
                    .navigation(getContext());
            return;
        }
        if (caseInfo != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", caseInfo.getMerchantId())
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.iv_back)
    void onBack() {
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).onBackPressed();
        }
    }

    @OnClick(R2.id.iv_msg)
    void onMsg() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        // The message page opens only when loginBindCheck returns true.
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.iv_share)
    void onShare() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (caseInfo != null && caseInfo.getShare() != null) {
            // The Handler is created in the click callback, so it uses the UI thread's Looper.
            // caseInfo is read when the message arrives, not when the Handler is created.
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // share success results from the share dialog
                    switch (msg.what) {
                        case 1002:
                        case 1003:
                        case 1004:
                        case 1005:
                        case 1006:
                        case 1007:
                            // Each listed code posts one share event under the "set_meal" tag,
                            // with the case id.
                            TrackerHelper.postShareAction(getContext(),
                                    caseInfo.getId(),
                                    "set_meal");
                            break;
                    }
                    // Returning false lets the Handler's own handleMessage run after this
                    // callback.
                    return false;
                }
            });
            ShareDialogUtil.onCommonShare(getContext(), caseInfo.getShare(), handler);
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
}
