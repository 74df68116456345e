/*
 * Places all children except the last as tags that flow left to right and wrap, up to maxLineCount
 * lines, and places the last child as an expand button after the last tag that fit. onMeasure
 * measures each child and writes its offset inside the padding into the custom LayoutParams x and
 * y. It also records how many tags fit in tagCount and whether the button shows in
 * actualShowExpandButton. onLayout reads those values, so it relies on the preceding measure pass.
 * Tags that did not fit, and a hidden button, get zero-size bounds.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.R;

/**
 * 带展开按钮的流布局, 最后一个子view作为展开按钮
 */

public class QaFlowLayout2 extends ViewGroup {

    private int     mHorizontalSpacing = 0;
    private int     mVerticalSpacing   = 0;
    /**
     * Read from maxLinesCount, default 2; tags that would need a further line are left out.
     */
    private int     maxLineCount;
    /**
     * Only the first tagCount children get laid out; the rest are given no space.
     */
    private int     tagCount;                    // 当前布局中实际放置的标签数量.
    /**
     * Set by onMeasure when the button gets a position, either because it is forced or because
     * tags overflowed.
     */
    private boolean actualShowExpandButton;
    /**
     * Shows the button even when every tag fits.
     */
    private boolean       forceShowExpandButton;

    public QaFlowLayout2(Context context) {
        this(context, null);
    }

    public QaFlowLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QaFlowLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing,
                    0);
            mVerticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            maxLineCount = a.getInt(R.styleable.FlowLayout_maxLinesCount, 2);
        } finally {
            a.recycle();
        }
    }

    public int getMaxLineCount() {
        return maxLineCount;
    }

    public void setForceShowExpandButton(boolean forceShowExpandButton) {
        this.forceShowExpandButton = forceShowExpandButton;
    }

    public void setMaxLineCount(int maxLineCount) {
        if (maxLineCount != this.maxLineCount) {
            this.maxLineCount = maxLineCount;
            requestLayout();
        }
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        if (horizontalSpacing != mHorizontalSpacing) {
            this.mHorizontalSpacing = horizontalSpacing;
            requestLayout();
        }
    }

    public void setVerticalSpacing(int verticalSpacing) {
        if (verticalSpacing != mVerticalSpacing) {
            this.mVerticalSpacing = verticalSpacing;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available to tags inside the horizontal padding.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // Reset on each pass because onLayout trusts these values.
        tagCount = 0;
        actualShowExpandButton = false;

        // 如果Flowlayout内部包含的childView数量为0, 直接调用父类计算大小.
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 最后一个view是作为展开按钮的view,在最后遍历时需要忽略该view.
        View expandButtonView = getChildAt(count - 1);
        // 当前所在行的索引值.
        int currentLineIndex = 0;
        // 强制要求展示子标签,或者展示的标签大于最大展示行数时,需要预留"全文"按钮的宽度.
        measureChild(expandButtonView, widthMeasureSpec, heightMeasureSpec);
        // The button is measured first so its width can be reserved on the last allowed line.
        int expandButtonWidth = expandButtonView.getMeasuredWidth();
        // 当前布局中使用的宽度.
        int usedWidth = 0;
        // 当前布局中使用的高度,即children的总高度.
        int lineHeight = 0;
        int usedHeight = 0;
        // 标识标签是否超出了最大行数.
        boolean expandButtonNewLine = false;
        // 遍历计算所有children的size和position.
        for (int index = 0; index < count - 1; index++) {
            View child = getChildAt(index);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            if (lp.leftMargin + usedWidth + child.getMeasuredWidth() + lp.rightMargin + (currentLineIndex
                    == maxLineCount - 1 && (forceShowExpandButton || index != count - 2) ? (expandButtonWidth +
                    mHorizontalSpacing) : 0) > sizeWidth) {
                // 换行.
                currentLineIndex++;
                // Reaching maxLineCount leaves this tag and all later ones out; tagCount stays at
                // the number already placed.
                if (currentLineIndex == maxLineCount) {
                    expandButtonNewLine = true;
                    break;
                }
                tagCount++;
                int newX = lp.leftMargin;
                // A new line starts below the previous line's tallest child plus the vertical
                // spacing.
                int newY = usedHeight + lineHeight + mVerticalSpacing;
                usedHeight = newY;
                // usedWidth always ends with one horizontal spacing, so the next tag or the button
                // starts one spacing after this tag.
                usedWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin +
                        mHorizontalSpacing;
                lineHeight = child.getMeasuredHeight();
                lp.x = newX;
                lp.y = newY;
            } else {
                // 不需要换行.
                tagCount++;
                int newX = usedWidth;
                int newY = usedHeight;
                usedWidth += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin +
                        mHorizontalSpacing;
                // A line is as tall as its tallest tag.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                lp.x = newX;
                lp.y = newY;
            }
        }
        // The button is shown only when forced or when tags overflowed; otherwise it is measured
        // but given no space.
        if ((forceShowExpandButton || expandButtonNewLine)) {
            actualShowExpandButton = true;
            LayoutParams lp = (LayoutParams) getChildAt(count - 1).getLayoutParams();
            // The button starts a line of its own when it does not fit after the last placed tag,
            // even if that line exceeds maxLineCount.
            if (lp.leftMargin + usedWidth + expandButtonWidth > sizeWidth) {
                // 换行.
                int newY = usedHeight + lineHeight + mVerticalSpacing;
                usedHeight = newY;
                lineHeight = getChildAt(count - 1).getMeasuredHeight();
                lp.x = lp.leftMargin;
                lp.y = newY;
            } else {
                // 不需要换行.
                lp.x = usedWidth;
                lp.y = usedHeight;
            }
        }

        // Only the last line's height is added here; earlier lines are already counted in
        // usedHeight.
        usedHeight += getPaddingTop() + getPaddingBottom() + lineHeight;

        int measuredWidth = resolveSize(sizeWidth, widthMeasureSpec);
        int realHeight = resolveSize(usedHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Offsets from onMeasure are relative to the padding box.
        for (int index = 0; index < tagCount; index++) {
            View child = getChildAt(index);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(paddingLeft + lp.x, paddingTop + lp.y, paddingLeft + lp.x + child.getMeasuredWidth(),
                    paddingTop + lp.y + child.getMeasuredHeight());
        }
        // Tags that did not fit get zero-size bounds at the origin.
        for (int index = tagCount; index < getChildCount() - 1; index++) {
            getChildAt(index).layout(0, 0, 0, 0);
        }
        if (actualShowExpandButton) {
            // 把展开/收起按钮放置到最后一个位置.
            View child = getChildAt(getChildCount() - 1);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(paddingLeft + lp.x, paddingTop + lp.y, paddingLeft + lp.x + child.getMeasuredWidth(),
                    paddingTop + lp.y + child.getMeasuredHeight());
        } else if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).layout(0, 0, 0, 0);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass, which keeps the casts in onMeasure valid. Other
        // params are converted by generateLayoutParams(ViewGroup.LayoutParams), keeping their size
        // and margins.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        LayoutParams lp = new LayoutParams(p.width, p.height);
        if (p instanceof MarginLayoutParams) {
            MarginLayoutParams mp = (MarginLayoutParams) p;
            lp.setMargins(mp.leftMargin, mp.topMargin, mp.rightMargin, mp.bottomMargin);
        }
        return lp;
    }

    /**
     * XML layout attributes are not read: every inflated child gets WRAP_CONTENT and zero margins.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends MarginLayoutParams {

        /**
         * Offset of the child inside the padding, written by onMeasure and read by onLayout.
         */
        public int x;
        public int y;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
