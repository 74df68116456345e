/*
 * Supplies HljGridView with everything it needs to lay out and fill a grid of comment media: the
 * cell layout, the column count, the spacing, the cell size, and a CommentMediaGridViewHolder for
 * each cell. Instances come only from the Builder, which converts its defaults from dp to pixels
 * with the caller's Context. setViewValue creates each cell's holder the first time, keeps it in
 * the view's tag, and reuses it later. getGridImageView reads that tag back to hand the grid the
 * cell's cover image view.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridImageView;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljcommonviewlibrary.R;

import java.util.List;

public class CommentMediaGridInterface implements HljGridView.GridInterface<BaseMedia> {

    /**
     * The gap between cells in pixels. The same value is returned for every measure direction.
     */
    private int space;
    private int columnCount;
    private int cornerRadius;
    private boolean forbidAutoPlay;

    /**
     * Private, so fields can only be set through the Builder.
     */
    private CommentMediaGridInterface() {

    }

    @Override
    public void setViewValue(Context context, View view, int position, List<BaseMedia> data) {
        // The holder stored in the tag is reused when a recycled cell is rebound, so Butter Knife
        // binding and the corner radius are applied only once per cell view.
        CommentMediaGridViewHolder holder = (CommentMediaGridViewHolder) view.getTag();
        if (holder == null) {
            holder = new CommentMediaGridViewHolder(view, cornerRadius);
            view.setTag(holder);
        }
        // The flag must be set before the data is bound, because the holder reads it while
        // configuring the video player.
        holder.setForbidAutoPlay(forbidAutoPlay);
        holder.setView(data.get(position), position);
    }

    @Override
    public View getItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_media_grid___cv, parent, false);
    }

    @Override
    public int getColumnCount(int width) {
        // Ignores the width argument, so the column count does not change with the grid's width.
        return columnCount;
    }

    @Override
    public int getSpacing(int width, HljGridView.MeasureType type) {
        return space;
    }

    @Override
    public int getItemSize(int width, int measureItemPos, HljGridView.MeasureType type) {
        // The position is passed where a width is expected, but both calls ignore their arguments
        // and return the stored fields.
        int count = getColumnCount(measureItemPos);
        int space = getSpacing(measureItemPos, HljGridView.MeasureType.HORIZONTAL);
        // Splits the width left after the gaps between columns. Example: width 300 px, space 18
        // px, count 3 gives (300 - 36) / 3 = 88 px. Integer division drops any remainder, and a
        // column count of 0 would throw ArithmeticException.
        return (width - space * (count - 1)) / count;
    }

    @Override
    public HljGridImageView getGridImageView(View view) {
        CommentMediaGridViewHolder holder = (CommentMediaGridViewHolder) view.getTag();
        // Returns null for a cell view that setViewValue has not yet tagged with a holder.
        return holder == null ? null : holder.getGridImageView();
    }

    public static class Builder {
        private int space;
        private int columnCount = 3;
        private int cornerRadius;
        private boolean forbidAutoPlay;

        /**
         * Default spacing is 6 dp and the default corner radius is 8 dp, both converted to pixels
         * using this context's screen density.
         */
        public Builder(Context context) {
            space = CommonUtil.dp2px(context, 6);
            cornerRadius = CommonUtil.dp2px(context, 8);
        }

        public Builder columnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public CommentMediaGridInterface build() {
            CommentMediaGridInterface gridInterface = new CommentMediaGridInterface();
            gridInterface.space = space;
            gridInterface.columnCount = columnCount;
            gridInterface.cornerRadius = cornerRadius;
            gridInterface.forbidAutoPlay = forbidAutoPlay;
            return gridInterface;
        }
    }
}
