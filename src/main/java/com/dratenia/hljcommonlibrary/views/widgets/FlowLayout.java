/*
 * Places children in onMeasure and only applies the result in onLayout. onMeasure walks the
 * children in order and wraps lines; it stores each child's offset, and whether the child falls
 * within the line limit, in its FlowLayout.LayoutParams. onLayout adds the padding to those
 * offsets and gives hidden children an empty frame. The generate and check overrides make sure
 * every child carries these params. addView2, getCheckedIndex and setCheckedChild add
 * single-choice handling over checkable children.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;

import com.dratenia.hljcommonlibrary.R;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit.
 * Children past maxLinesCount lines (when set) are not shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gaps in pixels between children on a line and between lines, read from the layout attributes
     * with 0 as the default.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Number of lines shown; 0 or below shows every line.
     */
    private int maxLineCount;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // recycle sits in finally, so the TypedArray is returned even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing,
                    0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            maxLineCount = a.getInt(R.styleable.FlowLayout_maxLinesCount, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * 0 for no limit.
     */
    public void setMaxLineCount(int maxLineCount) {
        // Only a changed value triggers a new layout.
        if (maxLineCount != this.maxLineCount) {
            this.maxLineCount = maxLineCount;
            requestLayout();
        }
    }

    /**
     * Adds a checkable child of a single-choice group: checking it unchecks the other children.
     */
    public void addView2(View child, ViewGroup.LayoutParams params) {
        addView(child, params);
        // Only a CompoundButton gets the listener, and it replaces any listener the button had.
        // Other Checkable children are not kept single-choice by this method.
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setOnCheckedChangeListener((button, isChecked) -> {
                // Reacts only to a check; unchecking a button leaves the others as they are, so no
                // child may end up checked.
                if (!isChecked) {
                    return;
                }
                for (int i = 0; i < getChildCount(); i++) {
                    View other = getChildAt(i);
                    // Every other Checkable child is unchecked, including ones added with plain
                    // addView.
                    if (other != button && other instanceof Checkable) {
                        ((Checkable) other).setChecked(false);
                    }
                }
            });
        }
    }

    /**
     * The index of the checked child, or -1 when none is checked.
     */
    public int getCheckedIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable && ((Checkable) child).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * getChildAt gives null for an index out of range, which fails the instanceof test, so a bad
     * index does nothing. Other children are unchecked only through a listener such as the one
     * addView2 sets.
     */
    public void setCheckedChild(int index) {
        View child = getChildAt(index);
        if (child instanceof Checkable) {
            ((Checkable) child).setChecked(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for a line, inside the padding.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() -
                getPaddingRight();
        // With an UNSPECIFIED width there is no wrapping; every child goes on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int line = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A gone child is marked as not shown and takes no space or spacing.
            if (child.getVisibility() == GONE) {
                lp.shown = false;
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            // x > 0 puts a child wider than the line alone on the current line, instead of leaving
            // an empty line before it. With a width of 300, spacing 10 and children 120 wide, the
            // first two start at 0 and 130, and x becomes 260. The third would end at 380, so it
            // wraps.
            if (x > 0 && !unbounded && x + childWidth > sizeWidth) {
                line++;
                x = 0;
                // A line past the limit gets no vertical spacing, so the height ends at the bottom
                // of the last shown line without a trailing gap.
                y += lineHeight + (maxLineCount > 0 && line >= maxLineCount ? 0 : verticalSpacing);
                lineHeight = 0;
            }
            // A child past the limit is skipped before x moves, so x stays 0, no further wrap
            // happens, and line and y stop growing.
            lp.shown = maxLineCount <= 0 || line < maxLineCount;
            if (!lp.shown) {
                continue;
            }
            // Offsets are relative to the padding box and include the child's own start margins;
            // onLayout adds the padding.
            lp.x = x + lp.leftMargin;
            lp.y = y + lp.topMargin;
            x += childWidth + horizontalSpacing;
            // The width leaves out the spacing after the last child of a line.
            maxWidth = Math.max(maxWidth, x - horizontalSpacing);
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Height is the top of the last shown line plus that line's tallest child, margins
        // included.
        int usedHeight = y + lineHeight + getPaddingTop() + getPaddingBottom();
        int usedWidth = maxWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize caps the size at an AT_MOST limit and uses an EXACTLY size as given.
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec),
                resolveSize(usedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || !lp.shown) {
                // A zero-size frame at the origin makes a child past the limit take no area.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + lp.x;
            int top = getPaddingTop() + lp.y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child
                    .getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast each child's params to FlowLayout.LayoutParams; these
        // overrides make every child carry them.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the given params are MarginLayoutParams.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) :
                new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * x and y are written by onMeasure and read by onLayout.
         */
        int x;
        int y;
        boolean shown = true;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
