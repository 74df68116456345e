/*
 * Tells HljGridView how to lay out and fill a grid of Photo items: three columns, the spacing
 * given at construction, and a cell side derived from the available width. Each cell is inflated
 * from a layout, and its image view is looked up once, given a Glide loader and cached in the
 * cell's tag so later calls skip the lookup. The loader reads cornerRadius each time it loads, so
 * a change applies to images loaded afterwards.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridImageView;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.transformations.RoundedCornersTransformation;
import com.dratenia.hljmerchanthomelibrary.R;

import java.util.List;

/**
 * The photo grid of a note on the merchant home: three square, rounded, center-cropped photos a
 * row with the given spacing.
 */
public class MerchantNoteGridInterface implements HljGridView.GridInterface<Photo> {

    private final int space;
    /**
     * 0 until setCornerRadius is called, which gives square corners.
     */
    private int cornerRadius;

    public MerchantNoteGridInterface(int space) {
        this.space = space;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photos_item___cv, parent, false);
    }

    @Override
    public void setViewValue(Context context, View itemView, int position, List<Photo> data) {
    }

    @Override
    public int getColumnCount(int count) {
        return 3;
    }

    @Override
    public int getSpacing(int count, HljGridView.MeasureType type) {
        return space;
    }

    @Override
    public int getItemSize(int width, int count, HljGridView.MeasureType type) {
        // The gaps between the three columns are subtracted, then the rest is split evenly: width
        // 300 and space 15 give (300 − 30) / 3 = 90. Integer division drops the remainder, so
        // width 301 also gives 90.
        return (width - space * (getColumnCount(count) - 1)) / getColumnCount(count);
    }

    @Override
    public HljGridImageView getGridImageView(View itemView) {
        // The tag holds the cached image view; on the first call for a cell it is null.
        HljGridImageView gridImageView = (HljGridImageView) itemView.getTag();
        if (gridImageView == null) {
            gridImageView = itemView.findViewById(R.id.photo);
            gridImageView.setImageViewInterface(new HljGridImageView.GridImageViewInterface<Photo>() {
                @Override
                public void load(
                        Context context,
                        HljGridImageView imageView,
                        Photo photo,
                        int maxWidth,
                        int maxHeight) {
                    // Applied in order: first crop to fill the cell, then round the corners of
                    // that result with the current radius.
                    MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(),
                            new RoundedCornersTransformation(cornerRadius, 0));
                    Glide.with(context)
                            .load(ImagePath.buildPath(photo.getImagePath())
                                    .width(maxWidth)
                                    .height(maxHeight)
                                    .cropPath())
                            .apply(new RequestOptions().transform(transformation))
                            .into(imageView);
                }
            });
            itemView.setTag(gridImageView);
        }
        return gridImageView;
    }
}
