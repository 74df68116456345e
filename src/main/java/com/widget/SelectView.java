/*
 * Shows the rows of a SelectViewAdapter in a RecyclerView grid and reads back the user's choices.
 * setSelectConfig hands the config to the adapter and builds a grid in which option cells take one
 * column and every other row spans the full width. setData loads the rows and snapshots each row's
 * check flag into recordedChecks, and recoverSelect later restores those flags by position. The
 * view and its adapter share the adapter's items list, so every query here reads the rows as the
 * adapter currently holds them.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of option groups (a filter panel): each group has a title row and option cells that
 * the user checks, one or several a group.
 */
public class SelectView extends FrameLayout {

    /**
     * The only child of this layout: full width, and as tall as its content.
     */
    private final RecyclerView recyclerView;
    private final SelectViewAdapter adapter = new SelectViewAdapter();
    /**
     * One flag per adapter row, in row order and including title rows; flag i is restored onto row
     * i.
     */
    private List<Boolean> recordedChecks = new ArrayList<>();

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Installs a default config so the grid has a layout manager and three columns before any
        // caller sets its own.
        setSelectConfig(new SelectViewConfigImpl() {});
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setSelectConfig(SelectViewConfig config) {
        adapter.config = config;
        // A column count of zero or less becomes one, because GridLayoutManager needs at least one
        // span.
        final int columns = Math.max(1, config.columnCount());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Option rows (type 1) fill one column, so with three columns three options share a
            // line.
            @Override
            public int getSpanSize(int position) {
                // Group titles and the config's own rows take the whole width.
                return adapter.getItemViewType(position) == 1 ? 1 : columns;
            }
        });
        // Each call installs a new layout manager, so a later config replaces the column count.
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("rawtypes")
    public void setData(List<? extends SelectViewData> data) {
        adapter.setData(data);
        // Snapshot taken right after loading, so calling recoverSelect before any getSelectList
        // returns to the loaded checks.
        record();
    }

    public void setOnItemClickListener(SelectViewAdapter.OnItemClickListener listener) {
        adapter.onItemClickListener = listener;
    }

    public void setDataDelegationV2(SelectViewAdapter.DataDelegationV2 delegation) {
        adapter.dataDelegationV2 = delegation;
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter uses V3 over V2 whenever both are set; rebinding every row applies the new
     * delegation at once.
     */
    public void setDataDelegationV3(SelectViewAdapter.DataDelegationV3 delegation) {
        adapter.dataDelegationV3 = delegation;
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws item after its data changed.
     */
    public void setNotify(SelectViewItem item) {
        // The row is found with equals against the current rows; an item not among them is
        // ignored.
        int index = adapter.items.indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * The checked options, in order. With isRecordSelect this is also the selection that
     * recoverSelect goes back to.
     */
    public List<SelectViewItem> getSelectList() {
        List<SelectViewItem> list = new ArrayList<>();
        for (SelectViewItem item : adapter.items) {
            // Type 0 rows are group titles and are skipped; rows of the config's own types count
            // when they are checked.
            if (item.getSelectViewType() != 0 && item.isSelectViewCheck()) {
                list.add(item);
            }
        }
        // With isRecordSelect, reading the selection also commits it, so a later recoverSelect
        // returns to this state.
        if (adapter.config != null && adapter.config.isRecordSelect()) {
            record();
        }
        return list;
    }

    /**
     * Unchecks every option.
     */
    public void reset() {
        for (SelectViewItem item : adapter.items) {
            item.setSelectViewCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Goes back to the recorded selection.
     */
    public void recoverSelect() {
        // Bounded by both sizes, so rows beyond the snapshot keep their current state.
        for (int i = 0; i < adapter.items.size() && i < recordedChecks.size(); i++) {
            adapter.items.get(i)
                    .setSelectViewCheck(recordedChecks.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    private void record() {
        // A fresh list each time, so a snapshot replaces the previous one instead of adding to it.
        recordedChecks = new ArrayList<>();
        for (SelectViewItem item : adapter.items) {
            recordedChecks.add(item.isSelectViewCheck());
        }
    }
}
