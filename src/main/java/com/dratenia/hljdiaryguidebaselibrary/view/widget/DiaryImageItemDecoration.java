/*
 * Adds a 4dp left gap before each RecyclerView item except the one at adapter position 0, which
 * stays flush with the edge.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class DiaryImageItemDecoration extends RecyclerView.ItemDecoration {

    private int offset;

    public DiaryImageItemDecoration(Context context) {
        offset = CommonUtil.dp2px(context, 4);
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position returns -1, which is not 0, so it also gets the gap.
        int index = parent.getChildAdapterPosition(view);
        outRect.left = index == 0 ? 0 : offset;
    }
}
