/*
 * Draws a white bar that widens from the centre and fades out. An endlessly repeating linear
 * animator writes progress from 0 to 1 and redraws on each frame. restart builds a fresh animator
 * whenever the visibility, the period or the window attachment changes, and only while visible.
 * Detaching cancels it.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A bar that grows from the middle out while a video loads, once every time period.
 */
public class VideoLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    private int timePeriodSeconds = 1;

    public VideoLoadingView(Context context) {
        this(context, null);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Seconds one growth takes.
     */
    public void setTimePeriod(int seconds) {
        // Periods under one second are raised to one.
        this.timePeriodSeconds = Math.max(1, seconds);
        restart();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    private void restart() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // A hidden view keeps no animator, so nothing runs while it is invisible.
        if (getVisibility() != VISIBLE) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(timePeriodSeconds * 1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, width 400 at progress 0.5 gives half 100, a rect from 100 to 300 and alpha
        // 127; near progress 1 the bar is almost full width and almost transparent.
        float half = getWidth() * progress / 2;
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
