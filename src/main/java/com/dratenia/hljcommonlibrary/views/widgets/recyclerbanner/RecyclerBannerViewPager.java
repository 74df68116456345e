/*
 * Adds nothing to RecyclerView; both constructors pass straight through, so the view can be built
 * in code or inflated from layout XML under its own name.
 */
package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView a CommonBannerView pages through.
 */
public class RecyclerBannerViewPager extends RecyclerView {

    public RecyclerBannerViewPager(Context context) {
        super(context);
    }

    public RecyclerBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
