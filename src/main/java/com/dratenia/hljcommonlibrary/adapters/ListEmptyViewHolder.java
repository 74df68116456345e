package com.dratenia.hljcommonlibrary.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

/**
 * Inflates the list empty layout and calls showDateError on its HljEmptyView at construction.
 */
public class ListEmptyViewHolder extends ExtraBaseViewHolder {
    private HljEmptyView emptyView;

    public ListEmptyViewHolder(
            ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.empty_place_holder_list___cm,
                        viewGroup,
                        false));
    }

    /**
     * Forwards to the empty view, which the constructor looks up from R.id.empty_view.
     */
    public void setGravityTop(int top) {
        emptyView.setGravityTop(top);
    }

    ListEmptyViewHolder(View itemView) {
        super(itemView);
        emptyView = (HljEmptyView) itemView.findViewById(R.id.empty_view);
        emptyView.showDateError();
    }

}
