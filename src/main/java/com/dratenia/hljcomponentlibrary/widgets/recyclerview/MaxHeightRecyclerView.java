/*
 * Caps a RecyclerView's measured height at the android:maxHeight value from its layout attributes.
 * The constructors read the attribute once, and onMeasure replaces the height spec whenever that
 * value is positive.
 */
package com.dratenia.hljcomponentlibrary.widgets.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcomponentlibrary.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable
                .MaxHeightRecyclerView);

        try {
            final int N = ta.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = ta.getIndex(i);
                // A missing value leaves mMaxHeight at 0, which turns the cap off in onMeasure.
                if (!ta.hasValue(attr)) {
                    continue;
                }
                if (attr == R.styleable.MaxHeightRecyclerView_android_maxHeight) {
                    mMaxHeight = ta.getDimensionPixelSize(attr, 0);
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming height spec is replaced, not combined, so the parent's own limit is
        // dropped. For example, a 300px cap under an EXACTLY 500px parent spec measures up to
        // 300px.
        if (mMaxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
