package com.slider.library.Transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the unserved slider library (com.slider.library):
 * lays the pages one under another, so the pager slides up and down.
 */
public class VerticalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
