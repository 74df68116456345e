/*
 * Combines an auto-playing BannerPager and a BannerIndicator inside a CardView with rounded
 * corners and no elevation. Both children are built from the same AttributeSet, so one XML tag
 * configures the card, the pager and the dots. Data goes in through setData, which passes the list
 * to the pager and its size to the indicator. When the pager settles on a page, its page-changed
 * callback moves the indicator's highlight.
 */
package com.dratenia.hlj_widget.recycler.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dratenia.hlj_widget.R;
import com.dratenia.hlj_widget.recycler.banner.interfaces.BannerViewHolderCreator;
import com.dratenia.hlj_widget.utils.Utils;

import java.util.List;

public class BannerLayout<T> extends CardView {
    private int mRadius;
    private int mIndicatorMarginLeft;
    private int mIndicatorMarginTop;
    private int mIndicatorMarginRight;
    private int mIndicatorMarginBottom;

    private BannerIndicator mIndicator;
    private BannerPager<T> mViewPager;

    public BannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(attrs);
        initViews(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void initTypedArray(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        try {
            // The corner radius defaults to 10dp when bl_radius is absent.
            mRadius = array.getDimensionPixelSize(R.styleable.BannerLayout_bl_radius, Utils.dp2px(getContext(), 10));

            mIndicatorMarginLeft = array.getDimensionPixelSize(R.styleable.BannerLayout_bl_indicatorMarginLeft, 0);
            mIndicatorMarginTop = array.getDimensionPixelSize(R.styleable.BannerLayout_bl_indicatorMarginTop, 0);
            mIndicatorMarginRight = array.getDimensionPixelSize(R.styleable.BannerLayout_bl_indicatorMarginRight, 0);
            // Only the bottom margin has a non-zero default, 4dp, so the dots sit just above the
            // card's lower edge.
            mIndicatorMarginBottom = array.getDimensionPixelSize(R.styleable.BannerLayout_bl_indicatorMarginBottom,
                    Utils.dp2px(getContext(), 4));
        } finally {
            array.recycle();
        }
    }

    private void initViews(AttributeSet attrs) {
        setRadius(mRadius);
        setCardElevation(0);
        // The pager is added before the indicator, so the indicator is drawn on top of the pages.
        initViewPager(attrs);
        initIndicator(attrs);
    }

    private void initViewPager(AttributeSet attrs) {
        mViewPager = new BannerPager<>(getContext(), attrs);
        mViewPager.setOnPageChangedListener(position -> {
            // The listener is registered before initIndicator runs, so mIndicator can still be
            // null if a callback arrives before it is created.
            if (mIndicator != null) {
                mIndicator.setCurrentItem(position);
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mViewPager, layoutParams);
    }

    private void initIndicator(AttributeSet attrs) {
        mIndicator = new BannerIndicator(getContext(), attrs);
        LayoutParams indicatorLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The dots are centred horizontally at the bottom of the card and shifted by the
        // configured margins.
        indicatorLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayoutParams.setMargins(mIndicatorMarginLeft,
                mIndicatorMarginTop,
                mIndicatorMarginRight,
                mIndicatorMarginBottom);
        addView(mIndicator, indicatorLayoutParams);
    }

    /**
     * Set this before setData, because without a creator the pager's adapter creates no view
     * holder.
     */
    public void setViewHolderCreator(BannerViewHolderCreator<T> viewHolderCreator) {
        mViewPager.setViewHolderCreator(viewHolderCreator);
    }

    /**
     * 设置数据
     *
     * @param list 图片数据
     */
    public void setData(List<T> list) {
        // A null or empty list hides the whole card and leaves the pager and the indicator
        // untouched.
        if (list != null && !list.isEmpty()) {
            setVisibility(VISIBLE);
            if (mViewPager != null) {
                mViewPager.setData(list);
            }
            if (mIndicator != null) {
                mIndicator.setDataCount(list.size());
            }
        } else {
            setVisibility(GONE);
        }
    }
}
