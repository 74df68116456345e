/*
 * Shows a list of panoramas in a RecyclerView, one anchor view holder per panorama. Every holder
 * gets the shared click listener when it is created and the currently selected panorama each time
 * it is bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelHallPanoramaAnchorViewHolder;

import java.util.List;

public class HotelHallPanoramaAnchorAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<BasePanorama> panoramas;
    private BasePanorama currentPanorama;
    private HotelHallPanoramaAnchorViewHolder.OnPanoramaAnchorClickListener onPanoramaAnchorClickListener;
    public HotelHallPanoramaAnchorAdapter() {
    }

    public void setPanoramas(List<BasePanorama> list) {
        panoramas = list;
        notifyDataSetChanged();
    }

    /**
     * No notify call is made here, so rows already on screen keep the old selection until they are
     * bound again, for example after setPanoramas.
     */
    public void setCurrentPanorama(BasePanorama currentPanorama) {
        this.currentPanorama = currentPanorama;
    }

    /**
     * Only holders created after this call receive the new listener, because onCreateViewHolder
     * passes it in at construction.
     */
    public void setOnPanoramaAnchorClickListener(HotelHallPanoramaAnchorViewHolder.OnPanoramaAnchorClickListener onPanoramaAnchorClickListener) {
        this.onPanoramaAnchorClickListener = onPanoramaAnchorClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotelHallPanoramaAnchorViewHolder(
                parent,
                onPanoramaAnchorClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder builds this holder type for every viewType.
        HotelHallPanoramaAnchorViewHolder viewHolder = ((HotelHallPanoramaAnchorViewHolder) holder);
        viewHolder.setCurrentPanorama(currentPanorama);
        viewHolder.setView(panoramas.get(position), position);

    }


    @Override
    public int getItemCount() {
        // The count is just the panorama list size, with no header or footer rows.
        return CommonUtil.getCollectionSize(panoramas);
    }

}
