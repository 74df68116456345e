/*
 * Binds the holder's imgPoster field to the view with id img_poster inside the given root,
 * throwing if that view is missing or of another type. unbind clears the field and may be called
 * only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.poster;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class MerchantPosterViewHolder_ViewBinding implements Unbinder {
    private MerchantPosterViewHolder target;

    @UiThread
    public MerchantPosterViewHolder_ViewBinding(
            MerchantPosterViewHolder target, View source) {
        this.target = target;

        target.imgPoster = Utils.findRequiredViewAsType(
                source, R.id.img_poster, "field 'imgPoster'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantPosterViewHolder target = this.target;
        // The first unbind nulls target, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPoster = null;
    }
}
