/*
 * Builds the view holders for a grouped search-result list of works and live channels, plus a
 * header, a footer and an empty-result hint, on top of BaseSearchGroupAdapter. getItemViewType
 * turns each group type into a view code, and for the data groups getViewType reads the feed at
 * that position to choose between the work code and the live code 102. onCreateViewHolder uses
 * isHorizontal to pick a list-style holder or a staggered-grid holder for each code.
 * onBindChildViewHolder branches on the holder's class, fetches the feed with getTypeObject, and
 * passes tracking data, divider visibility and the parsed entity to the holder.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.models.live.LiveChannelProvider;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchLiveViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchStaggeredLiveViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchWorkStaggeredViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchWorkViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.model.SearchWork;

import java.util.List;

public class SearchWorkResultAdapter extends BaseSearchGroupAdapter{

    /**
     * Defaults to true, which gives SearchWorkViewHolder and SearchLiveViewHolder; false gives the
     * staggered holders and also stretches the header across the full width.
     */
    private boolean isHorizontal=true;
    /**
     * The flag is read only in onCreateViewHolder, so it must be set before holders are created;
     * holders that already exist keep the layout they were built with.
     */
    public void setHorizontal(boolean horizontal){
        isHorizontal=horizontal;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types here are the adapter's own codes, which getItemViewType maps from group
        // types; both switches must agree on each code.
        switch (viewType) {
            case ItemViewType.FILTER_EMPTY:
                // empty result hint
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_filter_empty_layout___search, parent, false);
                TextView tvEmptyHint = view.findViewById(R.id.tv_empty_hint);
                tvEmptyHint.setText(R.string.label_search_empty_data_hint_text);
                ExtraBaseViewHolder extraBaseViewHolder = new ExtraBaseViewHolder(view);
                // A full span makes the hint cover every column when a StaggeredGridLayoutManager
                // lays it out, rather than filling one cell.
                StaggeredGridLayoutManager.LayoutParams layoutParams = new
                        StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                extraBaseViewHolder.itemView.setLayoutParams(layoutParams);
                return extraBaseViewHolder;
            case ItemViewType.FOOTER:
                // footer
                ExtraBaseViewHolder baseViewHolder = new ExtraBaseViewHolder(footerView);
                StaggeredGridLayoutManager.LayoutParams params = new
                        StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                // Stretched across all columns for the same reason as the empty hint above.
                params.setFullSpan(true);
                baseViewHolder.itemView.setLayoutParams(params);
                return baseViewHolder;
            case ItemViewType.DATA:
                // work item
                if(!isHorizontal){
                    return new SearchWorkStaggeredViewHolder(parent);
                }
                return new SearchWorkViewHolder(parent);
            // 102 is the code getViewType returns for a feed whose entity type is "Live".
            case 102:
                // live item
                if(!isHorizontal){
                    return  new SearchStaggeredLiveViewHolder(parent);
                }
                return new SearchLiveViewHolder(parent);
            case ItemViewType.HEADER:
                // header
                SearchHeaderViewHolder headerViewHolder=new SearchHeaderViewHolder(parent);
                // Only staggered mode needs a full span; in horizontal mode the header keeps the
                // layout params it already has.
                if(!isHorizontal){
                    StaggeredGridLayoutManager.LayoutParams headerParam = new
                            StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                    headerParam.setFullSpan(true);
                    headerViewHolder.itemView.setLayoutParams(headerParam);
                }
                return headerViewHolder;
            default:
                // Any code not handled above gets a placeholder holder, so an unexpected group
                // type still binds to a view.
                return new EmptyPlaceViewHolder(parent);
        }
    }


    @Override
    public int getItemViewType(int type, int itemPosition, int groupIndex) {
        // Maps group type to view type: the parent-data, like and data groups read parentData,
        // likeData and data respectively, so each group type must stay paired with its list.
        switch (type){
            case GroupType.PARENT_DATA:
                return getViewType(parentData,itemPosition);
            case GroupType.LIKE:
                return getViewType(likeData,itemPosition);
            case GroupType.DATA:
                return getViewType(data,itemPosition);
            case GroupType.FILTER_EMPTY:
                // empty result hint
                return ItemViewType.FILTER_EMPTY;
            case GroupType.FOOTER:
                // footer
                return ItemViewType.FOOTER;
            // Group types not listed here map to 0.
            default:
                return 0;

        }
    }

    /**
     * Returns 102 for a feed whose entity type is exactly "Live" and DATA for everything else,
     * including an empty list or an out-of-range position, so those fall back to a work holder.
     */
    private int getViewType(List<SearchResultFeed>data,int position){

        // Guards an empty list and a position past the end. For example, with 3 feeds, position 3
        // skips the lookup and returns DATA.
        if(!CommonUtil.isCollectionEmpty(data) && position < data.size()){
            SearchResultFeed searchResultFeed = data.get(position);
            // Calling equals on the literal means a null entity type simply falls through to DATA.
            if("Live".equals(searchResultFeed.getEntityType())){
                return 102;
            }
        }
        return ItemViewType.DATA;
    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int type, int position, int groupIndex) {
        // Each branch binds only the holder class that onCreateViewHolder made for that code, so
        // the class test picks both the layout mode and the entity type.
        if(holder instanceof SearchLiveViewHolder){
            SearchResultFeed resultFeed = getTypeObject(type, position);

            // A missing feed leaves the live holder unbound instead of parsing null.
            if( resultFeed != null) {
                SearchLiveViewHolder searchLiveViewHolder = (SearchLiveViewHolder) holder;
                searchLiveViewHolder.setIndex(position);
                searchLiveViewHolder.setTrackerData(getItemListType(type), tabName, keyword);
                // The top line shows only on the first item, and then only if the group sits at
                // offset 0 with no searchMarkets, or if a merchant is present. For example, offset
                // 0 with searchMarkets empty gives true, while non-empty searchMarkets with no
                // merchant gives false.
                searchLiveViewHolder.showTopLine(
                        position == 0 &&
                    ((getGroupOffset(groupIndex) == 0 && CommonUtil.isCollectionEmpty(searchMarkets)) || merchant != null));
                // At offset 1 the second line shows on the first item only when searchMarkets and
                // a merchant are both present.
                if(getGroupOffset(groupIndex)==1){
                    searchLiveViewHolder.showTopLine2(position == 0 && !CommonUtil.isCollectionEmpty(searchMarkets) && merchant != null);
                }
                searchLiveViewHolder.setView(resultFeed.parseEntityObj(LiveChannel.class), position);
            }
        }else if(holder instanceof SearchStaggeredLiveViewHolder){
            SearchResultFeed resultFeed = getTypeObject(type, position);

            if( resultFeed != null) {
                SearchStaggeredLiveViewHolder searchLiveViewHolder = (SearchStaggeredLiveViewHolder) holder;
                searchLiveViewHolder.setIndex(position);
                searchLiveViewHolder.setTrackerData(getItemListType(type), tabName, keyword);
                LiveChannel channel = resultFeed.parseEntityObj (LiveChannel.class);
                // The staggered live holder takes the channel wrapped in a LiveChannelProvider
                // instead of the raw LiveChannel.
                LiveChannelProvider provider = new LiveChannelProvider(channel);
                searchLiveViewHolder.setView(provider, position);
            }

        } else if(holder instanceof SearchWorkViewHolder){
            SearchWorkViewHolder workViewHolder = (SearchWorkViewHolder) holder;
            workViewHolder.setIndex(position);
            workViewHolder.setTrackerData(getItemListType(type), tabName, keyword);
            SearchResultFeed resultFeed = getTypeObject(type, position);
            workViewHolder.setIndex(position);
            // In any group other than DATA, the first item always shows the top line. In the DATA
            // group it shows only if searchMarkets is empty or a merchant exists; for example, a
            // LIKE group at position 0 gives true.
            workViewHolder.showTopLine(
                    position == 0 &&
                            ((type == GroupType.DATA && CommonUtil.isCollectionEmpty(searchMarkets)) || type != GroupType.DATA || merchant != null));
            // The second line applies only to the DATA group's first item, and only when both
            // searchMarkets and a merchant are present.
            if(type==GroupType.DATA){
                workViewHolder.showTopLine2(position == 0 && !CommonUtil.isCollectionEmpty(searchMarkets) && merchant != null);
            }
            workViewHolder.setTrackerData(getItemListType(type), tabName, keyword);
            workViewHolder.setView(resultFeed.parseEntityObj (SearchWork.class), position);
            workViewHolder.setView(resultFeed.parseEntityObj (SearchWork.class), position);
        }else if(holder instanceof SearchWorkStaggeredViewHolder){
            // The staggered work holder gets tracking data and the entity but no divider lines.
            SearchWorkStaggeredViewHolder workViewHolder = (SearchWorkStaggeredViewHolder) holder;
            workViewHolder.setIndex(position);
            workViewHolder.setTrackerData(getItemListType(type), tabName, keyword);
            SearchResultFeed resultFeed = getTypeObject(type, position);
            workViewHolder.setIndex(position);
            workViewHolder.setView(resultFeed.parseEntityObj (SearchWork.class), position);
        }
    }
}
