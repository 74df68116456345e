/*
 * Assigns the holder's poster ImageView from the inflated layout by id; unbind sets that field
 * back to null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelOfferPosterViewHolder_ViewBinding implements Unbinder {
    private HotelOfferPosterViewHolder target;

    @UiThread
    public HotelOfferPosterViewHolder_ViewBinding(HotelOfferPosterViewHolder target, View source) {
        this.target = target;

        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelOfferPosterViewHolder target = this.target;
        // Calling unbind a second time throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPoster = null;
    }
}
