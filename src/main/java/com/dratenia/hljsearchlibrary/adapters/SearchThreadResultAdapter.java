/*
 * Adapts community-type search feeds into a list where each data row is one feed, typed by its
 * entity type string. getItemViewType maps "community_thread", "diary", "qa" and "topic" to view
 * types 105 to 108, and onCreateViewHolder builds the matching holder. onBindChildViewHolder
 * parses the feed into its model and passes keyword and tab name on for tracking. The feed index
 * equals the data-group position with no offset, and footer rows are built by the base adapter.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchCommunityTopicViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchCommunityViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchDiaryViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchQAViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchCommunity;
import com.dratenia.hljsearchlibrary.model.SearchCommunityThread;
import com.dratenia.hljsearchlibrary.model.SearchDiaryDetail;
import com.dratenia.hljsearchlibrary.model.SearchQuestion;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

import java.util.HashMap;
import java.util.Map;

public class SearchThreadResultAdapter extends BaseSearchGroupAdapter {
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 105:
                return new SearchCommunityViewHolder(parent);
            case 106:
                return new SearchDiaryViewHolder(parent);
            case 107:
                return new SearchQAViewHolder(parent);
            case 108:
                return new SearchCommunityTopicViewHolder(parent);
            case ItemViewType.FOOTER:
                return super.onCreateViewHolder(parent, viewType);
        }
        return new EmptyPlaceViewHolder(parent);
    }

    @Override
    public int getItemViewType(int groupType, int groupPosition, int childPosition) {
        switch (groupType) {
            case GroupType.DATA:
                // The data-group position indexes getData() directly, so every data row must stand
                // for the feed at the same index.
                SearchResultFeed feed = getData()
                        .get(groupPosition);
                if ("community_thread".equals(feed.getEntityType())) {
                    return 105;
                } else if ("diary".equals(feed.getEntityType())) {
                    return 106;
                } else if ("qa".equals(feed.getEntityType())) {
                    return 107;
                } else if ("topic".equals(feed.getEntityType())) {
                    return 108;
                }
                // unknown entity types become an empty placeholder
                return 0;
            case GroupType.FOOTER:
                return ItemViewType.FOOTER;
            default:
                return 0;
        }
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder baseViewHolder, int groupType,
            int position, int groupIndex
    ) {

        // 社区主题
        if (baseViewHolder instanceof SearchCommunityViewHolder) {
            SearchCommunityViewHolder viewHolder =
                    ((SearchCommunityViewHolder) baseViewHolder);
            viewHolder.setTrackerData(keyword, tabName);
            SearchCommunityThread searchCommunityThread = getData()
                    .get(position)
                    .parseEntityObj(SearchCommunityThread.class);
            viewHolder.setView(searchCommunityThread, position);
            // 问答详情
        } else if (baseViewHolder instanceof SearchQAViewHolder) {
            SearchQAViewHolder viewHolder =
                    ((SearchQAViewHolder) baseViewHolder);
            viewHolder.setTrackerData(keyword, tabName);
            SearchQuestion searchQuestion = getData().get(position)
                    .parseEntityObj(SearchQuestion.class);
            viewHolder.setView(searchQuestion, position);
            // 日记主题
        } else if (baseViewHolder instanceof SearchDiaryViewHolder) {
            SearchDiaryViewHolder viewHolder =
                    ((SearchDiaryViewHolder) baseViewHolder);
            viewHolder.setTrackerData(keyword, tabName);
            // Diary rows in this list always draw a bottom divider.
            viewHolder.setShowBottomLine(true);
            SearchDiaryDetail searchDiaryDetail = getData().get(position)
                    .parseEntityObj(SearchDiaryDetail.class);
            viewHolder.setView(searchDiaryDetail, position);
            // 社区话题
        } else if (baseViewHolder instanceof SearchCommunityTopicViewHolder) {
            SearchCommunityTopicViewHolder viewHolder =
                    ((SearchCommunityTopicViewHolder) baseViewHolder);
            // Topic rows get a tracker map of keyword and tab, plus the community's corner mark
            // under "type" when the feed parses. The map is sent with the "search_result_list"
            // tag.
            Map<String, Object> map = new HashMap<>();
            map.put("keyword", keyword);
            SearchCommunity community =
                    getData().get(position).parseEntityObj(SearchCommunity.class);
            if (community != null) {
                map.put("type",
                        community.getCornerMark());
            }
            map.put("tab", tabName);
            // The last row hides its spacing outright. Checking it first also keeps isShowSpace
            // from reading an item past the end of the list.
            if (position + 1 == CommonUtil.getCollectionSize(getData())) {
                viewHolder.setSpaceGone();
            } else {
                viewHolder.setSpace(isShowSpace(position));
            }
            viewHolder.setTrackerData(map, "search_result_list");
            viewHolder.setView(community, position);
        }
    }

    /**
     * Returns true only where a topic row is followed by a row of another type, so a gap separates
     * the topics from the next content. E.g. for types [topic, topic, diary], position 0 gives
     * false and position 1 gives true. It reads position + 1, so callers must not pass the last
     * index.
     */
    private boolean isShowSpace(int position) {

        if (getData().get(position).getEntityType().equals("topic")
                && !getData().get(position + 1)
                .getEntityType()
                .equals("topic")) {
            return true;
        }
        return false;
    }

}
