/*
 * Measures and places children by reading flex values straight from Yoga nodes. onMeasure sizes
 * the layout from its node or the parent's spec, measures each child against its node, then widens
 * growing children into free main-axis space. onLayout spreads the remaining space per
 * justifyContent, aligns each child on the cross axis and places absolute children by their edge
 * positions. Nodes of children that are not layouts live in a map that the remove methods keep in
 * step with the children.
 */
package com.dratenia.hljdynamiclibrary.yoga.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaPositionType;

import java.util.HashMap;
import java.util.Map;

/**
 * A container whose children are placed by the flex values of their Yoga nodes: one line along
 * the flex direction, with fixed, percent or wrapped sizes, margins, flex grow, justify and align,
 * and absolutely positioned children. The layout's own node holds its size and flex values.
 */
public class YogaLayout extends ViewGroup {

    /**
     * Holds this layout's own size, direction, justify and align values; a parent YogaLayout reads
     * this node for it, not any node in its own map.
     */
    private final YogaNode yogaNode;
    /**
     * Nodes of children that are not layouts, keyed by the child view; filled by addView(View,
     * YogaNode) or on first use by getYogaNodeForView.
     */
    private final Map<View, YogaNode> childNodes = new HashMap<>();

    public YogaLayout(Context context) {
        super(context);
        yogaNode = YogaNode.create();
    }

    public YogaNode getYogaNode() {
        return yogaNode;
    }

    /**
     * For a YogaLayout child the stored node is never read, since that child's own node wins.
     */
    public void addView(View child, YogaNode node) {
        childNodes.put(child, node);
        addView(child);
    }

    /**
     * The node of a child; a YogaLayout child brings its own, a child added without one gets an
     * empty node.
     */
    public YogaNode getYogaNodeForView(View child) {
        if (child instanceof YogaLayout) {
            return ((YogaLayout) child).getYogaNode();
        }
        YogaNode node = childNodes.get(child);
        // The node made here is kept, so later passes read the same node for this child.
        if (node == null) {
            node = YogaNode.create();
            childNodes.put(child, node);
        }
        return node;
    }

    /**
     * A child's content changed: lay the children out again.
     */
    public void invalidate(View child) {
        requestLayout();
        invalidate();
    }

    @Override
    public void removeView(View view) {
        // Dropping the entry means a view added again with plain addView starts from a new, empty
        // node.
        childNodes.remove(view);
        super.removeView(view);
    }

    @Override
    public void removeAllViews() {
        childNodes.clear();
        super.removeAllViews();
    }

    private boolean isRow() {
        YogaFlexDirection direction = yogaNode.getFlexDirection();
        return direction == YogaFlexDirection.ROW || direction == YogaFlexDirection.ROW_REVERSE;
    }

    /**
     * Unset Yoga values read as NaN, so NaN means undefined here.
     */
    private static boolean defined(float value) {
        return !Float.isNaN(value);
    }

    /** A node's size on one axis: points, a percent of the available size, or -1 when auto. */
    private static int nodeSize(float points, float percent, int available) {
        // Points win over percent: width 120 gives 120 whatever is available; only 50 percent with
        // 300 available gives 150; a percent with nothing available (0) falls back to -1, auto.
        if (defined(points)) {
            return Math.round(points);
        }
        if (defined(percent) && available > 0) {
            return Math.round(available * percent / 100f);
        }
        return -1;
    }

    private static int childSpec(int size, int available) {
        // A known size measures exactly; an auto size may take up to the available space, or is
        // unbounded when available is 0, which specAvailable returns for an unspecified spec.
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return available > 0 ? MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST) :
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private static int specAvailable(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(spec);
    }

    private int margin(YogaNode node, YogaEdge edge) {
        // Math.round turns an unset (NaN) margin into 0.
        return Math.round(node.getMargin(edge));
    }

