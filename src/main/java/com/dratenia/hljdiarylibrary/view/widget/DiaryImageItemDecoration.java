/*
 * Adds a fixed left gap of 4 dp, converted to pixels, before every item of a RecyclerView except
 * the first, so that spacing appears only between neighbouring items.
 */
package com.dratenia.hljdiarylibrary.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class DiaryImageItemDecoration extends RecyclerView.ItemDecoration{
    private int offset;

    public DiaryImageItemDecoration(Context context) {
        offset = CommonUtil.dp2px(context, 4);
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {

        // Adapter position 0 gets no left inset and every other position gets offset; with three
        // items the insets are 0, offset, offset.
        int childPosition = parent.getChildAdapterPosition(view);
        outRect.left = childPosition == 0 ? 0 : offset;
    }
}
