/*
 * Shrinks the view from 1.2 to 1.1 times its size on both axes over mDuration and holds alpha at
 * 1; position is ignored.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.guestanim;

import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleZoom extends BaseEffects {

    @Override
    public void setupAnimation(View view, int position) {
        getAnimatorSet().playTogether(//设置(view，初始值，结束值)
                ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 1f).setDuration(mDuration)
        );
    }
}
