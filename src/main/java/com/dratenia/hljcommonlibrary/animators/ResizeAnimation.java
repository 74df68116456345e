/*
 * Animates a view's height from the height it had been measured at when the animation was built to
 * a target height. Each frame writes the interpolated value into the view's layout params and
 * requests layout, and willChangeBounds returns true to report that the view's size changes.
 */
package com.dratenia.hljcommonlibrary.animators;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    View view;
    final int startHeight;
    final int targetHeight;

    public ResizeAnimation(View view, int targetHeight) {
        this.view = view;
        startHeight = view.getMeasuredHeight();
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend by interpolatedTime: start 100, target 300 and time 0.5 give 200; the int
        // cast drops any fraction.
        int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
