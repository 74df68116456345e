/*
 * Binds the llPoster field of the poster holder to its view and clears it again on unbind,
 * implementing ButterKnife's Unbinder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelChannelRankPosterViewHolder_ViewBinding implements Unbinder {
    private HotelChannelRankPosterViewHolder target;

    @UiThread
    public HotelChannelRankPosterViewHolder_ViewBinding(
            HotelChannelRankPosterViewHolder target,
            View source) {
        this.target = target;

        // Throws if the source view has no ll_poster child of type LinearLayout, and names the
        // field in the message.
        target.llPoster = Utils.findRequiredViewAsType(source,
                R.id.ll_poster,
                "field 'llPoster'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelChannelRankPosterViewHolder target = this.target;
        // target is set to null on the first unbind, so a second call fails with this exception
        // instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the holder's view field so that it no longer refers to the view.
        target.llPoster = null;
    }
}
