/*
 * Hosts a content view built by a subclass next to a load panel, and turns a drag past one edge of
 * that content into a pull that slides the panel into view and can fire a load callback.
 * onInterceptTouchEvent claims a gesture once it passes the touch slop along the configured axis
 * toward an edge the subclass allows. onTouchEvent then damps the finger offset, scrolls the
 * container and updates the panel's hint text and arrow rotation. On release,
 * resetOverScrollViewWithAnimation may notify OnLoadListener and posts a SmoothScrollRunnable that
 * eases the scroll back to zero. Both touch methods measure from the down point that
 * onInterceptTouchEvent records on ACTION_DOWN.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public abstract class OverScrollContainerV2<T extends View> extends LinearLayout {
    private T                mOverScrollView;
    /**
     * True once the current gesture has been claimed for overscrolling; cleared on ACTION_DOWN and
     * again after release.
     */
    private boolean          mIsBeingDragged;
    private int              mTouchSlop;
    private View             rootView;
    private ImageView        arrowView;
    private TextView         hintView;
    private String           hintStringStart;
    private String           hintStringEnd;
    /**
     * Pull threshold in pixels (90dp). A damped offset beyond it switches the hint to the release
     * text and lets a release trigger a load.
     */
    private int              distance;
    /**
     * Finger position at ACTION_DOWN; every offset in both touch methods is measured from here.
     */
    private float            mMotionBeginX;
    private float            mMotionBeginY;
    public  OnLoadListener   onLoadListener;

    public OverScrollContainerV2(Context context) {
        this(context, null);
    }

    public OverScrollContainerV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollContainerV2(
            Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.mIsBeingDragged = false;
        this.mMotionBeginX = 0.0F;
        this.mMotionBeginY = 0.0F;
        // Default hints: the first is shown while pulling, the second once the pull passes the
        // threshold.
        this.hintStringStart = "滑动查看图文详情";
        this.hintStringEnd = "释放查看图文详情";
        this.mOverScrollView = createOverScrollView();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added first, so with LinearLayout's default horizontal orientation the content sits on
        // the left and the load panel follows it.
        this.addView(this.mOverScrollView, lp);
        View view = View.inflate(context, R.layout.module_common_preview_viewpager_load_view, null);
        this.rootView = view.findViewById(R.id.root_view);
        this.arrowView = (ImageView) view.findViewById(R.id.arrow);
        this.hintView = (TextView) view.findViewById(R.id.hint);
        float density = context.getResources()
                .getDisplayMetrics().density;
        // For example, a density of 2.0 gives 180 px.
        this.distance = Math.round(density * 90.0f);
        // The panel is as wide as CommonUtil.getDeviceSize(context).x and lies past the right edge
        // of the full-width content. It only comes into view when the container is scrolled to a
        // positive x.
        LayoutParams lp1 = new LayoutParams(CommonUtil.getDeviceSize(context).x,
                LayoutParams.MATCH_PARENT);
        this.addView(view, lp1);
        ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        this.mTouchSlop = configuration.getScaledTouchSlop();
    }

    public T getOverScrollView() {
        return mOverScrollView;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A new gesture starts unclaimed.
        if(action == MotionEvent.ACTION_DOWN) {
            this.mMotionBeginX = event.getX();
            this.mMotionBeginY = event.getY();
            this.mIsBeingDragged = false;
        } else if(action == MotionEvent.ACTION_MOVE) {
            // Once claimed, the rest of the gesture keeps being intercepted.
            if(this.mIsBeingDragged) {
                return this.mIsBeingDragged;
            }

            // deltaX 为滑动方向上的位移, deltaY 为垂直于滑动方向的位移
            float deltaY;
            float deltaX;
            float dx;
            float dy;
            // With direction None both deltas stay zero, so the slop test below can never pass.
            if(this.getOverScrollDirection() == OverScrollDirection.Horizontal) {
                deltaX = event.getX() - this.mMotionBeginX;
                deltaY = event.getY() - this.mMotionBeginY;
            } else if(this.getOverScrollDirection() == OverScrollDirection.Vertical) {
                deltaX = event.getY() - this.mMotionBeginY;
                deltaY = event.getX() - this.mMotionBeginX;
            } else {
                deltaX = 0.0F;
                deltaY = 0.0F;
            }

            dx = Math.abs(deltaX);
            dy = Math.abs(deltaY);
            // Claim only when the along-axis movement exceeds the slop and outweighs the
            // cross-axis movement. For example, with a slop of 16, dx 30 and dy 10 claims, while
            // dx 30 and dy 40 leaves the gesture to the child. A positive delta (right or down)
            // needs the start edge enabled; a negative one needs the end edge.
            if(dx > (float) this.mTouchSlop && dx > dy) {
                if(this.canOverScrollAtStart() && deltaX > 0.0F) {
                    // Stops ancestors, such as an outer scrolling view, from taking over the
                    // claimed gesture.
                    ViewParent parent = this.getParent();
                    if(parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    this.mIsBeingDragged = true;
                } else if(this.canOverScrollAtEnd() && deltaX < 0.0F) {
                    ViewParent parent = this.getParent();
                    if(parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    this.mIsBeingDragged = true;
                }
            }
        }

        return this.mIsBeingDragged;
    }

    /**
     * Runs after interception. The raw offset from the down point is scaled by 0.4 as drag
     * resistance, and the method always returns true so the container keeps receiving the gesture.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int action = event.getAction();
        float offset;
        if(getOverScrollDirection() == OverScrollDirection.Horizontal) {
            offset = (float) (0.4 * (event.getX() - mMotionBeginX));
        } else if(getOverScrollDirection() == OverScrollDirection.Vertical) {
            offset = (float) (0.4 * (event.getY() - mMotionBeginY));
        } else {
            offset = 0.0F;
        }
        // rate is how far the damped offset goes past half the threshold, capped at half. For
        // example, with distance 180 and the finger moved -500 px: offset is -200, rate is
        // 200-90=110, capped to 90, the end hint shows, and the arrow turns 90*360/180 = 180
        // degrees.
        float rate = Math.abs(offset) - distance / 2.0f;
        if(rate > distance / 2.0f) {
            rate = distance / 2.0f;
            hintView.setText(hintStringEnd);
        } else {
            hintView.setText(hintStringStart);
        }
        // Below half the threshold the arrow keeps whatever rotation it last had.
        if(rate > 0) {
            arrowView.setRotation(rate * 360.0f / distance);
        }

        if(action == MotionEvent.ACTION_MOVE) {
            if(getOverScrollDirection() == OverScrollDirection.Horizontal) {
                this.moveOverScrollView(offset, 0);
            } else if(getOverScrollDirection() == OverScrollDirection.Vertical) {
                this.moveOverScrollView(0.0f, offset);
            }

            // Re-requested on every move so no ancestor reclaims the gesture mid-drag.
            final ViewParent parent = this.getParent();
            if(parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The damped offset both decides whether to load and sets where the ease-back
            // animation starts.
            this.resetOverScrollViewWithAnimation(offset, event.getY());
            this.mIsBeingDragged = false;
        }

        return true;
    }

    /**
     * Scrolls the container opposite to the offset: -200 becomes scrollTo(200, 0), uncovering the
     * panel on the right. Horizontal offsets above zero are ignored, so a pull at the start edge
     * does not move the content; vertical offsets move either way.
     */
    private void moveOverScrollView(float moveX, float moveY) {
        if(this.getOverScrollDirection() == OverScrollDirection.Horizontal) {
            if(moveX <= 0.0F) {
                this.scrollTo(-((int) moveX), 0);
            }
        } else if(this.getOverScrollDirection() == OverScrollDirection.Vertical) {
            this.scrollTo(0, -((int) moveY));
        }

    }

    private void resetOverScrollViewWithAnimation(
            final float distance,
            float offsetY) {
        // Loads only for a pull toward the end that is longer than the threshold: an offset of
        // -200 against 180 gives 200 > 180. The callback is posted 300 ms later, about when the
        // ease-back ends.
        if(this.distance > 0 && -distance > this.distance) {
            if(onLoadListener != null) {
                postDelayed(() -> onLoadListener.onLoad(), 300);
            }
        }

        this.arrowView.setRotation(0.0F);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        // Eases from the truncated damped offset back to 0 over 300 ms.
        this.post(new SmoothScrollRunnable((int) distance, 0, 300L, interpolator));
    }

    /**
     * Subclasses return true when the content rests at its end, allowing a negative-delta pull.
     */
    protected abstract boolean canOverScrollAtEnd();

    protected abstract boolean canOverScrollAtStart();

    /**
     * None disables overscrolling entirely.
     */
    protected abstract OverScrollDirection getOverScrollDirection();

    /**
     * Called from this class's constructor, before subclass field initializers have run, so
     * implementations must not depend on their own fields.
     */
    protected abstract T createOverScrollView();

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setHintStringStart(String hintStringStart) {
        this.hintStringStart = hintStringStart;
    }

    public void setHintStringEnd(String hintStringEnd) {
        this.hintStringEnd = hintStringEnd;
    }

    public void setArrowImageResId(@DrawableRes int resId) {
        arrowView.setImageResource(resId);
    }

    public void setHintTextColorResId(@ColorRes int resId) {
        hintView.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setHintTextColor(@ColorInt int color) {
        hintView.setTextColor(color);
    }

    /**
     * Has no effect below API 21, where ImageView has no image tint list.
     */
    public void setImageTintColor(@ColorInt int color) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            arrowView.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Colors only the load panel's root view, not the container.
     */
    @Override
    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * Moves the scroll position from a start value to a target over mDuration. It steps once per
     * animation frame and applies each position through moveOverScrollView.
     */
    final class SmoothScrollRunnable implements Runnable {
        private final Interpolator mInterpolator;
        private final int          mScrollFromPosition;
        private final int          mScrollToPosition;
        private final long         mDuration;
        private       boolean      mContinueRunning;
        private       long         mStartTime;
        private       int          mCurrentPosition;

        SmoothScrollRunnable(
                int fromPosition, int toPosition, long duration, Interpolator interpolator) {
            this.mContinueRunning = true;
            this.mStartTime = -1L;
            this.mCurrentPosition = -1;
            this.mScrollFromPosition = fromPosition;
            this.mScrollToPosition = toPosition;
            this.mInterpolator = interpolator;
            this.mDuration = duration;
        }

        public void run() {
            // The first run only records the start time, so the first movement happens one frame
            // later.
            if(this.mStartTime == -1L) {
                this.mStartTime = System.currentTimeMillis();
            } else {
                // Elapsed time is expressed in thousandths of the duration and clamped to 0..1000,
                // so late frames land exactly on the target.
                long normalizedTime = System.currentTimeMillis() - this.mStartTime;
                normalizedTime *= 1000L;
                normalizedTime /= this.mDuration;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000L), 0L);
                // For example, from -200 to 0 at 150 ms of 300: normalized time is 500, the
                // decelerate curve gives 1-(0.5)^2 = 0.75, deltaY = round(-200*0.75) = -150, and
                // the position is -50, i.e. scrollTo(50, 0).
                int deltaY = Math.round((float) (this.mScrollFromPosition - this.mScrollToPosition)
                        * this.mInterpolator.getInterpolation((float) normalizedTime / 1000.0F));
                this.mCurrentPosition = this.mScrollFromPosition - deltaY;
                if(getOverScrollDirection() == OverScrollDirection.Horizontal) {
                    OverScrollContainerV2.this.moveOverScrollView(mCurrentPosition, 0.0F);
                } else if(getOverScrollDirection() == OverScrollDirection.Vertical) {
                    OverScrollContainerV2.this.moveOverScrollView(0.0F, mCurrentPosition);
                }
            }

            // Reposts each frame until the target is reached. For a start of 0, the first run
            // still reposts because the position is -1, and the next run reaches 0 and stops.
            if(this.mContinueRunning && this.mScrollToPosition != this.mCurrentPosition) {
                ViewCompat.postOnAnimation(OverScrollContainerV2.this, this);
            }

        }
    }

    /**
     * 越界滑动超过距离并松手后触发加载的监听器
     */
    public interface OnLoadListener {
        void onLoad();
    }

    public enum OverScrollDirection {
        None,
        Horizontal,
        Vertical;

        private OverScrollDirection() {
        }
    }
}
