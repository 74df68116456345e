package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the unserved indicator library (com.zhpan.indicator): a row of page marks, one a page, the checked
 * one in the checked colour and width. Style 0 draws circles, any other style rounded bars; the slide mode is kept
 * for the callers and the marks move straight to the checked page.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mark = new RectF();
    private int pageSize;
    private int current;
    private int style;
    private int slideMode;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int normalWidth;
    private int checkedWidth;
    private int sliderHeight;
    private int sliderGap;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        normalWidth = 8 * dp;
        checkedWidth = 8 * dp;
        sliderHeight = 4 * dp;
        sliderGap = 4 * dp;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setNormalSlideWidth(int normalWidth) {
        this.normalWidth = normalWidth;
    }

    public void setCheckedSlideWidth(int checkedWidth) {
        this.checkedWidth = checkedWidth;
    }

    public void setSliderHeight(int sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setSliderGap(int sliderGap) {
        this.sliderGap = sliderGap;
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    /**
     * This stub ignores the scroll offset, so the checked mark moves only when onPageSelected is
     * called. The library's IndicatorView uses the offset to slide the mark between pages in its
     * animated slide modes.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    private int marksWidth() {
        return pageSize <= 0 ? 0 : normalWidth * (pageSize - 1) + checkedWidth + sliderGap * (pageSize - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = style == 0 ? Math.max(normalWidth, checkedWidth) : sliderHeight;
        setMeasuredDimension(resolveSize(marksWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - marksWidth()) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == current;
            int width = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            if (style == 0) {
                canvas.drawCircle(left + width / 2f, cy, width / 2f, paint);
            } else {
                mark.set(left, cy - sliderHeight / 2f, left + width, cy + sliderHeight / 2f);
                canvas.drawRoundRect(mark, sliderHeight / 2f, sliderHeight / 2f, paint);
            }
            left += width + sliderGap;
        }
    }
}
