/*
 * Custom toolbar with a back button, a title taken from the toolbarTitle XML attribute, a notice
 * view that opens the message home screen, and a bottom line that can be hidden. It inflates its
 * layout and binds the child views in the constructor before applying attributes, because the
 * title setter needs the bound text view.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljhttplibrary.utils.AuthUtil;

public class CommonNoticeToolbar extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R2.id.ib_back)
    ImageButton ibBack;
    @BindView(R2.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R2.id.notice_view)
    HljNoticeView noticeView;
    @BindView(R2.id.bottom_line)
    View bottomLine;


    public CommonNoticeToolbar(@NonNull Context context) {
        this(context, null);
    }

    public CommonNoticeToolbar(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNoticeToolbar(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this frame and binds before initAttrs, because setToolbarTitle writes to
        // tvToolbarTitle.
        View view = inflate(context, R.layout.layout_common_notice_toolbar___cv, this);
        ButterKnife.bind(this, view);

        initAttrs(attrs);
        initViews();
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        // The array is recycled in finally, so it is released even if setting the title throws. A
        // missing attribute yields a null title.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonNoticeToolbar);
        try {
            setToolbarTitle(a.getString(R.styleable.CommonNoticeToolbar_toolbarTitle));
        } finally {
            a.recycle();
        }
    }

    private void initViews() {
        // Applies HljBaseActivity's action-bar padding to the toolbar container.
        HljBaseActivity.setActionBarPadding(getContext(), clToolbar);
    }

    public void setToolbarTitle(String title) {
        tvToolbarTitle.setText(title);
    }

    public void setShowBottomLine(boolean show){
        bottomLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.ib_back)
    void onBack() {
        // Back works only when the context is a FragmentActivity; with any other context the click
        // does nothing.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).onBackPressed();
        }
    }

    @OnClick(R2.id.notice_view)
    void onMsg() {
        // Opens the message home route through ARouter only when the login-bind check passes.
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(getContext());
        }
    }

}
