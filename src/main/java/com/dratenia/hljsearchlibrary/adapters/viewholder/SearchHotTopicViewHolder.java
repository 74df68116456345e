/*
 * Shows a block of hot search topics as a flow of reusable tiles and opens a topic's detail screen
 * when a tile is tapped. setViewData hands the topic list to setHistoryView, which trims, reuses
 * or inflates SearchTopicItemViewHolder children in the FlowLayout and binds each with its index,
 * so the first three get rank badges. A tap on the update row calls the listener given to
 * setOnSearchHotTopicListener with the update icon and the list's first topic.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchTopic;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class SearchHotTopicViewHolder extends BaseViewHolder<List<SearchTopic>> {

    @BindView(R2.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R2.id.iv_update)
    ImageView ivUpdate;

    /**
     * Pixel width given to every topic tile; it is fixed once, at construction, from the device
     * width.
     */
    private int itemWidth;

    public SearchHotTopicViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_hot_topic_layout___search, parent, false));
    }

    public SearchHotTopicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // Half of the screen width left after 48dp of spacing; for example, on a 1080px screen
        // where dp2px turns 48dp into 144px, each tile gets (1080 - 144) / 2 = 468px.
        itemWidth = (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 48)) / 2;
    }

    @Override
    protected void setViewData(Context mContext, List<SearchTopic> item, int position, int viewType) {

        setHistoryView(item);
    }


    @OnClick(R2.id.ll_update)
    public void onUpdateClick() {
        // Nothing happens until a listener is set and a non-empty list is bound, and only element
        // 0 is passed on.
        if (onSearchHotTopicListener != null && !CommonUtil.isCollectionEmpty(getItem())) {
            onSearchHotTopicListener.onHotTopicListener(ivUpdate, getItem()
                    .get(0));
        }
    }

    private void setHistoryView(List<SearchTopic> list) {
        flowLayout.setVisibility(View.VISIBLE);
        int childCount = flowLayout.getChildCount();
        int size = list.size();
        // Surplus children left from a longer earlier list are dropped first; with 8 children and
        // 5 topics, views 5 to 7 go and views 0 to 4 are reused.
        if (childCount > size) {
            flowLayout.removeViews(size, childCount - size);
        }
        for (int i = 0; i < size; i++) {
            View child = null;
            if (childCount > i) {
                child = flowLayout.getChildAt(i);
            }
            // A missing child is inflated once, sized to itemWidth and tagged with its holder, so
            // later binds can reuse it through getTag.
            if (child == null) {
                SearchTopicItemViewHolder holder = new SearchTopicItemViewHolder(flowLayout);
                child = holder.itemView;
                flowLayout.addView(child);
                child.getLayoutParams().width = itemWidth;
                child.setTag(holder);
            }
            // Both reused and new children carry their holder in the tag; a child without one is
            // skipped rather than bound.
            SearchTopicItemViewHolder holder = (SearchTopicItemViewHolder) child.getTag();

            SearchTopic topic = list.get(i);
            if (holder != null) {
                // The loop index is passed as the position, so the rank badges follow list order.
                holder.setView(topic, i);
            }
        }
    }

    /**
     * Single listener for the update row; while it is null, onUpdateClick does nothing.
     */
    private OnSearchHotTopicListener onSearchHotTopicListener;

    public void setOnSearchHotTopicListener(OnSearchHotTopicListener onSearchHotTopicListener) {
        this.onSearchHotTopicListener = onSearchHotTopicListener;
    }

    public interface OnSearchHotTopicListener {
        void onHotTopicListener(ImageView ivUpdate, SearchTopic searchTopic);
    }

    /**
     * One topic tile in the flow: it loads a square cover, shows a rank badge for the top three,
     * formats the watch count, and reports clicks to the view tracker under the "hot_topic" tag.
     */
    public static class SearchTopicItemViewHolder extends BaseTrackerViewHolder<SearchTopic> {

        @BindView(R2.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R2.id.tv_rank)
        TextView tvRank;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        private int coverSize;

        public SearchTopicItemViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_hot_topic_item_layout___search, parent, false));
        }

        public SearchTopicItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cover edge in pixels; the image is requested and cropped as a 54dp square.
            coverSize = CommonUtil.dp2px(itemView.getContext(), 54);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported to the tracker before any navigation, and navigation
                    // is skipped when no topic is bound yet.
                    HljViewTracker.fireViewClickEvent(view);
                    if (getItem() != null) {
                        ARouter.getInstance()
                                .build("/app/community_mark_detail_activity")
                                .withLong("id", getItem().getJumpId())
                                .navigation(view.getContext());
                    }
                }
            });
        }

        @Override
        public View trackerView() {
            return itemView;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void setViewData(Context mContext, SearchTopic item, int position, int viewType) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(item.getLogoPath())
                            .width(coverSize)
                            .height(coverSize)
                            .cropPath())
                    .into(ivCover);
            // Visibility is reset first because a recycled tile may have hidden the badge for a
            // position past 2.
            tvRank.setVisibility(View.VISIBLE);
            tvTitle.setText(String.format("#%s", item.getTitle()));
            tvCount.setText(getCount(item.getWatchCount()));
            switch (position) {
                case 0:
                    tvRank.setText("1");
                    tvRank.setBackgroundResource(R.drawable.sp_search_rank_1___search);
                    break;
                case 1:
                    tvRank.setText("2");
                    tvRank.setBackgroundResource(R.drawable.sp_search_rank_2___search);
                    break;
                case 2:
                    tvRank.setText("3");
                    tvRank.setBackgroundResource(R.drawable.sp_search_rank_3___search);
                    break;
                default:
                    tvRank.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Turns a watch count into label text: 0 gives the invitation text, 9999 gives "9999人热议",
         * and 12345 is divided by 10000 to 1.2345, which goes to the two-decimal formatter before
         * the "万人热议" suffix.
         */
        private String getCount(long count) {
            if (count == 0) {
                return "参与热议";
            }
            if (count < 10000) {
                return String.format("%s人热议", count);
            }
            return CommonUtil.formatDouble2StringWithTwoFloat((double) count / 10000) + "万人热议";
        }

        @Override
        public String tagName() {
            return "hot_topic";
        }
    }
}
