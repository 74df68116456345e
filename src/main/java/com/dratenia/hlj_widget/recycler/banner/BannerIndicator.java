/*
 * Renders a row of page dots for a banner as a horizontal, non-scrolling RecyclerView. Its
 * settings come from the BannerLayout styleable: whether to show the dots, the gap between them,
 * and the size and drawable for selected and unselected dots. The constructor parses these
 * settings first and then hands them to a BannerIndicatorAdapter. Callers then use setDataCount to
 * set how many dots there are, and setCurrentItem to move the highlight.
 */
package com.dratenia.hlj_widget.recycler.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_widget.R;
import com.dratenia.hlj_widget.recycler.banner.adapter.BannerIndicatorAdapter;
import com.dratenia.hlj_widget.utils.Utils;

public class BannerIndicator extends RecyclerView {

    /**
     * Defaults to true when the attribute is absent. When false, setDataCount always hides the
     * view and setCurrentItem does nothing.
     */
    private boolean mShowIndicator;
    private int mSpace;
    private BannerIndicatorAdapter mAdapter;

    /**
     * Pixel sizes converted from dp values with Utils.dp2px. They stay 0 when their size attribute
     * is not set.
     */
    private int mSelectedWidth;
    private int mSelectedHeight;
    /**
     * Drawable resource ids; 0 when the matching attribute is absent.
     */
    private int mSelectedSrc;
    private int mUnSelectedWidth;
    private int mUnSelectedHeight;
    private int mUnSelectedSrc;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(attrs);
        initViews();
    }

    @SuppressLint("CustomViewStyleable")
    private void initTypedArray(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        try {
            mShowIndicator = array.getBoolean(R.styleable.BannerLayout_bl_showIndicator, true);
            mSpace = array.getDimensionPixelSize(R.styleable.BannerLayout_bl_indicatorSpace, 0);
            if (array.hasValue(R.styleable.BannerLayout_bl_indicatorSelectedSize)) {
                // The size string has the form "width*height" in dp, split on a literal asterisk,
                // so "8*4" gives width 8 and height 4. A part that is not an integer makes
                // Integer.parseInt throw NumberFormatException.
                String[] sizeSplit = TextUtils.split(array.getString(R.styleable
                        .BannerLayout_bl_indicatorSelectedSize), "\\*");
                mSelectedWidth = Utils.dp2px(getContext(), Integer.parseInt(sizeSplit[0]));
                if (sizeSplit.length > 1) {
                    mSelectedHeight = Utils.dp2px(getContext(), Integer.parseInt(sizeSplit[1]));
                } else {
                    mSelectedHeight = Utils.dp2px(getContext(), Integer.parseInt(sizeSplit[0]));
                }
            }
            if (array.hasValue(R.styleable.BannerLayout_bl_indicatorUnselectedSize)) {
                String[] sizeSplit = TextUtils.split(array.getString(R.styleable
                        .BannerLayout_bl_indicatorUnselectedSize), "\\*");
                mUnSelectedWidth = Utils.dp2px(getContext(), Integer.parseInt(sizeSplit[0]));
                if (sizeSplit.length > 1) {
                    mUnSelectedHeight = Utils.dp2px(getContext(), Integer.parseInt(sizeSplit[1]));
                } else {
                    mUnSelectedHeight = Utils.dp2px(getContext(), Integer.parseInt(sizeSplit[0]));
                }
            }
            mSelectedSrc = array.getResourceId(R.styleable.BannerLayout_bl_indicatorSelectedSrc, 0);
            mUnSelectedSrc = array.getResourceId(R.styleable.BannerLayout_bl_indicatorUnselectedSrc, 0);
        } finally {
            array.recycle();
        }
    }

    private void initViews() {
        if (mSpace > 0) {
            addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(
                        @NonNull Rect outRect,
                        @NonNull View view,
                        @NonNull RecyclerView parent,
                        @NonNull State state
                ) {
                    // Each dot gets half the space on both sides, so neighbouring dots end up
                    // mSpace apart. For example, a space of 10 gives 5 + 5 between dots and 5 at
                    // each end. An odd space such as 7 gives 3 per side through integer division.
                    outRect.left = outRect.right = mSpace / 2;
                }
            });
        }
        setFocusable(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        // Runs after initTypedArray, so the adapter receives the parsed sizes and drawables once,
        // at construction.
        setAdapter(mAdapter = initAdapter());
    }

    private BannerIndicatorAdapter initAdapter() {
        BannerIndicatorAdapter adapter = new BannerIndicatorAdapter();
        adapter.setSelectedSize(mSelectedWidth, mSelectedHeight);
        adapter.setUnSelectedSize(mUnSelectedWidth, mUnSelectedHeight);
        adapter.setSelectedSrc(mSelectedSrc);
        adapter.setUnSelectedSrc(mUnSelectedSrc);
        return adapter;
    }

    public void setDataCount(int count) {
        // A single item or an empty list shows no dots at all; two or more make the view visible.
        if (mShowIndicator && count > 1) {
            setVisibility(VISIBLE);
            mAdapter.setCount(count);
            // A new count always starts the highlight back at the first dot.
            setCurrentItem(0);
        } else {
            setVisibility(GONE);
        }
    }

    public void setCurrentItem(int index) {
        if (mShowIndicator) {
            mAdapter.setCurrentItem(index);
        }
    }
}
