package com.dratenia.hljmerchanthomelibrary.editlayer;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface OverDrawRecyclerAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the overDraw view id for each position
     *
     * @param position Adapter position to query get overDraw view holder for.
     * @return the view id for the overDraw view. Should be a value > 0.
     */
    long getOverDrawId(int position);

    /**
     * Returns the overDrawView Place height for each position
     *
     * @param position Adapter position to query.
     * @return the height for the overDraw view.
     */
    int getItemPlaceHeight(int position);


    /**
     * Inset in pixels taken off the top of the over-draw view for this position.
     */
    int getOverDrawTopOffset(int position);

    /**
     * Inset in pixels taken off the bottom of the over-draw view for this position.
     */
    int getOverDrawBottomOffset(int position);
    /**
     * Called only the first time this overDraw view with the given view id is needed.
     *
     * @param parent The ViewGroup that these overDraw views are being added to.
     * @return A new ViewHolder for the overDraw view type.
     */
    VH onCreateOverDrawViewHolder(ViewGroup parent);

    /**
     * Called to bind the overDraw view for the given adapter position.
     *
     * Note that in this method you must update view attributes every time you bind.
     * Your holder may have been used for a different id before or may have params set for
     * another overDraw view.
     *
     * @param holder   The view holder whose contents should be updated
     * @param position The position of the relevant adapter item.
     */
    void onBindOverDrawViewHolder(VH holder, int position,int spaceHeight);

    /**
     * Used to scan forward through a group when its over-draw view is first created.
     */
    int getItemCount();
}
