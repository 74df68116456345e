/*
 * Supplies a grid view with a fixed column count, one spacing value and item sizes derived from
 * the available width, and loads each cell's cover image through Glide with center crop and
 * rounded corners. Instances come only from the nested Builder, whose build copies its values into
 * the private fields. The grid asks getItemSize, which combines getColumnCount and getSpacing, and
 * then getGridImageView, which prepares each item view's image view once and caches it in that
 * view's tag.
 */
package com.dratenia.hljcommonviewlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridImageView;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.transformations.RoundedCornersTransformation;

import java.util.List;

public class FixedColumnMediaGridInterface implements HljGridView.GridInterface<BaseMedia> {
    /**
     * One pixel gap used for both directions and every index.
     */
    private int space;
    private int columnCount;
    private int cornerRadius;

    @Override
    public View getItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_item___cv, parent, false);
    }

    @Override
    public void setViewValue(
            Context context, View itemView, int position, List<BaseMedia> list
    ) {

    }

    @Override
    public int getColumnCount(int i) {
        return columnCount;
    }

    /**
     * Ignores both the index and the measure type, so rows and columns share the same gap.
     */
    @Override
    public int getSpacing(int i, HljGridView.MeasureType type) {
        return space;
    }

    @Override
    public int getItemSize(int width, int i, HljGridView.MeasureType type) {
        int column = getColumnCount(i);
        // Splits the width left after the gaps between columns evenly, e.g. width 300, space 12, 3
        // columns gives (300 - 24) / 3 = 92. Integer division drops any remainder.
        return (width - getSpacing(i, HljGridView.MeasureType.HORIZONTAL) * (column - 1)) / column;
    }

    @Override
    public HljGridImageView getGridImageView(View itemView) {
        // The item view's tag caches the image view, so the first call finds R.id.photo, installs
        // the loader and stores it, and later calls on the same item view skip that setup. A tag
        // holding another type would make this cast throw ClassCastException.
        HljGridImageView gridImageView = (HljGridImageView) itemView.getTag();
        if (gridImageView == null) {
            gridImageView = itemView.findViewById(R.id.photo);
            gridImageView.setImageViewInterface(new HljGridImageView.GridImageViewInterface<BaseMedia>() {
                @Override
                public void load(
                        Context context, HljGridImageView imageView, BaseMedia object, int maxWidth, int maxHeight
                ) {
                    // CenterCrop runs first so the bitmap fills the cell, then the corners are
                    // rounded with cornerRadius and a margin of 0.
                    MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(cornerRadius, 0));
                    // Requests a cropped image sized to the cell's maxWidth and maxHeight; the
                    // same empty-image drawable shows while loading and on failure.
                    Glide.with(context)
                            .load(ImagePath.buildPath(object.getCoverPath())
                                    .width(maxWidth)
                                    .height(maxHeight)
                                    .cropPath())
                            .apply(new RequestOptions().transform(transformation).placeholder(R.mipmap.icon_empty_image).error(R.mipmap.icon_empty_image))
                            .into(imageView);
                }
            });
            itemView.setTag(gridImageView);
        }
        return gridImageView;
    }

    /**
     * Private, so the Builder is the only way to create and configure an instance.
     */
    private FixedColumnMediaGridInterface() {
    }

    public static class Builder {
        private int columnCount;
        private int space;
        private int cornerRadius;

        /**
         * Uses the default of 3 columns and leaves spacing and corner radius at 0; no setter
         * here changes the column count.
         */
        public Builder() {
            this.columnCount = 3;
        }

        /**
         * Converts the defaults of 4dp spacing and 15dp corner radius to pixels for this context's
         * density, unlike the no-argument constructor, which leaves both at 0.
         */
        public Builder(Context context) {
            this.columnCount = 3;
            this.space = CommonUtil.dp2px(context, 4);
            this.cornerRadius = CommonUtil.dp2px(context, 15);
        }

        /**
         * Takes pixels as given, with no dp conversion.
         */
        public Builder space(int space) {
            this.space = space;
            return this;
        }

        public Builder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Each call makes a new instance, so one Builder can produce several grid interfaces with
         * the same settings.
         */
        public FixedColumnMediaGridInterface build() {
            FixedColumnMediaGridInterface gridInterface = new FixedColumnMediaGridInterface();
            gridInterface.space = this.space;
            gridInterface.columnCount = this.columnCount;
            gridInterface.cornerRadius = this.cornerRadius;
            return gridInterface;
        }
    }
}
