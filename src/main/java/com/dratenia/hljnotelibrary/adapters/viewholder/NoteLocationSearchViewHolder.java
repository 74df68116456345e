/*
 * Shows one map point of interest in the note location search list, with its name in tvTitle and
 * its address in tvAddress. The public constructor inflates the item layout and stores the
 * listener. A click on the row fires a tracker event, then passes the current position and item to
 * the listener when both exist. setShowTopLine lets the caller hide the top divider per row.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmaplibrary.models.MapPoiItem;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;

public class NoteLocationSearchViewHolder extends BaseViewHolder<MapPoiItem> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.top_line)
    View topLine;

    private OnItemClickListener<MapPoiItem> onItemClickListener;

    public NoteLocationSearchViewHolder(
            ViewGroup parent, OnItemClickListener<MapPoiItem> onItemClickListener) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_note_location_search___note, parent, false));
        // The click listener set up in the private constructor reads this field only at click
        // time, so assigning it here still takes effect.
        this.onItemClickListener = onItemClickListener;
    }

    private NoteLocationSearchViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                MapPoiItem mapPoiItem = getItem();
                if (mapPoiItem == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), mapPoiItem);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, MapPoiItem healthMessage, int position, int viewType) {
        // A null item leaves the previous title and address on screen.
        if (healthMessage == null) {
            return;
        }
        tvTitle.setText(healthMessage.getName());
        tvAddress.setText(healthMessage.getAddress());
    }

    public void setShowTopLine(boolean show) {
        topLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
