/*
 * Decides each row's top gap from the adapter's view type at that row's position, using the set
 * filled by addTopSpace. Types added later take effect only when getItemOffsets runs again for a
 * row.
 */
package com.dratenia.hljcommonviewlibrary.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Puts a 10dp gap above the rows of the view types given to addTopSpace; other rows get none.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView.Adapter adapter;
    private final int space;
    private final Set<Integer> topSpaceTypes = new HashSet<>();

    public SpacesItemDecoration(Context context, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Converts 10dp to pixels once: a density of 3.0 gives 30px, 1.5 gives 15px.
        this.space = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    public void addTopSpace(int viewType) {
        topSpaceTypes.add(viewType);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed reports NO_POSITION, and the size check rejects a position
        // past the current count. Both leave outRect untouched, so those rows get no gap.
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount()
                && topSpaceTypes.contains(adapter.getItemViewType(position))) {
            outRect.top = space;
        }
    }
}
