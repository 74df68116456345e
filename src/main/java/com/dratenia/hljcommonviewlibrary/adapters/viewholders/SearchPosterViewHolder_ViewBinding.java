/*
 * Binds the single posterIv field of SearchPosterViewHolder from its item view and clears it on
 * unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchPosterViewHolder_ViewBinding implements Unbinder {
    private SearchPosterViewHolder target;

    @UiThread
    public SearchPosterViewHolder_ViewBinding(SearchPosterViewHolder target, View source) {
        this.target = target;

        // Requires a RoundedImageView under this id; the quoted field name labels the error when
        // it is missing.
        target.posterIv = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'posterIv'",
                RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPosterViewHolder target = this.target;
        // Throws on a second unbind because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.posterIv = null;
    }
}
