/*
 * Lays out one child view per data item in a fixed-column grid, delegating every sizing and
 * binding decision to a GridInterface. setDate keeps the children in step with the data and binds
 * each one. onMeasure sizes all cells alike, asks each cell's HljGridImageView to load its item,
 * and computes the total height from the row count. onLayout then places the cells by row and
 * column. Nothing is built, measured to a height, or laid out until a GridInterface is set.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of cells, one per item, whose layout, sizes and content come from a GridInterface:
 * columns, spacing, cell size, the cell view and its image.
 */
public class HljGridView extends ViewGroup {

    public enum MeasureType {
        HORIZONTAL, VERTICAL
    }

    public interface GridInterface<T> {
        View getItemView(ViewGroup parent);

        void setViewValue(Context context, View itemView, int position, List<T> data);

        int getColumnCount(int count);

        int getSpacing(int count, MeasureType type);

        int getItemSize(int width, int count, MeasureType type);

        HljGridImageView getGridImageView(View itemView);
    }

    public interface GridItemClickListener {
        void onItemClick(View view, int position);
    }

    private GridInterface gridInterface;
    private GridItemClickListener itemClickListener;
    /**
     * Copy of the last list passed to setDate; measuring reads it by index for image loading.
     */
    private final List<Object> data = new ArrayList<>();

    public HljGridView(Context context) {
        super(context);
    }

    public HljGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridInterface(GridInterface gridInterface) {
        this.gridInterface = gridInterface;
    }

    public void setItemClickListener(GridItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows one cell per item; views of earlier cells are reused.
     */
    @SuppressWarnings("unchecked")
    public void setDate(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Without an interface the data is kept but no views are built; setGridInterface does not
        // rebuild, so setDate must be called again afterwards.
        if (gridInterface == null) {
            return;
        }
        // Surplus children are removed from the end and missing ones appended, so existing views
        // stay in place and are rebound below.
        while (getChildCount() > data.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < data.size()) {
            final View itemView = gridInterface.getItemView(this);
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The index is looked up at click time, so it stays right after children are
                    // removed or added.
                    itemClickListener.onItemClick(v, indexOfChild(v));
                }
            });
            addView(itemView);
        }
        // Every cell is rebound, whether reused or new.
        for (int i = 0; i < data.size(); i++) {
            gridInterface.setViewValue(getContext(), getChildAt(i), i, data);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is taken as the width whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (gridInterface == null || count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // At least one column, so the row count and the column index never divide by zero.
        int columns = Math.max(1, gridInterface.getColumnCount(count));
        int itemWidth = gridInterface.getItemSize(contentWidth, count, MeasureType.HORIZONTAL);
        int itemHeight = gridInterface.getItemSize(contentWidth, count, MeasureType.VERTICAL);
        int verticalSpacing = gridInterface.getSpacing(count, MeasureType.VERTICAL);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            HljGridImageView imageView = gridInterface.getGridImageView(child);
            // loadData skips a repeat of the same item at the same size, so repeated measure
            // passes do not reload images.
            if (imageView != null && i < data.size()) {
                imageView.loadData(data.get(i), itemWidth, itemHeight);
            }
        }
        // Ceiling division: 5 cells in 3 columns gives (5 + 2) / 3 = 2 rows, so the height is 2 ×
        // itemHeight + 1 × verticalSpacing plus padding.
        int rows = (count + columns - 1) / columns;
        int height = rows * itemHeight + (rows - 1) * verticalSpacing + getPaddingTop() +
                getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (gridInterface == null || count == 0) {
            return;
        }
        int columns = Math.max(1, gridInterface.getColumnCount(count));
        int horizontalSpacing = gridInterface.getSpacing(count, MeasureType.HORIZONTAL);
        int verticalSpacing = gridInterface.getSpacing(count, MeasureType.VERTICAL);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // With 3 columns, cell 4 lands in column 1, row 1: one cell width plus horizontal
            // spacing from the left padding, and one cell height plus vertical spacing from the
            // top padding.
            int column = i % columns;
            int row = i / columns;
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + horizontalSpacing);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + verticalSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child
                    .getMeasuredHeight());
        }
    }
}
