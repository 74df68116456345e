/*
 * Adds a fixed gap after each RecyclerView item: below it in a vertical list, to its right in a
 * horizontal one.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spaceHeight;
    private Orientation orientation;

    /**
     * spaceHeight is in pixels, as Rect offsets are.
     */
    public CommonSpaceItemDecoration(int spaceHeight, Orientation orientation) {
        this.spaceHeight = spaceHeight;
        this.orientation = orientation;
    }


    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last item gets the gap too, and the other sides keep the superclass's values.
        switch (orientation) {
            case VERTICAL:
                outRect.bottom = spaceHeight;
                break;
            case HORIZONTAL:
                outRect.right = spaceHeight;
                break;
        }
    }

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

}
