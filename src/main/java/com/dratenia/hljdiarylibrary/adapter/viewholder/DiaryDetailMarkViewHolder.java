/*
 * Renders one community mark as a tappable title. The click listener is set once in the
 * constructor and reads the currently bound item at tap time. It opens the mark detail route with
 * the mark id and the diary id supplied through setDiaryId. If setDiaryId was never called, the id
 * sent is 0.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.CommunityMark;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

public class DiaryDetailMarkViewHolder extends BaseViewHolder<CommunityMark> {

    @BindView(R2.id.tv_mark_title)
    TextView     tvMarkTitle;
    @BindView(R2.id.ll_mark_click)
    LinearLayout llMarkClick;
    /**
     * Defaults to 0 until setDiaryId runs. It is read when the row is tapped, not when it is
     * bound.
     */
    private long diaryId;

    public DiaryDetailMarkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_detail_mark_list_item, parent, false));
    }

    public DiaryDetailMarkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // With no bound item, a tap is only tracked and nothing opens.
                if (getItem() != null) {
                    ARouter.getInstance()
                            .build("/app/community_mark_detail_activity")
                            .withLong("id", getItem().getId())
                            .withLong("one_id", DiaryDetailMarkViewHolder.this.diaryId)
                            .withString("one_type", "Diary")
                            .navigation(view.getContext());
                }
            }
        });
    }

    public void setDiaryId(long diaryId) {
        this.diaryId = diaryId;
    }

    @Override
    protected void setViewData(Context mContext, CommunityMark item, int position, int viewType) {
        // Only the name is shown here; the click handler fetches the item on its own through
        // getItem.
        tvMarkTitle.setText(item.getName());
    }
}
