/*
 * Values are kept in percent and turned into pixels only when drawing or reading touches, over an
 * inner track inset by one handle width on each side. A touch down picks the nearer handle, moves
 * clamp it through setThumbValue, and up or cancel ends the drag; each stage informs every
 * listener with that handle's value. setGaps and setSingleThumb reset both handles and report them
 * through onCreate.
 */
package com.dratenia.hljvideolibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljvideolibrary.interfaces.HljOnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar over the thumbnail strip with two handles (index 0 the start, index 1 the end) whose
 * values run from 0 to 100 percent of the bar; the handles keep at least minGap and at most
 * maxGap apart. In single-handle mode (picking one frame) both handles move together.
 */
public class HljRangeSeekBarView extends View {

    public static final int THUMB_LEFT = 0;
    public static final int THUMB_RIGHT = 1;

    private final float[] values = {0, 100};
    private float minGap = 0;
    private float maxGap = 100;
    private boolean singleThumb;
    /**
     * -1 while no drag is active; move, up and cancel events are then refused.
     */
    private int currentThumb = -1;
    /**
     * Handle width of 12dp, which is also the track inset on each side.
     */
    private final int thumbWidth;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dims the bar outside the chosen range.
     */
    private final Paint shadowPaint = new Paint();
    private final List<HljOnRangeSeekBarListener> listeners = new ArrayList<>();

    public HljRangeSeekBarView(Context context) {
        this(context, null);
    }

    public HljRangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = CommonUtil.dp2px(context, 12);
        thumbPaint.setColor(Color.WHITE);
        shadowPaint.setColor(Color.parseColor("#99000000"));
    }

    public void addOnRangeSeekBarListener(HljOnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    /**
     * Gaps in percent of the bar.
     */
    public void setGaps(float minGap, float maxGap) {
        // Clamped so that 0 <= minGap <= maxGap <= 100; setGaps(20, 150) gives 20 and 100, and
        // setGaps(30, 10) gives 30 and 30.
        this.minGap = Math.max(0, minGap);
        this.maxGap = Math.min(100, Math.max(this.minGap, maxGap));
        values[THUMB_LEFT] = 0;
        // The end handle starts at maxGap, so the range opens as wide as allowed; in single-handle
        // mode both handles start at 0.
        values[THUMB_RIGHT] = singleThumb ? 0 : this.maxGap;
        for (HljOnRangeSeekBarListener listener : listeners) {
            listener.onCreate(this, THUMB_LEFT, values[THUMB_LEFT]);
            listener.onCreate(this, THUMB_RIGHT, values[THUMB_RIGHT]);
        }
        invalidate();
    }

    public void setSingleThumb(boolean singleThumb) {
        this.singleThumb = singleThumb;
        // Gaps of zero let the two handles share one value, which single-handle moves need.
        setGaps(0, 0);
    }

    public float getThumbValue(int index) {
        return values[index];
    }

    /**
     * Moves a handle to value (percent), within the bar and the gaps, as a drag would.
     */
    public void setThumbValue(int index, float value) {
        // The value is clamped to the bar first, then kept within the gaps measured from the other
        // handle, which does not move.
        value = Math.max(0, Math.min(100, value));
        if (singleThumb) {
            values[THUMB_LEFT] = value;
            values[THUMB_RIGHT] = value;
        } else if (index == THUMB_LEFT) {
            float right = values[THUMB_RIGHT];
            // Example: right handle at 80, minGap 20, maxGap 60: a request of 90 becomes 60 and a
            // request of 5 becomes 20.
            value = Math.min(value, right - minGap);
            value = Math.max(value, right - maxGap);
            values[THUMB_LEFT] = Math.max(0, value);
        } else {
            float left = values[THUMB_LEFT];
            value = Math.max(value, left + minGap);
            value = Math.min(value, left + maxGap);
            values[THUMB_RIGHT] = Math.min(100, value);
        }
        invalidate();
    }

    private float valueToX(float value) {
        // Example: width 1000 and handle width 36 map 50 to 36 + 928 * 0.5 = 500.
        return thumbWidth + (getWidth() - 2 * thumbWidth) * value / 100f;
    }

    private float xToValue(float x) {
        int width = getWidth() - 2 * thumbWidth;
        // Zero when the view is narrower than two handles; touches outside the track give values
        // below 0 or above 100, which setThumbValue clamps.
        return width <= 0 ? 0 : (x - thumbWidth) * 100f / width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the start handle; in single-handle mode it is always the start
                // handle, and setThumbValue then moves both.
                currentThumb = singleThumb || Math.abs(value - values[THUMB_LEFT]) <= Math.abs(
                        value - values[THUMB_RIGHT]) ? THUMB_LEFT : THUMB_RIGHT;
                for (HljOnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStart(this, currentThumb, values[currentThumb]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentThumb < 0) {
                    return false;
                }
                setThumbValue(currentThumb, value);
                for (HljOnRangeSeekBarListener listener : listeners) {
                    listener.onSeek(this, currentThumb, values[currentThumb]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb < 0) {
                    return false;
                }
                for (HljOnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStop(this, currentThumb, values[currentThumb]);
                }
                currentThumb = -1;
                return true;
            default:
                // Any other action, such as an extra pointer, falls back to the default handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToX(values[THUMB_LEFT]);
        float right = valueToX(values[THUMB_RIGHT]);
        // Shades the part left of the start handle and the part right of the end handle.
        canvas.drawRect(0, 0, left, getHeight(), shadowPaint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), shadowPaint);
        // The start handle is drawn just left of its value and the end handle just right of its
        // value, so the handles frame the range from outside.
        canvas.drawRect(left - thumbWidth, 0, left, getHeight(), thumbPaint);
        if (!singleThumb) {
            canvas.drawRect(right, 0, right + thumbWidth, getHeight(), thumbPaint);
        }
    }
}
