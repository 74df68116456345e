/*
 * Turns a list of SelectViewData into flat rows and binds them. setData fills two parallel lists:
 * items, the rows themselves, and groupOf, the data object each row came from. Binding goes to the
 * V3 delegation, else V2, else a plain TextView. A tap on an option row calls check, which uses
 * groupOf to find the row's siblings, and then the click listener.
 */
package com.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a SelectView: a title row per group, then its options. The delegations bind the
 * rows; a tap checks an option (alone in a single-choice group) and goes to the click listener.
 */
public class SelectViewAdapter extends RecyclerView.Adapter<SelectViewHelper> {

    public interface OnItemClickListener {
        void onItemClick(SelectViewItem item);
    }

    public interface DataDelegationV2 {
        void setTitle(SelectViewHelper helper, SelectViewItem item);

        void setItem(SelectViewHelper helper, SelectViewItem item);
    }

    public interface DataDelegationV3 {
        void convert(SelectViewHelper helper, SelectViewItem item);
    }

    /**
     * items and groupOf always change together in setData, so groupOf.get(i) is the source entry
     * of row i.
     */
    final List<SelectViewItem> items = new ArrayList<>();
    final List<SelectViewData> groupOf = new ArrayList<>();
    SelectViewConfig config;
    OnItemClickListener onItemClickListener;
    DataDelegationV2 dataDelegationV2;
    DataDelegationV3 dataDelegationV3;

    @SuppressWarnings("rawtypes")
    void setData(List<? extends SelectViewData> data) {
        items.clear();
        groupOf.clear();
        if (data != null) {
            for (SelectViewData group : data) {
                // A type 0 entry gives one title row built from its title; any other entry gives
                // its data elements as rows, each of which must be a SelectViewItem, and an entry
                // with null data gives no rows.
                if (group.getViewType() == 0) {
                    items.add(new SelectViewItem(group.getTitle(), 0));
                    groupOf.add(group);
                } else if (group.getData() != null) {
                    for (Object item : group.getData()) {
                        items.add((SelectViewItem) item);
                        groupOf.add(group);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type picks its layout here and its span in SelectView's grid.
        return items.get(position)
                .getSelectViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SelectViewHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A layout of 0 means none was found: type 0 uses titleStyle, type 1 itemStyle, and other
        // types the config's custom resource keyed by type. With SelectViewConfigImpl's defaults
        // every layout is 0, so each row becomes a plain TextView.
        int layout = 0;
        if (config != null) {
            if (viewType == 0) {
                layout = config.titleStyle();
            } else if (viewType == 1) {
                layout = config.itemStyle();
            } else if (config.getCustomerRes() != null && config.getCustomerRes()
                    .get(viewType) != null) {
                layout = config.getCustomerRes()
                        .get(viewType);
            }
        }
        View view = layout != 0 ? LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false) : new TextView(parent.getContext());
        return new SelectViewHelper(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHelper helper, int position) {
        final SelectViewItem item = items.get(position);
        // V3 binds every row itself; otherwise V2 gets titles and options through separate
        // methods; with neither, a TextView row just shows the item's title.
        if (dataDelegationV3 != null) {
            dataDelegationV3.convert(helper, item);
        } else if (dataDelegationV2 != null) {
            if (item.getSelectViewType() == 0) {
                dataDelegationV2.setTitle(helper, item);
            } else {
                dataDelegationV2.setItem(helper, item);
            }
        } else if (helper.itemView instanceof TextView) {
            ((TextView) helper.itemView).setText(item.getSelectViewTitle());
        }
        // Title rows take no taps and are never checked.
        if (item.getSelectViewType() == 0) {
            helper.itemView.setOnClickListener(null);
            return;
        }
        helper.itemView.setOnClickListener(v -> {
            // The index is looked up at tap time, not captured at bind, because setData can move
            // or drop rows; a tap on a row that is no longer loaded does nothing.
            int index = items.indexOf(item);
            if (index < 0) {
                return;
            }
            // The check state changes before the listener runs, so the listener sees the new
            // state.
            check(index);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * Toggles item index; in a single-choice group checking one unchecks the others.
     */
    void check(int index) {
        SelectViewItem item = items.get(index);
        SelectViewData group = groupOf.get(index);
        // A row is single-choice when the config makes every group single or its own group is
        // single; the && binds before the ||.
        boolean single = config != null && config.isAllSingle() || group.isSingle();
        boolean checked = !item.isSelectViewCheck();
        // Only checking clears the siblings; unchecking can leave a group empty. Example: rows 1
        // to 3 come from one single-choice group and row 2 is checked. Tapping row 3 unchecks rows
        // 1 and 2, then checks row 3, and tapping row 3 again leaves nothing checked.
        if (single && checked) {
            for (int i = 0; i < items.size(); i++) {
                // Siblings are matched by identity of the group object, so two distinct group
                // objects never affect each other.
                if (groupOf.get(i) == group && i != index) {
                    items.get(i)
                            .setSelectViewCheck(false);
                }
            }
        }
        item.setSelectViewCheck(checked);
        // A full refresh, since several rows may have changed.
        notifyDataSetChanged();
    }
}
