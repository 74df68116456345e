/*
 * Draws one photo in a draggable cell. Binding skips a null item, rounds the card's corners when
 * radius is positive, shows the cover and delete views, and loads the image into the cover with
 * Glide.
 */
package com.dratenia.hljimagelibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class DraggableCommunityImageViewHolder extends BaseDraggableItemViewHolder<Photo> {

    @Override
    protected void setViewData(Context context, Photo item, int itemPosition, int itemViewType) {
        if (item == null) {
            return;
        }
        if (radius > 0) {
            ((CardView) itemView).setRadius(radius);
        }
        imgCover.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.VISIBLE);
        // Paths that do not start with "http", such as local files, load unchanged. Web URLs are
        // rewritten by ImagePath into a square crop of imageWidth by imageWidth.
        String imagePath = !item.getImagePath()
                .startsWith("http") && !item.getImagePath()
                .startsWith("https") ? item.getImagePath() : ImagePath
                .buildPath(item.getImagePath())
                .width(imageWidth)
                .height(imageWidth)
                .cropPath();

        // The empty-image placeholder stays in the cover while Glide loads the picture.
        Glide.with(context)
                .load(imagePath)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
    }

    private int radius;

    ImageView imgCover;
    ImageView btnDelete;

    private int imageWidth;

    protected DraggableCommunityImageViewHolder() {
        super(null);
    }

}
