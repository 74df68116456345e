/*
 * RecyclerView decoration that gives every item equal left and right insets of pageMargin pixels,
 * with no top or bottom inset.
 */
package com.dratenia.hlj_cml.component.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    private int pageMargin;

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            RecyclerView parent,
            @NonNull RecyclerView.State state) {
        outRect.left = pageMargin;
        outRect.right = outRect.left;
    }
}
