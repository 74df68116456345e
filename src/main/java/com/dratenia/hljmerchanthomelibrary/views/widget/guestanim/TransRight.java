/*
 * Slides the view right by 5% of position, truncated to whole pixels, while holding scale at 1.2
 * and alpha at 1.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.guestanim;

import android.animation.ObjectAnimator;
import android.view.View;

public class TransRight extends BaseEffects {

	@Override
	public void setupAnimation(View view, int position) {
		// Example: position 300 moves translationX from 0 to 15, while any position below 20
		// truncates to 0 and the view stays put.
		getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(view, "translationX", 0f, (int) (0.05 * position)).setDuration(mDuration),
		ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.2f).setDuration(mDuration),
		ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.2f).setDuration(mDuration),
		ObjectAnimator.ofFloat(view, "alpha",1.0f,1.0f).setDuration(mDuration)

		);
	}

}
