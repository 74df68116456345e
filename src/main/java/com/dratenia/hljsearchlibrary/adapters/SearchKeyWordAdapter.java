/*
 * Builds the search start page as a grouped list. Each setter stores its list and registers a
 * group through setGroup, and the callbacks then map group type to view type, view type to holder,
 * and holder back to the stored list. History (group 1), hot keywords (2), hot topics (5), posters
 * (7), hot search posters (8) and award posters (23) each map to a view type of their own, and
 * groups 2, 3 and 8 also get a titled header of type 7. Listeners and the hot keyword line count
 * are handed to holders when they are created, so they need to be set before the first rows are
 * built. Most groups hold one child that renders the whole list, while the hot search poster group
 * has one child per poster.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonPosterViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchAwardViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHistoryWordViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHotTopicViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchKeyWordViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchKeywordHeaderViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchRankViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchStartHotPosterViewHolder;
import com.dratenia.hljsearchlibrary.interf.OnClearAllHistoryKeyWordListener;
import com.dratenia.hljsearchlibrary.interf.OnSearchKeyWordClickListener;
import com.dratenia.hljsearchlibrary.model.HistoryKeyWord;
import com.dratenia.hljsearchlibrary.model.SearchTopic;

import java.util.List;

public class SearchKeyWordAdapter extends GroupRecyclerAdapter<BaseViewHolder> {
    /**
     * Kept by reference, so the in-place clear in clearHistoryKeywords also empties the list the
     * caller passed in.
     */
    private List<HistoryKeyWord> historyKeywords;
    private List<NewHotKeyWord> newHotKeyWords;
    private List<Poster> posters;
    private List<Poster> awardPosters;
    private List<Poster> rankPosters;
    private List<SearchTopic> searchTopics;
    private List<Poster> hotSearchPosters;
    private SearchHistoryWordViewHolder.OnHistoryWordListener historyWordListener;
    private OnSearchKeyWordClickListener keyWordClickListener;
    private OnClearAllHistoryKeyWordListener keyWordListener;
    private SearchHotTopicViewHolder.OnSearchHotTopicListener onSearchHotTopicListener;
    /**
     * Read only when a SearchKeyWordViewHolder is created, so a later change affects only holders
     * built afterwards.
     */
    private int mHotKeyWordsLines;

    public void setHotKeyWordsLines(int hotKeyWordsLines) {
        this.mHotKeyWordsLines = hotKeyWordsLines;
    }

    public void setNewHotKeyWords(List<NewHotKeyWord> newHotKeyWords) {
        this.newHotKeyWords = newHotKeyWords;
        // A null or empty list leaves the group as it was; only a non-empty list registers key 20
        // with group type 2 and a single child that shows every keyword.
        if (!CommonUtil.isCollectionEmpty(newHotKeyWords)) {
            setGroup(20, 2, 1);
        }
    }

    public void setPosters(List<Poster> posters) {
        this.posters = posters;
        // Posters use group type 7, which getItemViewType maps to view type 8, a
        // CommonPosterViewHolder.
        if (!CommonUtil.isCollectionEmpty(posters)) {
            setGroup(70, 7, 1);
        }
    }

    public void setAwardPosters(List<Poster> awardPosters) {
        this.awardPosters = awardPosters;
        // Award posters use 23 as the key, as the group type and as the view type.
        if (!CommonUtil.isCollectionEmpty(awardPosters)) {
            setGroup(23, 23, 1);
        }
    }

    /**
     * 历史搜索 历史搜索的groupType 为 1
     *
     * @param keywords 历史记录
     */
    public void setHistoryKeywords(List<HistoryKeyWord> keywords) {
        historyKeywords = keywords;
        // Only a non-empty list adds the history row; clearHistoryKeywords later sets the same key
        // 10 to zero children to hide it.
        if (!CommonUtil.isCollectionEmpty(keywords)) {
            setGroup(10, 1, 1);
        }
    }

    public void setOnSearchHotTopicListener(SearchHotTopicViewHolder.OnSearchHotTopicListener onSearchHotTopicListener) {
        this.onSearchHotTopicListener = onSearchHotTopicListener;
    }

    /**
     * Empties the stored list in place and sets the history group to zero children, so the row
     * goes away even when no list was ever set.
     */
    public void clearHistoryKeywords() {
        if (historyKeywords != null) {
            historyKeywords.clear();
        }
        setGroup(10, 1, 0);
    }

    public void setSearchTopics(List<SearchTopic> searchTopics) {
        // Unlike the other list setters, this one always calls setGroup: one child for a non-empty
        // list and zero for a null or empty one, so the topics can be hidden again.
        this.searchTopics = searchTopics;
        setGroup(
                50,
                5,
                CommonUtil.isCollectionEmpty(searchTopics) ? 0 : 1);
    }


    public void setHotPosters(List<Poster> hotSearchPosters) {
        this.hotSearchPosters = hotSearchPosters;
        // Example: 3 posters give key 71 three children of view type 9, bound to posters 0, 1 and
        // 2 below a header titled for group type 8. A null or empty list removes key 71 from
        // getGroups() and refreshes the whole list.
        if (!CommonUtil.isCollectionEmpty(hotSearchPosters)) {
            setGroup(71, 8, hotSearchPosters.size());
        } else {
            getGroups().remove(71);
            notifyDataSetChanged();
        }
    }

    public void setHistoryWordListener(SearchHistoryWordViewHolder.OnHistoryWordListener historyWordListener) {
        this.historyWordListener = historyWordListener;
    }

    public void setKeyWordClickListener(OnSearchKeyWordClickListener keyWordClickListener) {
        this.keyWordClickListener = keyWordClickListener;
    }

    public void setKeyWordListener(OnClearAllHistoryKeyWordListener keyWordListener) {
        this.keyWordListener = keyWordListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                SearchHistoryWordViewHolder historyWordViewHolder =
                        new SearchHistoryWordViewHolder(
                                parent,
                                keyWordListener);
                historyWordViewHolder.setHistoryWordListener(historyWordListener);
                return historyWordViewHolder;
            case 2:
                // The hot keyword line count is captured here, at creation, along with the click
                // listener.
                return new SearchKeyWordViewHolder(parent, keyWordClickListener, mHotKeyWordsLines);
            case 3:
                return new SearchRankViewHolder(parent);
            case 23:
                return new SearchAwardViewHolder(parent);
            case 5:
                SearchHotTopicViewHolder hotTopicViewHolder = new SearchHotTopicViewHolder(parent);
                hotTopicViewHolder.setOnSearchHotTopicListener(onSearchHotTopicListener);
                return hotTopicViewHolder;
            case 8:
                // The poster holder gets 20dp of padding converted for this screen's density.
                final Context context = parent.getContext();
                final int padding = CommonUtil.dp2px(context, 20);

                final CommonPosterViewHolder
                        posterViewHolder = new CommonPosterViewHolder(
                        parent,
                        padding,
                        0,
                        0.26239067055393583);

                // The holder observes the hosting activity's lifecycle only when the context is a
                // FragmentActivity; with any other context it is not registered.
                if (context instanceof FragmentActivity) {
                    ((FragmentActivity) context).getLifecycle()
                            .addObserver(posterViewHolder);
                }
                return posterViewHolder;
            case 9:
                return new SearchStartHotPosterViewHolder(parent);
            case 7:
                // 分组标题
                return new SearchKeywordHeaderViewHolder(parent);
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder,
            int groupType,
            int childIndex,
            int position) {
        // Switches on the view type rather than the group type, so each cast matches the holder
        // that onCreateViewHolder built for that same type.
        switch (getItemViewType(groupType, childIndex, position)) {

            case 3:
                ((SearchRankViewHolder) holder).setView(rankPosters);
                break;

            case 2:
                ((SearchKeyWordViewHolder) holder).setView(newHotKeyWords);
                break;
            case 1:
                ((SearchHistoryWordViewHolder) holder).setView(historyKeywords);
                break;
            case 5:
                ((SearchHotTopicViewHolder) holder).setView(searchTopics);
                break;

            case 8:
                ((CommonPosterViewHolder) holder).setView(posters);
                break;
            // Only this case uses childIndex, because group 8 is registered with one child per
            // poster; the other cases give the whole list to a single holder.
            case 9:
                if (holder instanceof SearchStartHotPosterViewHolder) {
                    ((SearchStartHotPosterViewHolder) holder).setView(
                            hotSearchPosters.get(childIndex),
                            childIndex);
                }
                break;
            case 23:
                if (holder instanceof SearchAwardViewHolder) {
                    ((SearchAwardViewHolder) holder).setView(this.awardPosters);
                }

            default:
                break;
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupType, int groupIndex) {

    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupType, int groupIndex) {
        // Titles exist only for group types 3, 8 and 2, the same types chosen by hasGroupHeader
        // and getGroupHeaderType; any other type would pass a null title.
        String headerName = null;
        switch (groupType) {

            case 3:
                headerName = "热门榜单";
                break;
            case 8:
                headerName = "热搜活动";
                break;
            case 2:
                headerName = "搜索发现";
                break;
        }
        if (holder instanceof SearchKeywordHeaderViewHolder) {
            ((SearchKeywordHeaderViewHolder) holder).setView(headerName);
        }
    }

    @Override
    public int getGroupFooterType(int groupType) {
        return 0;
    }

    @Override
    public int getGroupHeaderType(int groupType) {
        // Header type 7 is built as a SearchKeywordHeaderViewHolder in onCreateViewHolder.
        switch (groupType) {
            case 3:
            case 2:
            case 8:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * 分组类型对应的条目类型，未知分组为 0
     */
    @Override
    public int getItemViewType(int groupType, int childIndex, int position) {
        // Only two group types are renumbered: group 7 becomes view type 8 and group 8 becomes
        // view type 9. Every other listed type keeps its own number, and 0 has no case in
        // onCreateViewHolder, so it gets an empty placeholder.
        switch (groupType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 7:
                return 8;
            case 5:
                return 5;
            case 23:
                return 23;
            case 3:
                return 3;

            case 8:
                return 9;
            default:
                return 0;
        }
    }

    @Override
    public boolean hasGroupFooter(int groupType, int groupIndex) {
        // No group in this adapter has a footer, which matches getGroupFooterType returning 0 and
        // the empty footer bind.
        return false;
    }

    @Override
    public boolean hasGroupHeader(int groupType, int groupIndex) {
        return groupType == 2 ||
                groupType == 3 ||
                groupType == 8;
    }
}
