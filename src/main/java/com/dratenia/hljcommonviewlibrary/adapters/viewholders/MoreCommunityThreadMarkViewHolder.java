/*
 * Shows a community thread with an optional topic-mark strip under it, and gives the mark name to
 * view tracking. setViewData first draws the thread body through a nested
 * MoreCommunityThreadViewHolder, then fills the mark strip. The thread layout is inflated into
 * threadLayout once, and its holder is cached in the child view's tag. Later binds reuse both the
 * view and the holder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.models.community.CommunityMark;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCommunityThreadViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MoreCommunityThreadMarkViewHolder extends TrackerCommunityThreadViewHolder {
    @BindView(R2.id.tv_mark_name)
    TextView tvMarkName;
    @BindView(R2.id.tv_mark_count)
    TextView tvMarkCount;
    @BindView(R2.id.img_mark_count)
    ImageView imgMarkCount;
    @BindView(R2.id.ll_thread_mark)
    LinearLayout llThreadMark;
    @BindView(R2.id.thread_layout)
    RelativeLayout threadLayout;

    private CommunityMark mark;

    protected MoreCommunityThreadMarkViewHolder() {
        super(null);
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> getChildExtraData(CommunityThread communityThread) {
        Map<String, Object> map = new HashMap<>();
        if (communityThread != null && communityThread.getMark() != null) {
            map.put("mark_name", communityThread.getMark()
                    .getName());
        }
        return map;
    }

    @Override
    protected void setViewData(
            Context mContext, CommunityThread data, int position, int type) {
        setThreadView(mContext, data);
        setMarkView(mContext, data);
    }


    /**
     * The strip is hidden when there is no thread, no mark, or a mark id of zero or less. The
     * discuss count is shown in three ranges.
     */
    public void setMarkView(Context context, CommunityThread data) {
        if (data == null || data.getMark() == null || data.getMark()
                .getId() <= 0) {
            llThreadMark.setVisibility(View.GONE);
            return;
        }
        llThreadMark.setVisibility(View.VISIBLE);
        mark = data.getMark();
        tvMarkName.setText("#" + mark.getName());
        String text = "";
        // Counts below 1000 are shown as is: 856 gives "856 讨论". Counts below 10000 are divided by
        // 1000 with the K suffix: 2500 gives 2.5K. Larger counts are divided by 10000 with the W
        // suffix: 23000 gives 2.3W.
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

    private void setThreadView(Context context, CommunityThread data) {
        if (data == null) {
            return;
        }
        // The layout is inflated only into an empty container. Rebinding reuses the same child
        // instead of stacking copies.
        if (threadLayout.getChildCount() == 0) {
            View.inflate(context, R.layout.more_community_thread_item___cv, threadLayout);
        }
        // The last child is the inflated thread view, even if threadLayout already held other
        // children.
        View v = threadLayout.getChildAt(threadLayout.getChildCount() - 1);
        // The tag caches the nested holder, so its view lookup runs once per inflated view and not
        // on every bind.
        MoreCommunityThreadViewHolder viewHolder = (MoreCommunityThreadViewHolder) v.getTag();
        if (viewHolder == null) {
            viewHolder = new MoreCommunityThreadViewHolder(v);
            v.setTag(viewHolder);
        }
        viewHolder.setView(data);
    }

    @Override
    public String tagName() {
        // The mark holder for diary details returns the same tag name, so both report under one
        // list name.
        return "more_topic_list";
    }
}
