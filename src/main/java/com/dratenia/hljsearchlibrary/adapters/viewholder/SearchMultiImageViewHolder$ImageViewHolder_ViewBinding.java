/*
 * Finds img_cover in the item view as a RoundedImageView and stores it in
 * SearchMultiImageViewHolder.ImageViewHolder.imgCover, and clears that reference again in unbind.
 * The lookup is required, so construction fails when the layout lacks that view or it has another
 * type.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchMultiImageViewHolder$ImageViewHolder_ViewBinding implements Unbinder {
    private SearchMultiImageViewHolder.ImageViewHolder target;

    @UiThread
    public SearchMultiImageViewHolder$ImageViewHolder_ViewBinding(SearchMultiImageViewHolder.ImageViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMultiImageViewHolder.ImageViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
    }
}
