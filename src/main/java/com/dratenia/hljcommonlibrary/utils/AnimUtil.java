/*
 * Plays short property animations on views with ObjectAnimator and AnimatorSet; each call starts
 * its animators and returns at once, and no state is kept between calls.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations: a praise pulse, a "+1" rising, a menu sliding in and out.
 */
public class AnimUtil {

    public static void pulseAnimate(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both axes go 1 to 1.3 and back to 1 over 300 ms, so the view ends at its normal size.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.3f, 1f));
        set.setDuration(300);
        set.start();
    }

    public static void zoomInUpAnimate(View view) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The view grows from half size while rising by its own height and fading out over 600 ms;
        // it ends transparent and shifted, and with height 0 before layout it fades without
        // rising.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -view.getHeight()),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        set.setDuration(600);
        set.start();
    }

    /**
     * Slides menu up from the bottom and fades background in.
     */
    public static void showMenuAnimations(View menu, View background) {
        menu.setVisibility(View.VISIBLE);
        background.setVisibility(View.VISIBLE);
        // The slide starts from menu.getHeight(), so an unmeasured menu of height 0 appears in
        // place with no slide.
        ObjectAnimator.ofFloat(menu, View.TRANSLATION_Y, menu.getHeight(), 0)
                .setDuration(250)
                .start();
        ObjectAnimator.ofFloat(background, View.ALPHA, 0f, 1f)
                .setDuration(250)
                .start();
    }

    public static void hideMenuAnimations(final View menu, final View background) {
        ObjectAnimator.ofFloat(menu, View.TRANSLATION_Y, 0, menu.getHeight())
                .setDuration(250)
                .start();
        ObjectAnimator fade = ObjectAnimator.ofFloat(background, View.ALPHA, 1f, 0f);
        fade.setDuration(250);
        // The views are set GONE only when the 250 ms fade ends, so both stay on screen while they
        // animate out.
        fade.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                menu.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
            }
        });
        fade.start();
    }
}
