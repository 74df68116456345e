package uk.co.senab.photoview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for FingerDropOutGroup, which the served PhotoView 1.2.4 lacks: a frame whose content a single finger
 * drags up or down while the photo in it is not zoomed. The listener follows the drag (the background's alpha
 * falls as the content leaves); let go past a fifth of the height, the Activity finishes, else the content goes
 * back.
 */
public class FingerDropOutGroup extends FrameLayout {

    public interface onAlphaChangedListener {
        void onAlphaChanged(float alpha);

        void onTranslationYChanged(float translationY);
    }

    private final int touchSlop;
    private onAlphaChangedListener listener;
    private float downY;
    private boolean dragging;

    public FingerDropOutGroup(Context context) {
        this(context, null);
    }

    public FingerDropOutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnAlphaChangeListener(onAlphaChangedListener listener) {
        this.listener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean contentZoomed() {
        View content = content();
        return content instanceof PhotoView && ((PhotoView) content).getScale() > 1.01f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1 && !contentZoomed()
                        && Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                move(content, ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(content.getTranslationY()) > getHeight() / 5f
                        && ev.getActionMasked() == MotionEvent.ACTION_UP && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    ValueAnimator back = ValueAnimator.ofFloat(content.getTranslationY(), 0);
                    back.setDuration(200);
                    back.addUpdateListener(a -> move(content, (Float) a.getAnimatedValue()));
                    back.start();
                }
                return true;
            default:
                return false;
        }
    }

    private void move(View content, float translationY) {
        content.setTranslationY(translationY);
        if (listener != null) {
            float alpha = getHeight() <= 0 ? 1 : Math.max(0, 1 - Math.abs(translationY) / getHeight());
            listener.onAlphaChanged(alpha);
            listener.onTranslationYChanged(translationY);
        }
    }
}
