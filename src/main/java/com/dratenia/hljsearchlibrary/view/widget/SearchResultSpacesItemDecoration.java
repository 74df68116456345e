/*
 * Adds spacing around items in a staggered-grid search result list. The outer edge of each column
 * gets 12 dp, the inner edge 3 dp, and each item gets 6 dp below it. Items of view type 2 or 4,
 * and items without staggered layout params, get no offsets.
 */
package com.dratenia.hljsearchlibrary.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class SearchResultSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftAndRight;
    private int middleSpace;
    private int mBottom;

    public SearchResultSpacesItemDecoration(Context context) {
        leftAndRight = CommonUtil.dp2px(context, 12);
        middleSpace = CommonUtil.dp2px(context, 3);
        mBottom = CommonUtil.dp2px(context, 6);
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int type = parent.getAdapter()
                .getItemViewType(position);
        // 跳过类型为 4 和 2 的 item，不设置间距
        if (type != 4 && type != 2) {
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span index 0 gets the 12 dp outer margin on the left and 3 dp on the right, and
                // every other span is mirrored. With two columns, the gap between them is 3 + 3 =
                // 6 dp, matching the bottom spacing.
                outRect.left = layoutParams.getSpanIndex() == 0?leftAndRight:middleSpace;
                outRect.right = layoutParams.getSpanIndex() == 0 ? middleSpace : leftAndRight;
                // 左右间距 end
                outRect.bottom = mBottom;
            }
        }
    }
}
