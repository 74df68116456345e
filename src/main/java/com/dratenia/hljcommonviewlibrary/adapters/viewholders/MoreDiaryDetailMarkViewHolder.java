/*
 * Shows a diary detail with an optional topic-mark strip under it, and gives the mark name to view
 * tracking. setViewData draws the diary body through a nested MoreDiaryDetailViewHolder, then
 * fills the mark strip. The diary layout is inflated into diaryLayout once, and its holder is
 * cached in the child view's tag. Later binds reuse both the view and the holder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.models.community.CommunityMark;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerDiaryViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MoreDiaryDetailMarkViewHolder extends TrackerDiaryViewHolder {
    @BindView(R2.id.tv_mark_name)
    TextView tvMarkName;
    @BindView(R2.id.tv_mark_count)
    TextView tvMarkCount;
    @BindView(R2.id.img_mark_count)
    ImageView imgMarkCount;
    @BindView(R2.id.ll_diary_mark)
    LinearLayout llDiaryMark;
    @BindView(R2.id.diary_layout)
    RelativeLayout diaryLayout;

    private CommunityMark mark;

    /**
     * This binds only this holder's fields to itemView. The nested diary holder binds its own
     * views when it is created.
     */
    protected MoreDiaryDetailMarkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public Map<String, Object> getChildExtraData(DiaryDetail diaryDetail) {
        // Returns an empty map, not null, when the diary or its mark is missing, so tracking gets
        // no mark_name key.
        Map<String, Object> map = new HashMap<>();
        if (diaryDetail != null && diaryDetail.getMark() != null) {
            map.put("mark_name", diaryDetail.getMark()
                    .getName());
        }
        return map;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, DiaryDetail data, int position, int type) {
        setDiaryDetail(mContext, data);
        setMarkView(mContext, data);
    }

    /**
     * The strip is hidden when there is no diary, no mark, or a mark id of zero or less. Otherwise
     * the mark name is shown with a leading "#".
     */
    private void setMarkView(Context context, DiaryDetail data) {
        if (data == null || data.getMark() == null || data.getMark()
                .getId() <= 0) {
            llDiaryMark.setVisibility(View.GONE);
            return;
        }
        mark = data.getMark();
        llDiaryMark.setVisibility(View.VISIBLE);
        tvMarkName.setText("#" + mark.getName());
        String text;
        // A count of 999 shows as "999 讨论". At 1000 the value becomes 1000 / 1000 = 1.0 with the K
        // suffix. At 10000 it becomes 1.0 with the W suffix.
        if (mark.getDiscussCount() < 1000) {
            text = mark.getDiscussCount() + " 讨论";
        } else if (mark.getDiscussCount() < 10000) {
            text = CommonUtil.formatDouble2StringWithOneFloat(mark.getDiscussCount() / 1000f) +
                    "K 讨论";
        } else {
            text = CommonUtil.formatDouble2StringWithOneFloat(1.0 * (mark.getDiscussCount() /
                            10000d)) +
                    "W 讨论";
        }
        tvMarkCount.setText(text);
    }


    private void setDiaryDetail(Context context, DiaryDetail diaryDetail) {
        if (diaryDetail == null) {
            return;
        }
        // The layout is inflated only into an empty container, so rebinding does not add a second
        // diary view.
        if (diaryLayout.getChildCount() == 0) {
            View.inflate(context, R.layout.more_diary_detail_item___cv, diaryLayout);
        }
        // The last child is taken as the inflated diary view. Its tag holds the cached holder, so
        // the view lookup runs once per inflated view.
        View view = diaryLayout.getChildAt(diaryLayout.getChildCount() - 1);
        MoreDiaryDetailViewHolder viewHolder = (MoreDiaryDetailViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new MoreDiaryDetailViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder.setView(diaryDetail);
    }


    @Override
    public String tagName() {
        // This is the same tag name the thread mark holder uses.
        return "more_topic_list";
    }
}
