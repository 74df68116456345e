/*
 * Shows mixed community search results in a staggered grid: threads, diaries, topics, blank
 * background rows and a footer. getItemViewType maps each feed's entity type to a fixed code, and
 * onCreateViewHolder builds the matching holder. onBindChildViewHolder parses the feed into its
 * model and passes keyword and tab for tracking. Topic rows also get spacing and divider lines
 * decided by the row that follows them. Praise and click events go out through two listener fields
 * that can be set at any time, because they are read only when an event fires.
 * onViewAttachedToWindow then makes topics, background rows and the footer span the full width.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.social.CommonCommunityFeedVH;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.adapters.viewholder.CommunityDiaryFeedVH;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchTopicViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchCommunity;
import com.dratenia.hljsearchlibrary.model.SearchDiaryDetail;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 搜索婚知结果
 */

public class SearchCommunityResultAdapter extends BaseSearchGroupAdapter {

    /**
     * Read each time a thread holder reports an event; while it is null, those events are dropped.
     */
    private CommonCommunityFeedVH.OnFeedClickListener listener;
    /**
     * Read each time a diary is praised; while it is null, the praise is dropped.
     */
    private OnDiaryPrisedClickListener diaryListener;

    public void setListener(CommonCommunityFeedVH.OnFeedClickListener listener) {
        this.listener = listener;
    }

