/*
 * Binds the three views of HotelHallTopPanoramaViewHolder to its fields by resource id and clears
 * them again on unbind. Each lookup throws with the field's name if the id is missing or the view
 * has another type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView;

public class HotelHallTopPanoramaViewHolder_ViewBinding implements Unbinder {
    private HotelHallTopPanoramaViewHolder target;

    @UiThread
    public HotelHallTopPanoramaViewHolder_ViewBinding(
            HotelHallTopPanoramaViewHolder target, View source) {
        // Held only until unbind, which uses it to clear the holder's fields.
        this.target = target;

        target.panoramaView = Utils.findRequiredViewAsType(source,
                R.id.panorama_view,
                "field 'panoramaView'",
                HljPanoramaView.class);
        target.rvPanoramaAnchors = Utils.findRequiredViewAsType(source,
                R.id.rv_panorama_anchors,
                "field 'rvPanoramaAnchors'",
                RecyclerView.class);
        target.tvPanoramaTag = Utils.findRequiredViewAsType(source,
                R.id.tv_panorama_tag,
                "field 'tvPanoramaTag'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled; a second unbind
        // finds null and throws.
        HotelHallTopPanoramaViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.panoramaView = null;
        target.rvPanoramaAnchors = null;
        target.tvPanoramaTag = null;
    }
}
