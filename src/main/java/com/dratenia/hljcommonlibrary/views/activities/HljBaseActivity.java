/*
 * Builds every screen inside a fixed layout: a vertical root holding a white title bar and, below
 * it, a frame taking the remaining height. All setContentView calls are routed into that frame.
 * The bar's back and ok buttons record a click through HljViewTracker before acting, and each
 * resume records a page jump with the data the screen supplies through TrackedActivityInterface.
 * onDestroy runs the screen's onFinish hook, then releases the subscriptions handed in through
 * insertSubFromOutSide. The bar views are created in onCreate, so the bar setters need
 * super.onCreate to have run.
 */
package com.dratenia.hljcommonlibrary.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dratenia.hljcommonlibrary.interfaces.CaptureController;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.TrackedActivityInterface;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Base of the screens: a title bar (back button, title, an "ok" text or image button and a
 * divider) above the screen's own content, page tracking, and the subscriptions that end with
 * the screen. onFinish is the hook for a screen's own cleanup when it is destroyed.
 */
public class HljBaseActivity extends AppCompatActivity implements TrackedActivityInterface,
        CaptureController {

    /**
     * The views every screen is built in: drawerContentLayout holds the title bar (appBarLayout)
     * and the screen's content (contentLayout).
     */
    public static class CustomRootView {
        public LinearLayout drawerContentLayout;
        public LinearLayout appBarLayout;
        public FrameLayout contentLayout;
    }

    /**
     * Null until onCreate builds it; the setContentView overrides check it to know whether the
     * frame exists yet.
     */
    protected CustomRootView customRootView;

    private ImageButton btnBack;
    private TextView tvTitle;
    private TextView tvOkText;
    private ImageButton btnOk;
    private View dividerView;

    private boolean swipeBackEnable = true;
    private boolean screenshotProcessing;
    protected String lastPageName;
    private VTMetaData lastPageData;
    /**
     * Subscriptions handed in by other code and released in onDestroy.
     */
    private final List<Subscription> outsideSubscriptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The support action bar is hidden because the bar built here replaces it. The root goes
        // to super.setContentView directly, since this class's own override would put it inside
        // the frame.
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        customRootView = createRootView();
        super.setContentView(customRootView.drawerContentLayout);
    }

    private CustomRootView createRootView() {
        CustomRootView rootView = new CustomRootView();
        rootView.drawerContentLayout = new LinearLayout(this);
        rootView.drawerContentLayout.setOrientation(LinearLayout.VERTICAL);

        rootView.appBarLayout = new LinearLayout(this);
        rootView.appBarLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.appBarLayout.setBackgroundColor(Color.WHITE);
        FrameLayout bar = new FrameLayout(this);
        // One height, 45dp unless a subclass overrides getActionBarHeight, sizes the bar and both
        // square buttons.
        int barHeight = getActionBarHeight();

        btnBack = new ImageButton(this);
        btnBack.setImageResource(android.R.drawable.ic_media_previous);
        btnBack.setBackgroundColor(Color.TRANSPARENT);
        btnBack.setContentDescription("返回");
        // The click is recorded before onBackPressed, while this screen is still the current page.
        btnBack.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onBackPressed();
        });
        bar.addView(btnBack,
                new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START));

        tvTitle = new TextView(this);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setText(getTitle());
        // Centered across the whole bar width rather than between the buttons, so a long title can
        // run under them.
        bar.addView(tvTitle,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));

        // The text and image ok buttons share this listener. setOkText and setOkButton each show
        // one and hide the other.
        View.OnClickListener okListener = v -> {
            HljViewTracker.fireViewClickEvent(v);
            onOkButtonClick();
        };
        tvOkText = new TextView(this);
        tvOkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOkText.setTextColor(Color.parseColor("#333333"));
        tvOkText.setGravity(Gravity.CENTER);
        int padding = CommonUtil.dp2px(this, 16);
        tvOkText.setPadding(padding, 0, padding, 0);
        tvOkText.setVisibility(View.GONE);
        tvOkText.setOnClickListener(okListener);
        bar.addView(tvOkText,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.END));

        btnOk = new ImageButton(this);
        btnOk.setBackgroundColor(Color.TRANSPARENT);
        btnOk.setVisibility(View.GONE);
        btnOk.setOnClickListener(okListener);
        bar.addView(btnOk, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.END));

        rootView.appBarLayout.addView(bar,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        dividerView = new View(this);
        dividerView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Half a dp, but never under one pixel, so the line stays visible on low-density screens.
        rootView.appBarLayout.addView(dividerView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, CommonUtil.dp2px(this, 0.5f))));
        rootView.drawerContentLayout.addView(rootView.appBarLayout,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView.contentLayout = new FrameLayout(this);
        // Height 0 with weight 1 makes the content fill whatever height the title bar leaves.
        rootView.drawerContentLayout.addView(rootView.contentLayout,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        1));
        return rootView;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Before onCreate has built the root, calls go to the plain activity window.
        if (customRootView == null) {
            super.setContentView(layoutResID);
            return;
        }
        // Each call replaces the earlier content, then onContentChanged runs, as it does after the
        // platform's setContentView.
        customRootView.contentLayout.removeAllViews();
        LayoutInflater.from(this)
                .inflate(layoutResID, customRootView.contentLayout, true);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        setContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (customRootView == null) {
            super.setContentView(view, params);
            return;
        }
        customRootView.contentLayout.removeAllViews();
        customRootView.contentLayout.addView(view, params);
        onContentChanged();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // A title can be reported before the bar exists; a title set by then is read through
        // getTitle when the bar is built.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen records another jump.
        HljViewTracker.fireActivityJumpEvent(this);
    }

    @Override
    protected void onDestroy() {
        // The screen's own cleanup runs before the subscriptions are handed to unSubscribeSubs.
        // The list is then emptied so it holds none after destroy.
        onFinish();
        CommonUtil.unSubscribeSubs(outsideSubscriptions.toArray(new Subscription[0]));
        outsideSubscriptions.clear();
        super.onDestroy();
    }

    /**
     * A result goes first to the ActivityCompat delegate that started its request (the form
     * inputs that pick media set one), as the support library's FragmentActivity did.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityCompat.PermissionCompatDelegate delegate = ActivityCompat
                .getPermissionCompatDelegate();
        // A delegate that returns true has taken the result, and super is not called.
        if (delegate != null && delegate.onActivityResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The screen's own cleanup, run when it is destroyed.
     */
    protected void onFinish() {
    }

    /**
     * The title bar's ok button (text or image) was tapped.
     */
    public void onOkButtonClick() {
    }

    /**
     * Ends sub with the screen.
     */
    public void insertSubFromOutSide(Subscription sub) {
        if (sub != null) {
            outsideSubscriptions.add(sub);
        }
    }

    /**
     * Opens the dialer with uri (a "tel:" uri).
     */
    public void callUp(Uri uri) {
        try {
            // ACTION_DIAL only fills in the dialer and needs no call permission. If starting it
            // fails, the exception is printed and nothing else happens.
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialer with a phone number.
     */
    public void callUp(String phone) {
        callUp(Uri.parse("tel:" + phone));
    }

    public void hideTitleBar() {
        customRootView.appBarLayout.setVisibility(View.GONE);
    }

    public void hideDividerView() {
        dividerView.setVisibility(View.GONE);
    }

    public void setBackButton(int resId) {
        btnBack.setImageResource(resId);
    }

    public void setOkText(String text) {
        tvOkText.setText(text);
        tvOkText.setVisibility(View.VISIBLE);
        btnOk.setVisibility(View.GONE);
    }

    public void setOkText(int resId) {
        setOkText(getString(resId));
    }

    public void setOkTextColor(int color) {
        tvOkText.setTextColor(color);
    }

    public void setOkTextSize(float sp) {
        tvOkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void hideOkText() {
        tvOkText.setVisibility(View.GONE);
    }

    public void setOkButton(int resId) {
        btnOk.setImageResource(resId);
        btnOk.setVisibility(View.VISIBLE);
        tvOkText.setVisibility(View.GONE);
    }

    public View getItemButton() {
        return btnOk;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * Whether a swipe from the edge closes the screen.
     */
    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    public int getActionBarHeight() {
        return CommonUtil.dp2px(this, 45);
    }

    public static int getActionBarHeight(Context context) {
        return CommonUtil.dp2px(context, 45);
    }

    public int getStatusBarHeight() {
        return CommonUtil.getStatusBarHeight(this);
    }

    public static int getStatusBarHeight(Context context) {
        return CommonUtil.getStatusBarHeight(context);
    }

    /**
     * Moves views that are drawn under the status bar down by its height.
     */
    public void setActionBarPadding(View... views) {
        setActionBarPadding(this, views);
    }

    public static void setActionBarPadding(Context context, View... views) {
        int statusBarHeight = CommonUtil.getStatusBarHeight(context);
        // Each view's top padding grows by the status bar height, and a fixed height grows by the
        // same amount so the content keeps its room: 135px with a 72px status bar becomes 207px.
        // MATCH_PARENT and WRAP_CONTENT are negative and left alone. Each call adds again, so a
        // view should pass through only once.
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(),
                    view.getPaddingBottom());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                view.setLayoutParams(params);
            }
        }
    }

    public void setDefaultStatusBarPadding() {
        // Pads the whole root, title bar included.
        setActionBarPadding(customRootView.drawerContentLayout);
    }

    public void hideKeyboard() {
        hideKeyboard(getCurrentFocus());
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With no focused view, the decor view's window token is used, which still belongs to this
        // window.
        View target = view != null ? view : getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Returned by getLastPageName and getLastPageData, which fireActivityJumpEvent reads as
     * last_page and last_page_data on the next resume.
     */
    public void setLastPageName(String lastPageName, VTMetaData lastPageData) {
        this.lastPageName = lastPageName;
        this.lastPageData = lastPageData;
    }

    @Override
    public boolean isIgnore() {
        // Not ignored, so every screen on this base is tracked unless a subclass overrides this.
        return false;
    }

    /**
     * Whether a screenshot of this screen is being made or shared now.
     */
    @Override
    public void updateScreenshotStatus(boolean isProcessing) {
        this.screenshotProcessing = isProcessing;
    }

    /**
     * A screen that can capture its whole content says so and takes it in onTakeLongScreenshot.
     */
    @Override
    public boolean isSupportLongScreenshot() {
        return false;
    }

    @Override
    public void onTakeLongScreenshot(String path) {
    }

    @Override
    public VTMetaData pageTrackData() {
        // No page data by default, so the jump event carries no page_data.
        return null;
    }

    @Override
    public String getLastPageName() {
        return lastPageName;
    }

    @Override
    public VTMetaData getLastPageData() {
        return lastPageData;
    }
}
