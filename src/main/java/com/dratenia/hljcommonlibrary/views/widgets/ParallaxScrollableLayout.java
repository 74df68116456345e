package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ScrollableLayout whose header's top view moves at half the speed of the scroll (parallax).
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
        View header = getChildAt(0);
        // Only the header's top view (its cover) lags behind; the rows under it scroll as they
        // are drawn, so a touch on one reaches it.
        if (header instanceof ViewGroup && ((ViewGroup) header).getChildCount() > 0) {
            ((ViewGroup) header).getChildAt(0).setTranslationY(getScrollY() / 2f);
        }
    }
}
