/*
 * Adds a 12dp top gap above a RecyclerView item when its group type differs from the type of the
 * item just before it, using group lookups from a GroupRecyclerAdapter; with any other adapter,
 * items get no offset.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;

public class HotelDetailGroupItemDecortion extends RecyclerView.ItemDecoration {

    private Context context;

    public HotelDetailGroupItemDecortion(Context context) {this.context = context;}

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof GroupRecyclerAdapter) {
            // Position 0 has no previous item to compare with, and a child with no adapter
            // position (-1) also fails the check below, so both keep a zero offset.
            int position = parent.getChildAdapterPosition(view);
            GroupRecyclerAdapter groupAdapter = (GroupRecyclerAdapter) adapter;
            if (position > 0) {
                int groupIndex = groupAdapter.getGroupIndex(position);
                int previousIndex = groupAdapter.getGroupIndex(position - 1);
                int groupType = groupAdapter.getGroupType(groupIndex);
                int previousType = groupAdapter.getGroupType(previousIndex);
                // The gap needs both a positive getGroupOffset for the current group and a type
                // change. For example, previous type 1, current type 3 and offset 2 give a 12dp
                // top inset, while equal types leave outRect as it was.
                if (groupAdapter.getGroupOffset(groupIndex) > 0 && groupType != previousType) {
                    outRect.set(0, CommonUtil.dp2px(context, 12), 0, 0);
                }
            }
        }
    }
}
