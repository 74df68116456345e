/*
 * Shows one community search result, such as a topic, Q&A tag, channel, video or private-chat tag,
 * as a row with icon, label, title, optional description and count. A tap reads the currently
 * bound item and opens a different detail route depending on its numeric type. The tracker
 * overrides report the item id, a type label from getDataType, the tab name and an extra map. The
 * last two come from setTrackerData, and they are null until that method is called. setSpace and
 * setSpaceGone control the divider and spacer below the row separately from data binding.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchCommunity;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class SearchCommunityTopicViewHolder extends BaseTrackerViewHolder<SearchCommunity> {
    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_label)
    TextView tvLabel;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    @BindView(R2.id.iv_right)
    ImageView ivRight;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.space)
    View space;

    /**
     * Cached from the item view at construction.
     */
    private Context context;
    private int coverWidth;
    private int coverHeight;
    private String tabName;
    private Map<String, Object> extMap;

    /**
     * Stores the caller's map reference itself, so later changes to that map show up in what
     * childDataExtra returns.
     */
    public void setTrackerData(Map<String, Object> extMap, String tabName) {
        this.extMap = extMap;
        this.tabName = tabName;
    }

    public SearchCommunityTopicViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result_topic___search, parent, false));
    }

    public SearchCommunityTopicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        // The icon is requested as a 46 by 46 dp square crop, converted to pixels once.
        coverWidth = CommonUtil.dp2px(context, 46);
        coverHeight = CommonUtil.dp2px(context, 46);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            SearchCommunity result = getItem();
            // With no bound item, the tap only fires the tracker event.
            if (result == null) {
                return;
            }
            // the item type decides which detail page is opened
            switch (result.getType()) {
                case 1:
                    ARouter.getInstance()
                            .build("/app/community_mark_detail_activity")
                            .withLong("id", result.getId())
                            .navigation(v.getContext());
                    break;
                case 2:
                    ARouter.getInstance()
                            .build("/question_answer_lib/qa_mark_detail_activity")
                            .withLong("id", result.getId())
                            .navigation(v.getContext());
                    break;
                case 3:
                    ARouter.getInstance()
                            .build("/app/community_channel_activity")
                            .withLong("id", result.getId())
                            .navigation(v.getContext());
                    break;
                // The video route passes the id under the key "mark_id", while the other routes
                // use "id"; types outside 1 to 5 open nothing.
                case 4:
                    ARouter.getInstance()
                            .build("/app/video_thread_detail_activity")
                            .withLong("mark_id", result.getId())
                            .navigation(v.getContext());
                    break;
                // Unlike the other cases, this one navigates with the holder's getContext() rather
                // than the tapped view's context.
                case 5:
                    ARouter.getInstance()
                            .build("/private_chat_lib/private_chat_mark_detail_activity")
                            .withLong("id", result.getId())
                            .navigation(getContext());
                    break;
            }
        });
    }

    /**
     * Maps the item type to a tracker label: 1, 2 and 5 give "Topic_Tag", 3 gives
     * "CommunityChannel", 4 gives "VideoMark"; any other type or a null item gives null.
     */
    public String getDataType(SearchCommunity communities) {
        if (communities == null) {
            return null;
        }
        String type = null;
        switch (communities.getType()) {
            case 1:
            case 2:
                type = "Topic_Tag";
                break;
            case 3:
                type = "CommunityChannel";
                break;
            case 4:
                type = "VideoMark";
                break;
            case 5:
                type = "Topic_Tag";
                break;
        }
        return type;
    }

    /**
     * The whole row is the view whose exposure and clicks are tracked.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return tabName;
    }

    /**
     * Builds a new map on each call with the item id and the label from getDataType; for example,
     * a type 3 item gives data_type "CommunityChannel".
     */
    @Override
    public Map<String, Object> otherDataExtra(
            Context context,
            SearchCommunity item,
            int position,
            int subPosition) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data_id", item.getId());
        dataMap.put("data_type", getDataType(item));
        return dataMap;
    }

    /**
     * Returns the map stored by setTrackerData itself, not a copy, or null if it was never set.
     */
    @Override
    public Map<String, Object> childDataExtra(
            Context context,
            SearchCommunity item,
            int position,
            int subPosition) {
        return extMap;
    }

    /**
     * The description view is hidden when the text is empty so recycled rows do not show stale
     * text; label, title and count are always overwritten.
     */
    @Override
    protected void setViewData(Context context, SearchCommunity result, int position, int viewType) {
        Glide.with(context)
                .load(ImagePath.buildPath(result.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .into(ivIcon);
        tvLabel.setText(result.getCornerMark());
        if (TextUtils.isEmpty(result.getDescribe())) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(result.getDescribe());
        }
        tvTitle.setText(result.getName());
        tvCount.setText(result.getNumber());
    }

    /**
     * Shows exactly one of the spacer or the divider line.
     */
    public void setSpace(boolean showSpace) {
        if (showSpace) {
            space.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both the divider and the spacer, for rows that need neither.
     */
    public void setSpaceGone() {
        line.setVisibility(View.GONE);
        space.setVisibility(View.GONE);
    }
}
