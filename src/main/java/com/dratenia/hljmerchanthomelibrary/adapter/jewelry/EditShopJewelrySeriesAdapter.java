/*
 * Backs the editable, reorderable jewelry series list. While series exist, adapter positions hold
 * a header, the series and an optional footer; with an empty initial list they hold a single empty
 * row instead. Position math goes through getHeaderViewCount, and getItemPosition and
 * getAdapterPosition convert between adapter positions and list indices. The move, swap and
 * replace methods change the list first, then notify the adapter rows that show it. Each bound
 * series row gets its index and whether it may move up or down.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.EditShopJewelrySeriesEmptyViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.EditShopJewelrySeriesHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.EditShopJewelrySeriesViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

import java.util.Collections;
import java.util.List;

public class EditShopJewelrySeriesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<JewelrySeries> seriesList;
    private EditShopJewelrySeriesViewHolder.OnExchangeSeriesListener onExchangeSeriesListener;
    /**
     * While true, getItemCount reports exactly one row of type 4, and the header, series and
     * footer are not shown.
     */
    private boolean showEmptyView;
    private View footerView;

    public void setSeriesList(List<JewelrySeries> seriesList) {
        // The empty flag is set here and cleared once series are added.
        showEmptyView = CommonUtil.isCollectionEmpty(seriesList);
        this.seriesList = seriesList;
        notifyDataSetChanged();
    }

    public void addSeriesList(List<JewelrySeries> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            boolean wasEmpty = showEmptyView;
            // Taken before addAll: with 3 series and a footer, the count is 1 + 3 + 1 = 5, so new
            // rows start at 5 - 1 = 4, just before the footer.
            int positionStart = getItemCount() - getFooterViewCount();
            seriesList.addAll(list);
            showEmptyView = false;
            if (wasEmpty) {
                notifyDataSetChanged();
                return;
            }
            // positionStart - 1 is the row that was the last series, adapter position 3 in the
            // example above. Rebinding it lets its move-down state switch on now that rows follow
            // it.
            notifyItemChanged(positionStart - 1);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }

    public void onMoveByItemPosition(int fromPosition, int toPosition) {
        // Remove-then-insert shifts the rows in between, unlike a swap. For [A,B,C], moving 0 to 2
        // gives [B,C,A]. With the header, the adapter sees row 1 move to row 3, and both end rows
        // are then rebound to refresh their index and arrow states.
        JewelrySeries series = seriesList.remove(fromPosition);
        seriesList.add(toPosition, series);
        notifyItemMoved(getAdapterPosition(fromPosition), getAdapterPosition(toPosition));
        notifyItemChanged(getAdapterPosition(fromPosition));
        notifyItemChanged(getAdapterPosition(toPosition));
    }

    public void onSwapByItemPosition(int fromPosition, int toPosition) {
        // Only the two ends trade places, but the whole inclusive range between them is rebound.
        // Swapping 3 and 1 refreshes 3 - 1 + 1 = 3 rows, starting at adapter position 2.
        Collections.swap(seriesList, fromPosition, toPosition);
        if (fromPosition>toPosition){
            notifyItemRangeChanged(getAdapterPosition(toPosition), fromPosition - toPosition + 1);
        }else {
            notifyItemRangeChanged(getAdapterPosition(fromPosition),
                    toPosition - fromPosition + 1);
        }
    }

    public void onItemChanged(int itemPosition, JewelrySeries series) {
        // Replaces the element in place, so the list size and the other indices do not change.
        // Only that one row is rebound.
        seriesList.remove(itemPosition);
        seriesList.add(itemPosition, series);
        notifyItemChanged(getAdapterPosition(itemPosition));
    }

    public JewelrySeries getItem(int itemPosition) {
        return seriesList.get(itemPosition);
    }

    /**
     * 获取真实位置
     */
    public int getItemPosition(int position) {
        // Subtracts the header only while the list is non-empty. For example, adapter position 3
        // maps to list index 2.
        return position - getHeaderViewCount();
    }

    /**
     * 获取ADApter的位置
     */
    public int getAdapterPosition(int position) {
        return position + getHeaderViewCount();
    }

    /**
     * Linear scan that returns the index of the first series with a matching id, or -1 when none
     * matches.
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


    public int getHeaderViewCount() {
        // The header exists only while there are series, so an empty or null list has no header
        // offset.
        return CommonUtil.isCollectionEmpty(seriesList) ? 0 : 1;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnExchangeSeriesListener(EditShopJewelrySeriesViewHolder.OnExchangeSeriesListener onExchangeSeriesListener) {
        this.onExchangeSeriesListener = onExchangeSeriesListener;
    }

    @Override
    public int getItemCount() {
        if (isShowEmptyView()) {
            return 1;
        }
        return CommonUtil.getCollectionSize(seriesList) + getHeaderViewCount() + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Outside the empty state, 3 series and a footer give 5 rows: row 0 is the header (type
        // 1), rows 1 to 3 are series (type 2) and row 4 is the footer (type 3).
        if (isShowEmptyView()) {
            return 4;
        } else {
            if (getHeaderViewCount() > 0 && position == 0) {
                return 1;
            }
            if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
                return 3;
            }
            return 2;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new EditShopJewelrySeriesHeaderViewHolder(parent);
            case 2:
                return new EditShopJewelrySeriesViewHolder(parent, onExchangeSeriesListener);
            case 3:
                return new ExtraBaseViewHolder(footerView);
            case 4:
                return new EditShopJewelrySeriesEmptyViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int dataType = getItemViewType(position);
        if (dataType == 2 && holder instanceof EditShopJewelrySeriesViewHolder) {
            EditShopJewelrySeriesViewHolder seriesViewHolder = (EditShopJewelrySeriesViewHolder) holder;
            // Converts to a list index before binding. Index 0 cannot move up, and the last index,
            // seriesList.size() - 1, cannot move down.
            position = getItemPosition(position);
            seriesViewHolder.setView(getItem(position), position);
            seriesViewHolder.setMoveUpState(position != 0);
            seriesViewHolder.setMoveDownState(position != seriesList.size() - 1);
        }
    }
}
