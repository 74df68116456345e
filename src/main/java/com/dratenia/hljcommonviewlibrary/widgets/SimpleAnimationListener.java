package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing, so callers override only the moments they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
