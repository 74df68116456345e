package com.slider.library.Indicators;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the unserved slider library (com.slider.library):
 * the dots indicator that a SliderLayout takes as its custom indicator.
 */
public class CirclePageExIndicator extends CirclePageIndicator {

    public CirclePageExIndicator(Context context) {
        super(context);
    }

    public CirclePageExIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
