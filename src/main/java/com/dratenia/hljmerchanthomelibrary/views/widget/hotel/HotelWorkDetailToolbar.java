package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.graphics.Color;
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
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

/**
 * Detail page toolbar that fades from transparent to white as alpha rises and shows the unread
 * message count for customers.
 */
public class HotelWorkDetailToolbar extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.iv_msg)
    ImageView ivMsg;

    @BindView(R2.id.msg_notice_view)
    View msgNoticeView;
    @BindView(R2.id.tv_msg_count)
    TextView tvMsgCount;

    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;

    /**
     * Starts false to match the dark status bar icons set in initViews, so the first call with
     * alpha at or below 0.5 sends nothing.
     */
    private boolean lastLightStatusBar;
    private NoticeService.BaseNoticeUtil noticeUtil;

    public HotelWorkDetailToolbar(@NonNull Context context) {
        this(context, null);
    }

    public HotelWorkDetailToolbar(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelWorkDetailToolbar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_hotel_work_detail_toolbar___mh, this);
        ButterKnife.bind(this);
        initViews();
        // Must run after ButterKnife.bind, because the notice util is given the bound count and
        // notice views.
        registerRouterAndLifecycle();
    }

    private void registerRouterAndLifecycle() {
        // Unread message notices exist only in customer builds; otherwise noticeUtil stays null
        // and the lifecycle callbacks do nothing.
        if (HljMerchantHome.isCustomer()) {
            NoticeService noticeService =
                    (NoticeService) ARouter.getInstance()
                            .build("/app_service/notice")
                            .navigation(getContext());
            if (noticeService != null) {
                noticeUtil =
                        noticeService.onNoticeInit(getContext(), tvMsgCount, msgNoticeView);
            }
        }
        // Lifecycle forwarding works only when hosted directly by a FragmentActivity; other
        // contexts never get resume/pause calls.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    private void initViews() {
        HljBaseActivity.setActionBarPadding(getContext(), clToolbar);
        SystemUiCompat.setLightStatusBar(getContext(), false);

    }

    /**
     * Alpha runs from 0 for a transparent bar to 1 for an opaque one, and the icons, title and
     * white background all follow it.
     */
    public void setViewAlpha(float alpha) {
        ivBack.setAlpha(alpha);
        tvMerchantName.setAlpha(alpha);
        ivMsg.setAlpha(alpha);
        clToolbar.setBackgroundColor(CommonUtil.getFractionColor(alpha, Color.WHITE));
        // Dark status bar icons are used once the background is more than half white, so they stay
        // readable.
        setLightStatusBar(alpha > 0.5f);
    }

    private void setLightStatusBar(boolean lightStatusBar) {
        // Skips repeated calls while scrolling so the system UI only changes when the threshold is
        // crossed.
        if (lastLightStatusBar == lightStatusBar) {
            return;
        }
        lastLightStatusBar = lightStatusBar;
        SystemUiCompat.setLightStatusBar(getContext(), lastLightStatusBar);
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
        // Message home opens only after the login/bind check passes.
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(getContext());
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