    private void measureChild(View child, YogaNode node, int availableWidth, int availableHeight) {
        int width = nodeSize(node.getWidth(), node.getWidthPercent(), availableWidth);
        int height = nodeSize(node.getHeight(), node.getHeightPercent(), availableHeight);
        float ratio = node.getAspectRatio();
        // With one side known and a positive ratio the other follows: width 200 and ratio 2 give
        // height 100, height 90 and ratio 1.5 give width 135; with both or neither known the ratio
        // is ignored.
        if (defined(ratio) && ratio > 0) {
            if (width >= 0 && height < 0) {
                height = Math.round(width / ratio);
            } else if (height >= 0 && width < 0) {
                width = Math.round(height * ratio);
            }
        }
        child.measure(childSpec(width, availableWidth), childSpec(height, availableHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout's own node comes first, then an EXACTLY spec; -1 after both means that side
        // wraps its content.
        int ownWidth = nodeSize(yogaNode.getWidth(), yogaNode.getWidthPercent(),
                specAvailable(widthMeasureSpec));
        int ownHeight = nodeSize(yogaNode.getHeight(), yogaNode.getHeightPercent(),
                specAvailable(heightMeasureSpec));
        if (ownWidth < 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            ownWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (ownHeight < 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            ownHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Children get the own size less padding, or the parent's limit less padding when
        // wrapping; Math.max keeps it at 0 or more, and 0 means no limit for children.
        int availableWidth = Math.max(0,
                (ownWidth >= 0 ? ownWidth : specAvailable(widthMeasureSpec)) - horizontalPadding);
        int availableHeight = Math.max(0,
                (ownHeight >= 0 ? ownHeight : specAvailable(heightMeasureSpec)) - verticalPadding);
        boolean row = isRow();
        int mainUsed = 0;
        int crossUsed = 0;
        float growSum = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            YogaNode node = getYogaNodeForView(child);
            measureChild(child, node, availableWidth, availableHeight);
            // Absolute children are measured but add nothing to the line's size or to flex grow.
            if (node.getPositionType() == YogaPositionType.ABSOLUTE) {
                continue;
            }
            int w = child.getMeasuredWidth() + margin(node, YogaEdge.LEFT) + margin(node,
                    YogaEdge.RIGHT);
            int h = child.getMeasuredHeight() + margin(node, YogaEdge.TOP) + margin(node,
                    YogaEdge.BOTTOM);
            // Along the main axis sizes add up with margins; across it the largest child with
            // margins sets the line's thickness.
            mainUsed += row ? w : h;
            crossUsed = Math.max(crossUsed, row ? h : w);
            growSum += node.getFlexGrow();
        }
        // Free space exists only when the own main size is fixed; a wrapping main axis gives 0, so
        // flex grow then does nothing.
        int mainAvailable = row ? (ownWidth >= 0 ? availableWidth : 0) : (ownHeight >= 0 ?
                availableHeight : 0);
        // Flex grow shares the free space of a fixed main size among the growing children.
        if (growSum > 0 && mainAvailable > mainUsed) {
            int free = mainAvailable - mainUsed;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                YogaNode node = getYogaNodeForView(child);
                if (child.getVisibility() == GONE || node.getFlexGrow() <= 0 || node
                        .getPositionType() == YogaPositionType.ABSOLUTE) {
                    continue;
                }
                // Example: 300 available, 200 used, children growing 1 and 3: free is 100 and they
                // gain 25 and 75.
                int extra = Math.round(free * node.getFlexGrow() / growSum);
                // The grown child is re-measured exactly, main size plus its share and cross size
                // as first measured.
                if (row) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra,
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                } else {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(),
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight() + extra,
                                    MeasureSpec.EXACTLY));
                }
            }
            mainUsed = mainAvailable;
        }
        // A fixed own size wins; otherwise the size is the line's length or thickness plus
        // padding, and resolveSize then lets the parent's spec cap or override it.
        int width = ownWidth >= 0 ? ownWidth : (row ? mainUsed : crossUsed) + horizontalPadding;
        int height = ownHeight >= 0 ? ownHeight : (row ? crossUsed : mainUsed) + verticalPadding;
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()),
                widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean row = isRow();
        YogaFlexDirection direction = yogaNode.getFlexDirection();
        // Reverse directions place children in child order starting from the far end of the main
        // axis.
        boolean reverse = direction == YogaFlexDirection.ROW_REVERSE
                || direction == YogaFlexDirection.COLUMN_REVERSE;
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int mainSize = row ? innerWidth : innerHeight;
        int crossSize = row ? innerHeight : innerWidth;
        int used = 0;
        int count = 0;
        // Totals the main-axis space of children in the line, margins included, and counts them
        // for justify.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            YogaNode node = getYogaNodeForView(child);
            if (child.getVisibility() == GONE || node.getPositionType() == YogaPositionType
                    .ABSOLUTE) {
                continue;
            }
            used += row ? child.getMeasuredWidth() + margin(node, YogaEdge.LEFT) + margin(node,
                    YogaEdge.RIGHT) : child.getMeasuredHeight() + margin(node,
                    YogaEdge.TOP) + margin(node, YogaEdge.BOTTOM);
            count++;
        }
        // Overflow gives no negative free space, so justify cannot shift children before the
        // start.
        int free = Math.max(0, mainSize - used);
        int position = 0;
        int gap = 0;
        YogaJustify justify = yogaNode.getJustifyContent();
        // With 90 free and three children: CENTER starts at 45, FLEX_END at 90, SPACE_BETWEEN puts
        // 45 between, SPACE_AROUND 30 between and 15 first, SPACE_EVENLY 22 between and first; any
        // other value, or too few children, packs them at the start.
        if (justify == YogaJustify.CENTER) {
            position = free / 2;
        } else if (justify == YogaJustify.FLEX_END) {
            position = free;
        } else if (justify == YogaJustify.SPACE_BETWEEN && count > 1) {
            gap = free / (count - 1);
        } else if (justify == YogaJustify.SPACE_AROUND && count > 0) {
            gap = free / count;
            position = gap / 2;
        } else if (justify == YogaJustify.SPACE_EVENLY && count > 0) {
            gap = free / (count + 1);
            position = gap;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            YogaNode node = getYogaNodeForView(child);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Absolute children skip the line: left wins over right and top over bottom, no edge
            // set means 0, and offsets count from inside the padding; right 10 on a 20-wide child
            // in a 100-wide inner box gives x 70.
            if (node.getPositionType() == YogaPositionType.ABSOLUTE) {
                float left = node.getPosition(YogaEdge.LEFT);
                float top = node.getPosition(YogaEdge.TOP);
                float right = node.getPosition(YogaEdge.RIGHT);
                float bottom = node.getPosition(YogaEdge.BOTTOM);
                int x = defined(left) ? Math.round(left) : defined(right) ? innerWidth - w -
                        Math.round(right) : 0;
                int y = defined(top) ? Math.round(top) : defined(bottom) ? innerHeight - h -
                        Math.round(bottom) : 0;
                x += getPaddingLeft();
                y += getPaddingTop();
                child.layout(x, y, x + w, y + h);
                continue;
            }
            int mainStart = margin(node, row ? YogaEdge.LEFT : YogaEdge.TOP);
            int mainEnd = margin(node, row ? YogaEdge.RIGHT : YogaEdge.BOTTOM);
            int crossStart = margin(node, row ? YogaEdge.TOP : YogaEdge.LEFT);
            int crossEnd = margin(node, row ? YogaEdge.BOTTOM : YogaEdge.RIGHT);
            int childMain = row ? w : h;
            int childCross = row ? h : w;
            // AUTO defers to the layout's alignItems; only CENTER and FLEX_END move a child, any
            // other value keeps it at its start margin.
            YogaAlign align = node.getAlignSelf() == YogaAlign.AUTO ? yogaNode.getAlignItems() :
                    node.getAlignSelf();
            int cross = crossStart;
            if (align == YogaAlign.CENTER) {
                cross = crossStart + (crossSize - crossStart - crossEnd - childCross) / 2;
            } else if (align == YogaAlign.FLEX_END) {
                cross = crossSize - crossEnd - childCross;
            }
            // In reverse the child's end margin is met first, and main is measured back from the
            // far end.
            position += reverse ? mainEnd : mainStart;
            int main = reverse ? mainSize - position - childMain : position;
            int x = getPaddingLeft() + (row ? main : cross);
            int y = getPaddingTop() + (row ? cross : main);
            child.layout(x, y, x + w, y + h);
            // Advances past the child, its trailing margin and the justify gap.
            position += childMain + (reverse ? mainStart : mainEnd) + gap;
        }
    }
}
