/*
 * Shows a one-line prompt with an arrow pointing at a target view, asking the user to collect the
 * item so that similar items can be recommended. showHint runs only for app type 0, builds a
 * shared-preferences counter key from the type and user id, sets the text by type and, while the
 * counter allows, shows the view, increments the counter, fades the root in after one second and
 * hides it after four. Showing the view, or resizing it while visible, registers a one-shot layout
 * listener on the target that centres the arrow and text under it, with negative margins clamped
 * to 0. Tapping the text hides the prompt.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljhttplibrary.authorization.UserSession;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DynamicCollectHintView extends FrameLayout implements View.OnClickListener {

    private ImageView iconArrow;
    private TextView tvContent;
    private View targetView;
    private View rootView;
    /**
     * Last measured height; resetLayout waits until this is above 0.
     */
    private int height;
    /**
     * Pending four-second auto-hide; replaced on each showing and cancelled on detach.
     */
    private Subscription subscription;
    private Context context;

    public DynamicCollectHintView(Context context) {
        this(context, null);
    }

    public DynamicCollectHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicCollectHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setWillNotDraw(false);
        this.inflate(context, R.layout.dynamic_collect_hint_view, this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        iconArrow = (ImageView) findViewById(R.id.icon_arrow);
        rootView = findViewById(R.id.root_view);
        tvContent.setOnClickListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        height = h;
        if (getVisibility() == VISIBLE) {
            resetLayout();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Unlike the click-collect tip, this does not reposition the view, so the target must be set
     * before the view is shown or resized.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            resetLayout();
        }
        super.setVisibility(visibility);
    }

    /**
     * Returns at once unless CommonUtil.getAppType() is 0.
     */
    public void showHint(String type) {
        if (CommonUtil.getAppType() != 0) {
            return;
        }
        User loginUser = UserSession.getInstance()
                .getUser(context);
        // Logged-out users fall back to id 0, so they all share one counter per type.
        Long loginUserId = 0L;
        if (loginUser != null) {
            loginUserId = loginUser.getId();
        }
        // the hint is shown at most three times per type and user
        String keyString = "show_collect_hint_count_" + type + "_" + loginUserId;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                "HljCommonpref",
                Context.MODE_PRIVATE);
        // A key that has never been written reads as 0.
        int count = sharedPreferences.getInt(keyString, 0);

        // The text is updated even when the limit is reached; the view then keeps whatever
        // visibility it already had.
        if (TextUtils.equals(type, "action_case_hint")) {
            tvContent.setText("收藏后为你推荐相似作品哦");
        } else {
            tvContent.setText("收藏后为你推荐相似套餐哦");
        }
        // The counter goes up only when the prompt is shown: a stored 2 shows the prompt and saves
        // 3, and the next call reads 3 and skips. apply() writes asynchronously.
        if (count < 3) {
            setVisibility(VISIBLE);
            getContext().getSharedPreferences("HljCommonpref",
                    Context.MODE_PRIVATE)
                    .edit()
                    .putInt(keyString, count + 1)
                    .apply();

            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView != null) {
                        rootView.setAlpha(1.0F);
                    }
                }
            }, 1000);
            // Cancels any earlier timer so a repeated showing gets the full four seconds.
            CommonUtil.unSubscribeSubs(subscription);
            subscription = Observable.timer(4, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setVisibility(GONE);
                        }
                    });
        }

    }

    /**
     * Example: target at screen x 100 and width 60, arrow width 20 gives an arrow margin of 120; a
     * text 300 wide gives 100 + 30 - 150 = -20, which is clamped to 0.
     */
    private void resetLayout() {
        if (targetView != null && height > 0) {
            targetView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed before positioning so that each resetLayout call causes at
                            // most one reposition.
                            targetView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            int[] targetPositions = getViewPositionOnScreen(targetView);
                            MarginLayoutParams arrowLl = (MarginLayoutParams) iconArrow
                                    .getLayoutParams();
                            int arrowMargin = targetPositions[0] + targetView.getWidth() / 2 -
                                    iconArrow.getWidth() / 2;
                            arrowLl.leftMargin = arrowMargin < 0 ? 0 : arrowMargin;
                            iconArrow.setLayoutParams(arrowLl);

                            MarginLayoutParams contentLl = (MarginLayoutParams) tvContent
                                    .getLayoutParams();
                            int contentMargin = targetPositions[0] + targetView.getWidth() / 2 -
                                    tvContent.getWidth() / 2;
                            contentLl.leftMargin = contentMargin < 0 ? 0 : contentMargin;
                            tvContent.setLayoutParams(contentLl);

                            invalidate();
                        }
                    });
        }
    }

    /**
     * Returns the view's [x, y] screen coordinates, or null for a null view.
     */
    public static int[] getViewPositionOnScreen(View view) {
        if (view == null) {
            return null;
        }
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        position[0] = position[0];
        position[1] = position[1];
        return position;
    }

    @Override
    public void onClick(View v) {
        // Fires the tracker click and hides the prompt; the stored counter is not changed.
        HljViewTracker.fireViewClickEvent(v);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the auto-hide timer so it cannot act on a detached view.
        CommonUtil.unSubscribeSubs(subscription);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes all touches that reach the prompt, so they do not pass through to views beneath
        // it.
        return true;
    }
}
