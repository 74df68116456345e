/*
 * A frame layout that shows a drawer view above a scroller view by changing the scroller's top
 * margin between 0 (closed) and the drawer's height (open). dispatchTouchEvent tracks raw finger
 * deltas on its own and drags the margin; on release it snaps the margin to an end with a
 * ValueAnimator. A GestureDetector sets haveScrolled and closes the drawer on an upward fling.
 * Every margin change, whether from a drag, an animation or hideHead, goes through
 * updateScrollerMargin, which also sets isExpanded and reports the offset to the DrawerCallback.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.animation.AnimationUtils;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;

public class TopDrawerLayout extends FrameLayout {

    private View drawerView;
    private View scrollerView;
    private ValueAnimator anim;
    /**
     * Last margin reported to the callback; it is updated only while a callback is set and the
     * drawer has a nonzero height.
     */
    private int offset = 0;
    private int drawerViewId;
    private int scrollerViewId;
    private int gestureTrigger;
    /**
     * While collapsed, the finger delta is scaled by this value: a 50px downward move gives
     * offsetY -50, which becomes -20 and opens the drawer by 20px.
     */
    private float scrollMultiplier = 0.4f;// 抽屉展开的阻尼
    private boolean haveScrolled = false; //是否发生了纵向滚动
    private GestureDetector gestureDetector;
    /**
     * Changes only when the margin reaches 0 or the drawer height, so during a drag it keeps the
     * state of the last end reached.
     */
    private boolean isExpanded = true;//抽屉是否展开
    private boolean isDragging = false;
    private boolean isInGesture = false;
    private DrawerCallback callback;


    public TopDrawerLayout(@NonNull Context context) {
        this(context, null);
    }

    public TopDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), new MoreGestureListener());
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TopDrawerLayout);
        drawerViewId = typedArray.getResourceId(R.styleable.TopDrawerLayout_drawer_id, 0);
        scrollerViewId = typedArray.getResourceId(R.styleable.TopDrawerLayout_scroller_id, 0);
        gestureTrigger = typedArray.getDimensionPixelSize(R.styleable.TopDrawerLayout_gesture_trigger_distance, CommonUtil.dp2px(context, 64));
        boolean isExpandDrawer = typedArray.getBoolean(R.styleable.TopDrawerLayout_expand_drawer, false);
        if (!isExpandDrawer) {
            // Deferred because scrollerView is resolved only in onFinishInflate, after the
            // constructor returns.
            post(this::hideHead);
        }
        typedArray.recycle();
    }

    public void setCallback(@NonNull DrawerCallback callback) {
        this.callback = callback;
    }

    public int getGestureTrigger() {
        return gestureTrigger;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist under these IDs, because later methods use drawerView and
        // scrollerView without null checks.
        drawerView = findViewById(drawerViewId);
        scrollerView = findViewById(scrollerViewId);
    }

    /**
     * True means the release should snap closed. For example, with a trigger of 192px, a top of
     * 150 animates to 0 and a top of 300 animates to the drawer height.
     */
    private boolean closeOrOpen() {
        return scrollerView.getTop() < gestureTrigger;
    }

    /**
     * Previous raw touch position. The deltas below are positive when the finger moves left or up,
     * and DOWN also updates these, so the first MOVE measures from the press point.
     */
    int lastX;
    int lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int curX = (int) event.getRawX();
        int curY = (int) event.getRawY();
        int offsetX = lastX - curX;
        int offsetY = lastY - curY;
        lastX = curX;
        lastY = curY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                gestureDetector.onTouchEvent(event);
                // In the open state, mostly horizontal moves go straight to the children, and the
                // drawer is not dragged.
                if (isExpanded && Math.abs(offsetX) > Math.abs(offsetY)) {
                    // 第一次经过滑动方向过滤, 抽屉展开时只允许水平滑动事件通过
                    return super.dispatchTouchEvent(event);
                } else if ((callback != null && callback.isReadyForDrawer() || offset > 0) && (drawerVisible() || offsetY < 0)) {
                    // 第二次经过滑动位置过滤, 抽屉已隐藏且手指上滑时不拖动抽屉
                    Log.d("Drawer", "手指移动, 手势进行中");
                    isDragging = true;
                    isInGesture = true;
                    if (isExpanded) {
                        addMarginTop(offsetY);
                    } else {
                        addMarginTop((int) (offsetY * scrollMultiplier));
                    }
                    // The move is consumed so the children don't scroll along with the drawer.
                    // When the drawer is collapsed and offset is 0, the event still reaches the
                    // children.
                    if (isExpanded || offset > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                if (drawerVisible()) {
                    Log.d("Drawer", "手指抬起, 开始动画, isInGesture: " + isInGesture);
                    if (closeOrOpen()) {
                        startAnimator(scrollerView.getTop(), 0);
                    } else {
                        startAnimator(scrollerView.getTop(), drawerView.getMeasuredHeight());
                    }
                } else {
                    Log.d("Drawer", "手指抬起, 手势结束");
                    isInGesture = false;
                }
                gestureDetector.onTouchEvent(event);
                // A vertical scroll that ends with the drawer visible swallows UP, so the children
                // don't treat it as a click.
                if (haveScrolled && drawerVisible()) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                Log.d("Drawer", "手指按下, 动画取消");
                // Lets a new touch catch a running snap. The cancel listener then sets isInGesture
                // to true.
                cancelAnimator();
                gestureDetector.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                // CANCEL resets isDragging and is passed on to children.
                isDragging = false;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private boolean drawerVisible() {
        return scrollerView.getTop() > 0;
    }

    private void addMarginTop(int marginTop) {
        LayoutParams params = (LayoutParams) scrollerView.getLayoutParams();
        // Subtracting offsetY means a downward move grows the margin: margin 100 with offsetY -30
        // gives 130, which is then clamped to the range from 0 to the drawer height.
        int curMarginTop = params.topMargin - marginTop;
        if (curMarginTop < 0) {
            curMarginTop = 0;
        } else if (curMarginTop > drawerView.getHeight()) {
            curMarginTop = drawerView.getHeight();
        }
        updateScrollerMargin(curMarginTop);
    }

    public void hideHead() {
        updateScrollerMargin(0);
    }


    private void updateScrollerMargin(int marginTop) {
        LayoutParams params = (LayoutParams) scrollerView.getLayoutParams();
        params.topMargin = marginTop;
        scrollerView.setLayoutParams(params);
        if (marginTop == 0) {
            isExpanded = false;
        } else if (marginTop == drawerView.getHeight()) {
            isExpanded = true;
        }

        // The fraction is offset divided by the drawer height, for example 150 of 300 gives 0.5.
        // The height check keeps this division from using a zero height.
        if (callback != null && drawerView.getHeight() != 0) {
            offset = marginTop;
            callback.onOffsetUpdate(offset, offset * 1f / drawerView.getHeight());
        }
    }


    public interface DrawerCallback {
        boolean isReadyForDrawer();

        void onOffsetUpdate(int offset, float offsetFraction);
    }


    @Override
    public boolean canScrollVertically(int direction) {
        // With no callback, the layout reports that it cannot scroll vertically.
        if (callback == null) {
            return false;
        }
        boolean isTop = callback.isReadyForDrawer(); //是否滑到了顶部
        // Returns false only when the drawer is fully open and the content is at its top.
        if (scrollerView.getTop() == drawerView.getMeasuredHeight() && isTop) {
            //通过判断是否滑到了浮层的最顶部，如果是不允许再滑动了，不是则允许滑动。
            return false;
        }
        return true;
    }

    public void startAnimator(int begin, int end) {
        // Uses a default duration of 480 ms.
        startAnimator(begin, end, 480L);
    }

    /**
     * Each animated value goes through updateScrollerMargin, so isExpanded and the callback follow
     * the animation. Calling cancel() runs onAnimationCancel and then onAnimationEnd. The end
     * value check therefore leaves isInGesture true when an animation is interrupted before
     * reaching its end.
     */
    public void startAnimator(final int begin, final int end, final long duration) {
        // 若已有动画在运行则终止
        if (anim != null && anim.isRunning()) {
            anim.cancel();
        }
        anim = ValueAnimator.ofInt(begin, end);
        anim.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        anim.setDuration(duration);
        anim.setTarget(scrollerView);
        anim.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            updateScrollerMargin(value);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("Drawer", "动画结束, 手势结束");
                if ((int) ((ValueAnimator) animation).getAnimatedValue() == end) {
                    isInGesture = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d("Drawer", "动画取消, 手势进行中");
                isInGesture = true;
            }
        });
        anim.start();
    }

    public void cancelAnimator() {
        if (anim != null && anim.isRunning()) {
            anim.cancel();
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A size or position change resets a collapsed drawer to closed; an open drawer stays open
        // on relayout.
        if (changed && !isExpanded) {
            hideHead();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    class MoreGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Resets the flag at the start of each gesture, so onScroll and the UP check judge
            // only the current gesture.
            haveScrolled = false;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //Y轴滚动距离大于X轴滚动距离，证明正常滚动
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                haveScrolled = true;
            } else {
                haveScrolled = false;
            }
            return haveScrolled;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // ACTION_UP starts a snap animation before it passes the event to the detector. An
            // upward, mostly vertical fling therefore replaces that snap with a close to 0,
            // because startAnimator cancels the running animator.
            if (scrollerView.getTop() > 0) {
                if (velocityY < 0 && (Math.abs(velocityX) < Math.abs(velocityY))) {
                    startAnimator(scrollerView.getTop(), 0);
                }
            }
            return false;
        }
    }
}
