/*
 * Shows a list of media in a RecyclerView, with one HotelCoverManagerMediaViewHolder per item,
 * each bound with its media and its index. The item interface reaches a holder only when the
 * holder is created. So setOnHotelPhotoItemInterface must be called before the list first lays
 * out; a later call does not reach existing holders.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelCoverManagerMediaViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.OnHotelItemInterface;

import java.util.List;

public class HotelPhotoManagerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private OnHotelItemInterface onHotelPhotoItemInterface;
    private List<BaseMedia> medias;

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public void setMedias(List<BaseMedia> medias) {
        this.medias = medias;
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter shows, so edits to it change what gets bound but are drawn only
     * after a notify call.
     */
    public List<BaseMedia> getMedias() {
        return medias;
    }

    public void setOnHotelPhotoItemInterface(OnHotelItemInterface onHotelPhotoItemInterface) {
        this.onHotelPhotoItemInterface = onHotelPhotoItemInterface;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotelCoverManagerMediaViewHolder(parent, onHotelPhotoItemInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof HotelCoverManagerMediaViewHolder) {
            ((HotelCoverManagerMediaViewHolder) holder).setView(medias.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // Counted through CommonUtil so that the count follows the stored list and matches the
        // indices onBindViewHolder reads.
        return CommonUtil.getCollectionSize(medias);
    }
}