    public void setDiaryListener(OnDiaryPrisedClickListener diaryListener) {
        this.diaryListener = diaryListener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        // Topic rows (108), the footer and the empty background (109) fill the whole width;
        // feeds and diaries keep to one column.
        if (viewType == 108 || viewType == ItemViewType.FOOTER || viewType == 109) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Full span is set only when the row's params are staggered ones, so under another
            // layout manager the row is left as it is.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutType) {
        switch (layoutType) {
            case ItemViewType.FOOTER:
                // The footer holder comes from the base adapter.
                return super.onCreateViewHolder(parent, layoutType);
            case 105:
                // The wrapper reads the listener field when a click happens, not when the holder
                // is made. So a listener set after holders exist still receives the events.
                return new CommonCommunityFeedVH(parent, new CommonCommunityFeedVH.OnFeedClickListener() {
                    @Override
                    public void onClickPraise(CommunityThread communityThread, int position) {
                        if (listener!=null){
                            listener.onClickPraise(communityThread,position);
                        }
                    }

                    @Override
                    public void afterClickFeed(CommunityThread communityThread, int position) {
                        if (listener!=null){
                            listener.afterClickFeed(communityThread,position);
                        }
                    }
                });
            case 106:
                // Diary praise events arrive as a two-argument function and are passed on to
                // diaryListener, like the thread wrapper above.
                return new CommunityDiaryFeedVH(parent,  new Function2<SearchDiaryDetail, Integer, Unit>() {
                    @Override
                    public Unit invoke(SearchDiaryDetail searchDiaryDetail, Integer integer) {
                        if (diaryListener!=null){
                            diaryListener.onClickPraise(searchDiaryDetail,integer);
                        }
                        return null;
                    }
                });
            case 108:
                return new SearchTopicViewHolder(parent);
            case 109:
                // Inflates a row with no bound data; it is the blank background row for "empty"
                // feeds.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_result_community_bg_layout,
                                parent,
                                false);
                return new ExtraBaseViewHolder(view);
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    @Override
    public int getItemViewType(int type, int groupPosition, int position) {
        switch (type) {
            case GroupType.DATA:
                // Only data rows look at the feed. An entity type of null matches none of the
                // strings and so gives type 0.
                SearchResultFeed resultFeed = getData().get(groupPosition);
                if ("community_thread".equals(resultFeed.getEntityType())) {
                    //婚知
                    return 105;
                } else if ("diary".equals(resultFeed.getEntityType())) {
                    //日记
                    return 106;
                } else if ("topic".equals(resultFeed.getEntityType())) {
                    //话题
                    return 108;
                } else if ("empty".equals(resultFeed.getEntityType())) {
                    //空白背景
                    return 109;
                } else {
                    // An unrecognised entity type maps to 0, so it becomes an empty placeholder
                    // rather than an item row.
                    return 0;
                }
            case GroupType.FOOTER:
                return ItemViewType.FOOTER;
            default:
                return 0;
        }
    }

    /**
     * Thread and diary rows each get a new map with keyword and tab for tracking. Topic rows get
     * tab only after their model has parsed.
     */
    @Override
    public void onBindChildViewHolder(
            BaseViewHolder viewHolder, int type, int groupPosition, int position) {
        if (viewHolder instanceof CommonCommunityFeedVH) {
            Map<String, Object> dataMap =new HashMap<>();
            dataMap.put("keyword", keyword);
            dataMap.put("tab",tabName);
            CommonCommunityFeedVH communityFeedVH = ((CommonCommunityFeedVH) viewHolder);
            communityFeedVH.setTrackerData(dataMap,"search_result_list",null);
            communityFeedVH.setView(getData().get(groupPosition)
                            .parseEntityObj(CommunityThread.class),
                    groupPosition);
        } else if (viewHolder instanceof CommunityDiaryFeedVH) {

            Map<String, Object> dataMap =new HashMap<>();
            dataMap.put("keyword", keyword);
            dataMap.put("tab",tabName);
            CommunityDiaryFeedVH diaryFeedVH = (CommunityDiaryFeedVH) viewHolder;
            diaryFeedVH.setTrackerData(dataMap,"search_result_list");
            diaryFeedVH.setView(getData().get(groupPosition)
                            .parseEntityObj(SearchDiaryDetail.class),
                    groupPosition);
        } else if (viewHolder instanceof SearchTopicViewHolder) {
            Map<String, Object> dataMap =new HashMap<>();
            dataMap.put("keyword", keyword);
            SearchTopicViewHolder topicVH = (SearchTopicViewHolder) viewHolder;
            SearchCommunity searchCommunity = getData().get(groupPosition)
                    .parseEntityObj(SearchCommunity.class);
            // When parsing fails, no spacing, line or tracking data is set; setView below still
            // receives the null model.
            if (searchCommunity != null) {
                dataMap.put("tab",tabName);
                // The last topic in the data gets neither the trailing space nor the divider. The
                // else branch runs only when a next row exists, so the helpers below can read
                // position + 1.
                if (groupPosition + 1 == CommonUtil.getCollectionSize(getData())) {
                    topicVH.setSpaceGone();
                    topicVH.setLine(false);
                } else {
                    topicVH.setSpace(isShowSpace(groupPosition));
                    topicVH.setLine(isShowLine(groupPosition));
                }
                topicVH.setTrackerData(dataMap,"search_result_list");
            }
            topicVH.setView(searchCommunity, groupPosition);
        }
    }

    /**
     * Space goes after a topic only where a non-topic follows it. For example, with topic, topic,
     * diary, row 0 gets no space and row 1 gets one.
     */
    private boolean isShowSpace(int position) {
        SearchResultFeed entityTypeStr = getData().get(position);
        SearchResultFeed afterType = getData().get(position + 1);
        return entityTypeStr.getEntityType()
                .equals("topic") && !afterType.getEntityType()
                .equals("topic");
    }

    /**
     * A divider goes after a topic only where another topic follows it. For topic, topic, diary,
     * row 0 gets a line and row 1 does not.
     */
    private boolean isShowLine(int position) {
        SearchResultFeed entityTypeStr = getData().get(position);
        SearchResultFeed afterType = getData().get(position + 1);
        return entityTypeStr.getEntityType()
                .equals("topic") && afterType.getEntityType()
                .equals("topic");
    }

    /**
     * Implemented by the screen that hosts this adapter; it receives the praised diary and its
     * index in the data.
     */
    public interface OnDiaryPrisedClickListener {

        void onClickPraise(SearchDiaryDetail diaryDetail, int position);
    }
}
