/*
 * Builds the rows for case search results in one of two modes: a horizontal list, which is the
 * default, or a staggered grid. onCreateViewHolder picks a holder by the row type. In grid mode
 * the header takes the full width, and the empty-filter row and the footer take it in both modes.
 * onBindChildViewHolder parses each data row into a SearchWork. It also passes the row index, the
 * list type, the tab name and the keyword for tracking. setHorizontal should be called before rows
 * are created, because it only changes the holders made afterwards.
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
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchCaseStaggeredViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchCaseViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchWork;

public class SearchCaseResultAdapter extends BaseSearchGroupAdapter {

    /**
     * true selects SearchCaseViewHolder for data rows, false selects SearchCaseStaggeredViewHolder
     * and full-span headers.
     */
    private boolean isHorizontal=true;

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int layoutType) {
        switch (layoutType) {
            case ItemViewType.HEADER:
                // header
                SearchHeaderViewHolder headerViewHolder = new SearchHeaderViewHolder(parent);
                // Only grid mode gives the header staggered layout params with full span, so it
                // crosses every column.
                if (!isHorizontal) {
                    StaggeredGridLayoutManager.LayoutParams headerParams = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    headerParams.setFullSpan(true);
                    headerViewHolder.itemView.setLayoutParams(headerParams);
                }
                return headerViewHolder;
            case ItemViewType.FILTER_EMPTY:
                // empty filter result
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_filter_empty_layout___search, parent, false);
                TextView tvEmptyHint = (TextView) emptyView.findViewById(R.id.tv_empty_hint);
                tvEmptyHint.setText(R.string.label_search_empty_data_hint_text);
                ExtraBaseViewHolder emptyViewHolder = new ExtraBaseViewHolder(emptyView);
                // These staggered params with full span are set whatever the mode, so the empty
                // hint fills the row width in grid mode.
                StaggeredGridLayoutManager.LayoutParams emptyParams = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                emptyParams.setFullSpan(true);
                emptyViewHolder.itemView.setLayoutParams(emptyParams);
                return emptyViewHolder;
            case ItemViewType.DATA:
                // child
                if (!isHorizontal) {
                    return new SearchCaseStaggeredViewHolder(parent);
                } else {
                    return new SearchCaseViewHolder(parent);
                }
            case ItemViewType.FOOTER:
                // footer
                ExtraBaseViewHolder viewHolder = new ExtraBaseViewHolder(footerView);
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                viewHolder.itemView.setLayoutParams(layoutParams);
                return viewHolder;
            // Any other type gets a placeholder holder, which onBindChildViewHolder leaves
            // unbound.
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    /**
     * groupPosition serves as the row index. Only the list holder draws a top line, and only on
     * the first row. Both holders get the entity that getTypeObject finds for this type and index,
     * parsed as SearchWork.
     */
    @Override
    public void onBindChildViewHolder(
            BaseViewHolder viewHolder, int type, int groupPosition, int position) {
        if (viewHolder instanceof SearchCaseViewHolder) {
            ((SearchCaseViewHolder) viewHolder).setIndex(groupPosition);
            ((SearchCaseViewHolder) viewHolder).showTopLine(groupPosition == 0);
            ((SearchCaseViewHolder) viewHolder).setTrackerData(getItemListType(type),tabName,keyword);
            ((SearchCaseViewHolder) viewHolder).setView(getTypeObject(type, groupPosition).parseEntityObj(
                    SearchWork.class), groupPosition);
        }else if ((viewHolder instanceof SearchCaseStaggeredViewHolder)){
            ((SearchCaseStaggeredViewHolder) viewHolder).setIndex(groupPosition);
            ((SearchCaseStaggeredViewHolder) viewHolder).setTrackerData(getItemListType(type),tabName,keyword);
            ((SearchCaseStaggeredViewHolder) viewHolder).setView(getTypeObject(type, groupPosition).parseEntityObj(
                    SearchWork.class), groupPosition);
        }
    }


}
