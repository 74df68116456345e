/*
 * Row that holds a horizontal nested RecyclerView of diaries. The constructor sets up the inner
 * list once, with its layout manager, edge spacing and an adapter whose clicks open
 * DiaryDetailActivityKt with the tapped diary's id as the "id" extra. Each later bind only passes
 * the new List<DiaryDetail> to that same adapter, so the inner list and its adapter live as long
 * as the holder.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.DiaryBookRefinedDiaryRecyclerAdapter;
import com.dratenia.hljdiarylibrary.view.activity.DiaryDetailActivityKt;

import java.util.List;

public class RefinedDiariesViewHolder extends BaseViewHolder<List<DiaryDetail>> {
    @BindView(R2.id.diary_recycler)
    RecyclerView diaryRecycler;
    private DiaryBookRefinedDiaryRecyclerAdapter adapter;

    public RefinedDiariesViewHolder(ViewGroup parentView) {
        this(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.diary_book_refined_diary_list___diary, parentView, false));
    }

    /**
     * Private, so holders are built only through the ViewGroup constructor, which supplies the
     * inflated layout.
     */
    private RefinedDiariesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Keeps the inner list from taking focus away from the outer list it sits in.
        diaryRecycler.setFocusable(false);
        diaryRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        diaryRecycler.addItemDecoration(new DiarySpacesItemDecoration(itemView.getContext()));
        adapter = new DiaryBookRefinedDiaryRecyclerAdapter(new OnItemClickListener<DiaryDetail>() {
            @Override
            public void onItemClick(int position, DiaryDetail item) {
                // A null diary is ignored, so no activity starts without an id.
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(itemView.getContext(), DiaryDetailActivityKt.class);
                intent.putExtra("id", item.getId());
                itemView.getContext()
                        .startActivity(intent);
            }
        });
        diaryRecycler.setAdapter(adapter);
    }

    @Override
    protected void setViewData(
            Context mContext, List<DiaryDetail> item, int position, int viewType) {
        // The same adapter is reused on every bind; only its diaries are replaced, and no new
        // adapter is created.
        if (adapter != null) {
            adapter.setDiaries(item);
        }
    }

    /**
     * Adds horizontal padding only at the ends of the strip: 8 dp before the first item and 8 dp
     * after the last, with middleSpace (0 dp) on the left of other items.
     */
    private class DiarySpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int middleSpace;

        DiarySpacesItemDecoration(Context mContext) {
            space = CommonUtil.dp2px(mContext, 8);
            this.middleSpace = CommonUtil.dp2px(mContext, 0);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int left = 0;
            int right = 0;
            // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer tied to an
            // adapter item, and such a view falls into the last branch.
            int itemPosition = parent.getChildAdapterPosition(view);
            // The first-item check runs first, so a one-item list gets only the 8 dp left offset.
            // With three items: item 0 gets (8 dp, 0), item 1 gets (0 dp, 0), item 2 gets (0 dp, 8
            // dp).
            if (itemPosition == 0) {
                left = space;
                right = 0;
            } else if (itemPosition == parent.getAdapter()
                    .getItemCount() - 1) {
                right = space;
                left = middleSpace;
            } else {
                left = middleSpace;
                right = 0;
            }
            outRect.set(left, 0, right, 0);

        }
    }
}
