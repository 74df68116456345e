/*
 * Draws one round anchor for a panorama, filled when it is the panorama now shown and faint
 * otherwise, and reports taps on any other anchor to a listener. setCurrentPanorama has to be
 * called before binding or clicking, because both setViewData and the click handler read the
 * current panorama's id without a null check. Anchors are matched to the current panorama by id.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelHallPanoramaAnchorViewHolder extends BaseViewHolder<BasePanorama> {

    @BindView(R2.id.view_anchor)
    View viewAnchor;
    /**
     * The panorama now on display, compared by id against the bound one when drawing and when
     * clicking.
     */
    private BasePanorama currentPanorama;

    public HotelHallPanoramaAnchorViewHolder(
            ViewGroup parent, HotelHallPanoramaAnchorViewHolder.OnPanoramaAnchorClickListener listener) {
        this(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_hotel_hall_panorama_anchor___mh, parent, false),
                listener);
    }

    public HotelHallPanoramaAnchorViewHolder(
            View itemView, HotelHallPanoramaAnchorViewHolder.OnPanoramaAnchorClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            BasePanorama item = getItem();
            // The listener runs only for a bound panorama whose id differs from the current one,
            // so tapping the anchor already shown does nothing apart from the tracking event.
            if (item != null
                    && item.getId() != currentPanorama.getId()
                    && listener != null) {
                listener.onPanoramaAnchorClick(item);
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, BasePanorama model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The current anchor gets the solid white oval and every other anchor the translucent one;
        // the owner has to rebind the anchors after changing the current panorama for the
        // highlight to move.
        if (model.getId() == currentPanorama.getId()) {
            viewAnchor.setBackgroundResource(R.drawable.sp_oval_stroke_alpha50_white_solid_white_24_24);
        } else {
            viewAnchor.setBackgroundResource(R.drawable.sp_oval_stroke_trans_solid_alpha40_white_24_24);
        }
    }

    public void setCurrentPanorama(BasePanorama currentPanorama) {
        this.currentPanorama = currentPanorama;
    }

    /**
     * Called with the tapped panorama when the user picks a different one.
     */
    public interface OnPanoramaAnchorClickListener {
        void onPanoramaAnchorClick(BasePanorama panorama);
    }
}
