/*
 * Clips its children to a path whose two top corners are rounded by the set radii; the path is
 * rebuilt on each draw from the current size. When both radii are zero or below, it draws without
 * clipping. Only dispatchDraw is clipped, so the view's own background is not rounded.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container whose top corners are rounded (its content is cut to them).
 */
public class CornerView extends FrameLayout {

    /**
     * One path is reused and reset on each draw.
     */
    private final Path path = new Path();
    private float topLeftRadius;
    private float topRightRadius;

    public CornerView(Context context) {
        super(context);
    }

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopLeftRadius(float radius) {
        this.topLeftRadius = radius;
        invalidate();
    }

    public void setTopRightRadius(float radius) {
        this.topRightRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (topLeftRadius <= 0 && topRightRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        path.reset();
        // The radii array holds x,y pairs clockwise from the top left: top left, top right, bottom
        // right, bottom left. The bottom pairs are 0, so those corners stay square.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, 0, 0, 0,
                        0},
                Path.Direction.CW);
        // Restoring to the saved count removes the clip after the children draw, so it does not
        // carry over to later drawing on this canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
