/*
 * Lists jewelry series for picking one, with an optional footer as the last row. setSeriesList
 * replaces the list and addSeriesList appends a page, notifying only the new range. The chosen
 * series is held in selectedSeries and pushed into each row as it binds, and the select listener
 * is handed to each row holder when it is created. Positions map directly to list indices because
 * there is no header.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.SelectJewelrySeriesViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

import java.util.List;

public class SelectJewelrySeriesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<JewelrySeries> seriesList;
    private SelectJewelrySeriesViewHolder.OnSelectSeriesListener onSelectSeriesListener;
    public View footerView;
    private JewelrySeries selectedSeries;

    public void setSeriesList(List<JewelrySeries> seriesList) {
        this.seriesList = seriesList;
        notifyDataSetChanged();
    }

    public void addSeriesList(List<JewelrySeries> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            // Taken before addAll: 4 series plus a footer gives 5 - 1 = 4, the first new row,
            // placed ahead of the footer.
            int positionStart = getItemCount() - getFooterViewCount();
            seriesList.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }


    public JewelrySeries getSelectedSeries() {
        return selectedSeries;
    }

    /**
     * Only stores the value and sends no notification, so the caller must refresh rows for the new
     * selection to show.
     */
    public void setSelectedSeries(JewelrySeries selectedSeries) {
        this.selectedSeries = selectedSeries;
    }

    /**
     * Returns the index of the first series with a matching id, or -1 when none matches.
     */
    public int getItemPositionById(long seriesId) {
        int size = seriesList.size();
        for (int i = 0; i < size; i++) {
            JewelrySeries series = seriesList.get(i);
            if (series.getId() == seriesId) {
                return i;
            }
        }
        return -1;
    }



    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnSelectSeriesListener(SelectJewelrySeriesViewHolder.OnSelectSeriesListener onSelectSeriesListener) {
        this.onSelectSeriesListener = onSelectSeriesListener;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(seriesList) + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                SelectJewelrySeriesViewHolder selectViewHolder = new SelectJewelrySeriesViewHolder(
                        parent);
                selectViewHolder.setOnSelectSeriesListener(onSelectSeriesListener);
                return selectViewHolder;
            case 2:
                return new ExtraBaseViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int dataType = getItemViewType(position);
        if (dataType == 1 && holder instanceof SelectJewelrySeriesViewHolder) {
            SelectJewelrySeriesViewHolder seriesViewHolder = (SelectJewelrySeriesViewHolder) holder;
            // The selection is set before setView, so the holder already knows the chosen series
            // when it binds its data.
            seriesViewHolder.setSelectedSeries(selectedSeries);
            seriesViewHolder.setView(seriesList.get(position), position);
            // The first row hides its top line, and every later row shows one.
            seriesViewHolder.setShowTopLine(position > 0);
        }
    }
}
