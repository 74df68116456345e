/*
 * Binds the poster item's rounded cover image and its two text views into the holder's fields by
 * view id. unbind clears those fields again, and calling it a second time throws.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchRankViewHolder$PosterItemViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder whose fields are filled here. unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private SearchRankViewHolder.PosterItemViewHolder target;

    @UiThread
    public SearchRankViewHolder$PosterItemViewHolder_ViewBinding(
            SearchRankViewHolder.PosterItemViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so the item
        // layout must contain all three views.
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source,
                R.id.tv_property,
                "field 'tvProperty'",
                TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_sub_title,
                "field 'tvSubTitle'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchRankViewHolder.PosterItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the item views.
        target.ivCover = null;
        target.tvProperty = null;
        target.tvSubTitle = null;
    }
}
