package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ScrollableLayout whose header moves at half the speed of the scroll (parallax).
 */
public class ParallaxScrollableLayout extends ScrollableLayout {

    public ParallaxScrollableLayout(Context context) {
        super(context);
    }

    public ParallaxScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(getScrollY() / 2f);
        }
    }
}
