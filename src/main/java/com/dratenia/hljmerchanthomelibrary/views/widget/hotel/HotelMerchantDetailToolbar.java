/*
 * Provides the toolbar for a hotel merchant detail screen. It inflates its own layout, binds its
 * views with ButterKnife, and shows the merchant's name and follow state. It switches between two
 * button sets as setToolbarAlpha is fed a fade value. Back, follow, share, messages, status-bar
 * styling and the notice-helper setup and lifecycle all do nothing unless CommonUtil.isCustomer()
 * is true. setMerchant supplies the merchant and theme that share, follow and setToolbarAlpha
 * later read. As a LifecycleObserver, it forwards resume and pause to a notice helper fetched
 * through ARouter.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.TrackerHelper;

public class HotelMerchantDetailToolbar extends FrameLayout implements LifecycleObserver {
    /**
     * The views come in pairs. The btn* buttons appear only when the bar is fully opaque, and the
     * ib* buttons fade out as the bar fades in. Both buttons in each pair call the same click
     * handler.
     */
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.ib_back)
    ImageButton ibBack;
    @BindView(R2.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R2.id.follow_layout)
    CheckableLinearLayout followLayout;
    @BindView(R2.id.btn_share)
    ImageButton btnShare;
    @BindView(R2.id.ib_share)
    ImageButton ibShare;
    @BindView(R2.id.btn_msg)
    ImageButton btnMsg;
    @BindView(R2.id.ib_msg)
    ImageButton ibMsg;
    @BindView(R2.id.msg_notice_view)
    View msgNoticeView;
    @BindView(R2.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R2.id.action_holder_layout)
    ConstraintLayout actionHolderLayout;
    /**
     * Starts at 0, so a first setToolbarAlpha(0) returns early and leaves the views as inflated.
     */
    private float lastAlpha;
    /**
     * Starts false, so a first request for a dark status bar is skipped as already applied.
     */
    private boolean lastLightStatusBar;
    private HotelMerchant merchant;
    /**
     * Stays null for non-customers or when ARouter returns no NoticeService. The lifecycle methods
     * check for this.
     */
    private NoticeService.BaseNoticeUtil noticeUtil;
    /**
     * Only the value 2 is tested. It keeps the status bar from going light.
     */
    private int theme;

    public HotelMerchantDetailToolbar(@NonNull Context context) {
        this(context, null);
    }

    public HotelMerchantDetailToolbar(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelMerchantDetailToolbar(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bind must come before initViews, which uses actionHolderLayout, tvMsgCount and
        // msgNoticeView.
        ButterKnife.bind(
                this,
                inflate(context, R.layout.hotel_merchant_detail_bar___mh, this));
        initViews();

        followLayout.setEnabled(CommonUtil.isCustomer());
        // Tags the follow button for view tracking under "Collect_merchant", whether or not the
        // button is enabled.
        HljVTTagger.buildTagger(followLayout)
                .tagName("Collect_merchant")
                .hitTag();
    }

    private void initViews() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        HljBaseActivity.setActionBarPadding(getContext(), actionHolderLayout);
        // Looks up the notice service by route path. The result can be null, and then no
        // unread-message badge is driven.
        NoticeService noticeService = (NoticeService) ARouter.getInstance()
                .build("/app_service/notice")
                .navigation(getContext());
        if (noticeService != null) {
            noticeUtil = noticeService.onNoticeInit(getContext(), tvMsgCount, msgNoticeView);
        }
    }

    /**
     * merchant must be non-null because its name is read immediately. theme is stored for later
     * setToolbarAlpha calls.
     */
    public void setMerchant(HotelMerchant merchant, int theme) {
        this.merchant = merchant;
        this.theme = theme;
        tvHotelName.setText(merchant.getName());
        setFollowView(merchant);
    }

    public void setFollowView(HotelMerchant merchant) {
        if (merchant.isCollected()) {
            followLayout.setChecked(true);
        } else {
            followLayout.setChecked(false);
        }
    }

    @OnClick({R2.id.btn_back, R2.id.ib_back})
    public void onBackPressed() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        // Back is delegated only when the hosting context is an HljBaseActivity. In any other
        // context the tap does nothing.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).onBackPressed();
        }
    }

    @OnClick(R2.id.follow_layout)
    void onFollow() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        // A new HotelCollectHelper is built on every tap and given the current merchant.
        new HotelCollectHelper(getContext()).onFollow(merchant);
    }

    @OnClick({R2.id.btn_share, R2.id.ib_share})
    void onShare() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (this.merchant == null) {
            return;
        }

        if (merchant.getShare() != null) {
            // The Handler callback receives the share outcome as msg.what. It returns false, so
            // the Handler's own handleMessage also runs.
            ShareDialogUtil.onCommonShare(getContext(), merchant.getShare(), new Handler(msg -> {
                // share result codes that count as a completed share
                switch (msg.what) {
                    case 1002:
                    case 1003:
                    case 1005:
                    case 1006:
                        TrackerHelper.postShareAction(
                                getContext(),
                                merchant.getId(),
                                "merchant");
                        break;
                    default:
                        break;
                }
                return false;
            }));
        }
    }

    @OnClick({R2.id.ib_msg, R2.id.btn_msg})
    void onMsg() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        // Opens the message home only if the login/bind check passes for this context.
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(getContext());
        }
    }

    /**
     * Any value above 0.1 is snapped to 1. Example: 0.05 gives ib* buttons alpha 0.95, hides the
     * btn* set and follow, and sets the bar colour at fraction 0.05. Then 0.3 becomes 1: ib* goes
     * to 0, btn* and the name show, and the status bar turns light unless theme is 2.
     */
    public void setToolbarAlpha(float alpha) {
        if (lastAlpha == alpha) {
            return;
        }
        if (alpha > 0.1f) {
            alpha = 1;
        }
        this.lastAlpha = alpha;
        ibBack.setAlpha(1 - alpha);
        ibShare.setAlpha(1 - alpha);
        ibMsg.setAlpha(1 - alpha);

        btnBack.setAlpha(alpha == 1 ? 1 : 0);
        btnMsg.setAlpha(alpha == 1 ? 1 : 0);
        btnShare.setAlpha(alpha == 1 ? 1 : 0);
        followLayout.setVisibility(alpha == 1 ? VISIBLE : INVISIBLE);
        tvHotelName.setAlpha(alpha == 1 ? 1 : 0);

        // The bar colour comes from alpha and the theme's hljColorBarBackground attribute, with 0
        // passed as the fallback colour.
        actionHolderLayout.setBackgroundColor(CommonUtil.getFractionColor(alpha,
                ThemeUtil.getAttrColor(getContext(),
                        R.attr.hljColorBarBackground,
                        0)));
        setLightStatusBar(alpha == 1 && theme != 2);
    }

    private void setLightStatusBar(boolean light) {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        // Caches the last value so the system UI is changed only when the requested state flips.
        if (lastLightStatusBar == light) {
            return;
        }
        lastLightStatusBar = light;
        SystemUiCompat.setLightStatusBar(getContext(), light);
    }

    /**
     * Runs only if this view has been added as an observer to some Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (noticeUtil == null) {
            return;
        }
        noticeUtil.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (noticeUtil == null) {
            return;
        }
        noticeUtil.onPause();
    }
}
