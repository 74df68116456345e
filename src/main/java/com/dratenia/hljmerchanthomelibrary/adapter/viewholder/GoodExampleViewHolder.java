/*
 * Displays a GoodExample's image by having Glide load a cropped image URL into the item view
 * itself, which is cast to an ImageView.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.model.GoodExample;

public class GoodExampleViewHolder extends BaseViewHolder<GoodExample> {
    @Override
    protected void setViewData(Context context, GoodExample model, int position, int type) {
        // The crop size comes from the item view's layout-param width and height, not from its
        // measured size, so the layout must set pixel sizes for the requested crop to match.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getImage()
                        .getImagePath())
                        .width(itemView.getLayoutParams().width)
                        .height(itemView.getLayoutParams().height)
                        .cropPath())
                .into(((ImageView) itemView));
    }

    protected GoodExampleViewHolder() {
        super(null);
    }
}
