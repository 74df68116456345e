package com.slider.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the unserved slider library (com.slider.library):
 * the clip slider that the card and video makers turn page by page.
 */
public class CountClipSlerLayout extends ClipSliderLayout {

    public CountClipSlerLayout(Context context) {
        super(context);
    }

    public CountClipSlerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
