/*
 * Lists map POI search results in a single group of a grouped recycler list, with a header and a
 * tap-to-expand footer only when no keyword is set. setKeyword must come before setData, because
 * setData reads the keyword to pick how many rows to show and stores that count in showCount,
 * which hasGroupFooter and showOtherData read later. Tapping the footer raises the visible count
 * to the full list and rebuilds the group. View types 1, 2 and 3 tie the header, result rows and
 * footer from the type getters to onCreateViewHolder.
 */
package com.dratenia.hljnotelibrary.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmaplibrary.models.MapPoiItem;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.adapters.viewholder.NoteLocationSearchViewHolder;

import java.util.List;

public class NoteLocationSearchAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private List<MapPoiItem> data;
    private String keyword;
    private int showCount;
    private OnItemClickListener<MapPoiItem> onItemClickListener;

    public void setData(List<MapPoiItem> data) {
        // The group is cleared first, so an empty or null list leaves no rows, and showCount then
        // keeps its earlier value.
        this.resetGroup();
        this.data = data;
        if (!CommonUtil.isCollectionEmpty(data)) {
            // Without a keyword only the first three results are shown until the footer is tapped
            showCount = TextUtils.isEmpty(keyword) ? 3 : data.size();
            // Example: ten results with no keyword give showCount 3, so three rows are shown,
            // while with a keyword all ten are shown.
            this.setGroup(1, 1, Math.min(data.size(), showCount));
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener<MapPoiItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean hasGroupHeader(int groupType, int groupIndex) {
        return TextUtils.isEmpty(keyword);
    }

    @Override
    public boolean hasGroupFooter(int groupType, int groupIndex) {
        // The footer appears only while rows are hidden: with ten results and showCount 3 it
        // shows, and after expansion 10 > 10 is false so it goes away.
        return TextUtils.isEmpty(keyword) && CommonUtil.getCollectionSize(data) > showCount;
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder baseViewHolder, int groupType, int groupIndex) {

    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder baseViewHolder, int groupType, int groupIndex) {

    }

    @Override
    public int getGroupHeaderType(int groupIndex) {
        return 1;
    }

    @Override
    public int getGroupFooterType(int groupIndex) {
        return 3;
    }

    @Override
    public int getItemViewType(int groupViewType, int groupIndex, int position) {
        return 2;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These types match the getters: 1 is the header, 2 a result row and 3 the footer.
        switch (viewType) {
            case 1:
                return new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_note_location_search_header___note, parent, false));
            case 2:
                return new NoteLocationSearchViewHolder(parent, onItemClickListener);
            case 3:
                ExtraBaseViewHolder extraBaseViewHolder = new ExtraBaseViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_note_location_search_footer___note,
                                parent,
                                false));
                extraBaseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        showOtherData();
                    }
                });
                return extraBaseViewHolder;
        }
        return null;
    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int groupType, int position, int groupIndex) {
        // The child position indexes data directly, as the adapter holds only one group, and the
        // first row hides its top line.
        if (baseViewHolder instanceof NoteLocationSearchViewHolder) {
            ((NoteLocationSearchViewHolder) baseViewHolder).setShowTopLine(position != 0);
            ((NoteLocationSearchViewHolder) baseViewHolder).setView(data.get(position), position);
        }
    }

    private void showOtherData() {
        // When the list is already fully expanded, a repeat tap leaves the group untouched.
        if (showCount == this.data.size()) {
            return;
        }
        showCount = this.data.size();
        this.setGroup(1, 1, showCount);
    }

}
