/*
 * Message button that shows a notice indicator and count supplied by a notice service looked up
 * through ARouter. Construction inflates the layout and binds views, and registers the view as an
 * observer when the host is a FragmentActivity. Unless the app type is 2, it then asks the service
 * for a util bound to the count and notice views and resumes that util at once. The
 * hasNoticeResume flag pairs later lifecycle resume and pause calls, so the util is never resumed
 * or paused twice in a row from here. Clicking the button opens the message home screen after a
 * login check.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljhttplibrary.utils.AuthUtil;

public class HljNoticeView extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.msg_notice)
    public View msgNotice;
    @BindView(R2.id.msg_count)
    public TextView msgCount;
    @BindView(R2.id.msg_btn)
    public ImageButton msgButton;

    public ImageButton getMsgButton() {
        return msgButton;
    }

    private NoticeService.BaseNoticeUtil noticeUtil;

    public HljNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public HljNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HljNoticeView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.hlj_notice_view___cv, this);
        ButterKnife.bind(this);
        // Hosts that are not a FragmentActivity get no lifecycle callbacks, so onPause never
        // reaches the util from this view.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
        // App type 2 skips the service entirely; noticeUtil stays null and both lifecycle handlers
        // do nothing.
        if (CommonUtil.getAppType() == 2) {
            return;
        }

        NoticeService service = (NoticeService) ARouter.getInstance()
                .build("/app_service/notice")
                .navigation();
        if (service != null) {
            noticeUtil = service.onNoticeInit(getContext(), msgCount, msgNotice);
        }
        // The resume happens here because the observer was added before noticeUtil existed. When
        // the host is already resumed, the lifecycle replays ON_RESUME inside addObserver while
        // noticeUtil is still null.
        if (noticeUtil != null) {
            noticeUtil.onResume();
            hasNoticeResume = true;
        }
    }

    /**
     * True between a util resume and its matching pause; it is already true after construction
     * whenever a util was created.
     */
    boolean hasNoticeResume = false;


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!hasNoticeResume && noticeUtil != null) {
            noticeUtil.onResume();
            hasNoticeResume = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (hasNoticeResume && noticeUtil != null) {
            noticeUtil.onPause();
            hasNoticeResume = false;
        }

    }

    @OnClick(R2.id.msg_btn)
    public void onMessageHomeClick() {
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(getContext());
        }
    }
}
