/*
 * A ListView adapter that keeps its own copy of the labels and writes each label's name into the
 * first TextView it finds in the row. setItems replaces the whole copy and refreshes the list.
 */
package com.dratenia.hljcommonlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a filter menu list: one label name a row, in the given row layout (its first
 * TextView shows the name) or a checkable one-line row.
 */
public class FiltrateMenuAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<Label> items = new ArrayList<>();

    public FiltrateMenuAdapter(Context context) {
        this(context, android.R.layout.simple_list_item_single_choice);
    }

    public FiltrateMenuAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Passing null empties the list; later changes to the caller's list show only after another
     * setItems.
     */
    public void setItems(List<? extends Label> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Label getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a label across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so every row must come from the same layoutId.
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(layoutId, parent, false);
        TextView textView = findTextView(view);
        if (textView != null) {
            textView.setText(getItem(position).getName());
        }
        return view;
    }

    /**
     * Searches depth-first in child order. The default single-choice row is itself a
     * CheckedTextView and is returned at once, while a row holding an ImageView and then a layout
     * with a TextView yields that nested TextView. With no TextView, the row shows no name.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView textView = findTextView(((ViewGroup) view).getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
