package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Stand-in for the unserved MagicIndicator library (net.lucode.hackware.magicindicator):
 * a rounded line at the bottom under the current tab, sliding between tabs as the pager moves; in MODE_EXACTLY it
 * has its own width, in MODE_WRAP_CONTENT the width of the tab's text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * Defaults to MODE_WRAP_CONTENT here, and any mode other than MODE_EXACTLY draws as wrap
     * content; the library defaults to MODE_MATCH_EDGE (0), a mode this stub lacks.
     */
    private int mode = MODE_WRAP_CONTENT;
    private float lineWidth;
    private float lineHeight;
    private List<PositionData> positions;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float left;
        float right;
        if (mode == MODE_EXACTLY) {
            float currentLeft = current.horizontalCenter() - lineWidth / 2;
            float nextLeft = next.horizontalCenter() - lineWidth / 2;
            left = currentLeft + (nextLeft - currentLeft) * positionOffset;
            right = left + lineWidth;
        } else {
            left = current.mContentLeft + (next.mContentLeft - current.mContentLeft) * positionOffset;
            right = current.mContentRight + (next.mContentRight - current.mContentRight) * positionOffset;
        }
        line.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corners are always rounded by half the line height here, whereas the library rounds by
        // its own round radius, which is zero unless set.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
