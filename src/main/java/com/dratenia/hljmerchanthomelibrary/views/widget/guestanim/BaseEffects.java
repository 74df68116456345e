/*
 * Base for view animation effects: each subclass adds its animators to one shared AnimatorSet in
 * setupAnimation. Subclasses read mDuration there, so setDuration must come before setupAnimation,
 * and the caller then starts the set.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.guestanim;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public abstract class BaseEffects {

    public abstract void setupAnimation(View view, int position);

    private AnimatorSet mAnimatorSet = new AnimatorSet();

    /**
     * Milliseconds, 2000 by default.
     */
    long mDuration = 2000;

    public AnimatorSet getAnimatorSet() {
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        return mAnimatorSet;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }
}
