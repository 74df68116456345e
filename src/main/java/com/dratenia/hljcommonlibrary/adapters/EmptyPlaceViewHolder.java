/*
 * Inflates empty_place_holder___cm into a holder for a row that shows no data.
 */
package com.dratenia.hljcommonlibrary.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.R;

public class EmptyPlaceViewHolder extends ExtraBaseViewHolder {


    public EmptyPlaceViewHolder(
            ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.empty_place_holder___cm,
                        viewGroup,
                        false));
    }


    EmptyPlaceViewHolder(View itemView) {
        super(itemView);
    }
}
