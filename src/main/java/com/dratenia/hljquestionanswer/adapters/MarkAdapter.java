/*
 * Backs a list widget with a question's tags, inflating one text view per tag and reusing recycled
 * views. The list is stored as given, so the adapter shows whatever that list holds when the
 * widget asks.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljquestionanswer.R;

import java.util.List;

/**
 * The tags of a question, one text each, in the question header's horizontal list.
 */
public class MarkAdapter extends BaseAdapter {

    private Context context;
    private List<Mark> marks;

    public MarkAdapter(Context context, List<Mark> marks) {
        this.context = context;
        this.marks = marks;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no tags instead of failing.
        return marks == null ? 0 : marks.size();
    }

    @Override
    public Mark getItem(int position) {
        return marks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the tags' own ids.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; only its text is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.qa_think_tank_list_mark_text_view___qa, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(getItem(position).getName());
        return convertView;
    }
}
