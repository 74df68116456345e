/*
 * Horizontal slider that snaps one page per fling with a PagerSnapHelper and shrinks items toward
 * the SliderBuilder's minimum scale as they leave the visible area. Three hooks cooperate. The
 * snap helper reports each new target position when a fling starts. The scroll listener rescales
 * every child on each scroll step. On reaching idle, the listener reports the first fully visible
 * item. Both reports are checked against the previous value, so a listener hears a position only
 * when it changes.
 */
package com.dratenia.hlj_widget.recycler.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 仿ViewPager的位移缩放动画，仅支持横向RecyclerView
 */
public class SnapSlider extends Slider {

    /**
     * Last positions sent to each listener, used to suppress repeats; both start at -1.
     */
    private int preTargetPosition = -1;
    private int preIdlePosition = -1;
    public OnTargetSnapPositionListener onTargetSnapPositionListener;
    public OnIdleListener onIdleListener;

    public SnapSlider(@NonNull Context context) {
        this(context, null);
    }

    public SnapSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnapSlider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attachPagerSnapHelper();
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrolledTranslate(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onScrollItemSelected(recyclerView, newState);
            }
        });
    }

    private void attachPagerSnapHelper() {
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager,
                                              int velocityX,
                                              int velocityY) {
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager,
                        velocityX,
                        velocityY);
                // Skips the callback when the target equals the previous one, but still returns it
                // so snapping proceeds.
                if (preTargetPosition == targetSnapPosition) {
                    return targetSnapPosition;
                }
                preTargetPosition = targetSnapPosition;
                if (onTargetSnapPositionListener != null) {
                    onTargetSnapPositionListener.onTargetSnapPosition(targetSnapPosition);
                }
                return targetSnapPosition;
            }
        };
        pagerSnapHelper.attachToRecyclerView(this);
    }

    private void onScrolledTranslate(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        int parentLeft = recyclerView.getPaddingLeft();
        // Reads the right padding, so the right edge is measured from the right inset.
        int parentRight = recyclerView.getPaddingRight();
        float scale = getSliderBuilder().getMinScale();
        // A minimum scale of 1 or more means scaling is off.
        if (scale >= 1) {
            return;
        }
        int chidCount = recyclerView.getChildCount();
        for (int i = 0; i < chidCount; i++) {
            // Each child is cast to ViewGroup, so item root views must be ViewGroups.
            ViewGroup childView = (ViewGroup) recyclerView.getChildAt(i);
            // Children whose left edge is at or beyond the left padding are leaving on the left.
            // Percent is how far they have passed it as a share of their width, staying 1 once
            // fully past, and they shrink around their right edge. Example: minimum 0.8, width
            // 200, left padding 40 and child left −60 give percent 0.5 and scale 0.9.
            if (childView.getLeft() <= parentLeft) {
                //左滑
                float percent = 1f;
                if (childView.getLeft() >= (parentLeft - childView.getWidth())) {
                    percent = (parentLeft - childView.getLeft()) * 1f / childView.getWidth();
                }
                childView.setPivotX(childView.getWidth());
                childView.setPivotY(childView.getHeight() * 0.5f);
                float currentScale = 1 - (1 - scale) * percent;
                childView.setScaleX(currentScale);
                childView.setScaleY(currentScale);
            } else {
                //右滑
                float percent = 0;
                // Percent is the share of the child lying left of the inner right edge. It is 0 if
                // the child starts beyond that edge and capped at 1, so children fully inside keep
                // scale 1. Example: width 1080, right padding 40, child left 940 and width 200
                // give 0.5, and with minimum 0.8 a scale of 0.9.
                if (childView.getLeft() <= (recyclerView.getWidth() - parentRight)) {
                    percent = (recyclerView.getWidth() - parentRight - childView.getLeft()) * 1f / childView.getWidth();
                }
                if (percent > 1) {
                    percent = 1f;
                }
                // Pivot on the left edge so the child shrinks toward the list's interior.
                childView.setPivotX(0);
                childView.setPivotY(childView.getHeight() * 0.5f);
                float currentScale = scale + (1 - scale) * percent;
                childView.setScaleX(currentScale);
                childView.setScaleY(currentScale);
            }
        }
    }

    private void onScrollItemSelected(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case SCROLL_STATE_IDLE:
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Index of the first item wholly on screen; -1 when there is none, which is
                    // ignored.
                    int selectPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (selectPosition < 0) {
                        return;
                    }
                    if (preIdlePosition == selectPosition) {
                        return;
                    }
                    preIdlePosition = selectPosition;
                    if (onIdleListener != null) {
                        onIdleListener.onIdle(selectPosition);
                    }
                }
                break;
            case SCROLL_STATE_DRAGGING:
            case SCROLL_STATE_SETTLING:
            default:
                break;
        }

    }

    public void setOnTargetSnapPositionListener(OnTargetSnapPositionListener onTargetSnapPositionListener) {
        this.onTargetSnapPositionListener = onTargetSnapPositionListener;
    }

    public void setOnIdleListener(OnIdleListener onIdleListener) {
        this.onIdleListener = onIdleListener;
    }

    public interface OnTargetSnapPositionListener {
        void onTargetSnapPosition(int targetSnapPosition);
    }

    public interface OnIdleListener {
        void onIdle(int position);
    }

}
