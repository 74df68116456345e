/*
 * Shows labels in an AdapterView and keeps selection in hashMap, keyed by position in data. A
 * click toggles selection in single or multi mode, passes the checked labels to the listener and
 * refreshes; selection is shown through setPressed. With hasDefault, resetDefault selects labels
 * with a negative id. Keys are positions, not ids, so replacing data without a reset keeps the
 * selection tied to the old positions.
 */
package com.dratenia.hljcommonlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LabelFilterAdapter<T extends Label> extends BaseAdapter {
    /**
     * Position to selected flag; a missing key counts as not selected.
     */
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();
    private ArrayList<T> data;
    private Context context;
    private boolean multiSelected = false;
    private int width;
    @LayoutRes
    private int roundRes;
    private boolean hasDefault;
    private String extKey;
    private String tagName;

    public LabelFilterAdapter(ArrayList<T> data, Context context, int width, @LayoutRes int
            roundRes) {
        this.data = data;
        this.context = context;
        this.width = width;
        this.roundRes = roundRes;
        // hasDefault is still false here, so every position starts as not selected.
        resetDefault();
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setExtKey(String extKey) {
        this.extKey = extKey;
    }

    /**
     * Does not reset hashMap, so selections stay on the same positions.
     */
    public void setData(ArrayList<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Clears only keys 0 to size minus 1 of the current data.
     */
    public void clearHashMap() {
        for (int i = 0; i < data.size(); i++) {
            hashMap.put(i, false);
        }
    }


    /**
     * Example: hasDefault true and ids [-1, 3, 5] give {0: true, 1: false, 2: false}; with
     * hasDefault false, all are false.
     */
    public void resetDefault() {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            hashMap.put(i, false);
            if (data.get(i)
                    .getId() < 0 && hasDefault) {
                hashMap.put(i, true);
            } else {
                hashMap.put(i, false);
            }
        }

    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is made only for a new view, and the width is forced on its TextView then.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(roundRes == 0 ? R.layout.filter_word_item___cm : roundRes,
                            parent,
                            false);
            ViewHolder holder = new ViewHolder();
            holder.keyWord = (TextView) convertView.findViewById(R.id.key_word);
            ((ViewGroup.MarginLayoutParams) holder.keyWord.getLayoutParams()).width = width;
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.keyWord.setText(data.get(position)
                .getName());
        // Tagging errors are printed and swallowed; extKey, when set, adds the label name under
        // that key.
        try {
            HashMap<String, Object> ext = new HashMap<>();
            if (extKey != null) {
                ext.put(extKey, data.get(position)
                        .getName());
            }
            if (!CommonUtil.isEmpty(tagName)) {
                HljVTTagger.buildTagger(holder.keyWord)
                        .tagName(tagName)
                        .addChildDataExtra(ext)
                        .hitTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click reads the selection at click time. Example, single mode with position 2
        // selected: clicking 2 clears all, clicking 1 leaves only 1 selected. In multi mode a
        // selected item is deselected by itself. With hasDefault true, a selected item is never
        // deselected by a click.
        holder.keyWord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Boolean hold = hashMap.get(position);
                if (hold != null && hold && !hasDefault) {
                    if (!multiSelected) {
                        clearHashMap();
                    } else {
                        hashMap.put(position, false);
                    }
                } else {
                    if (!multiSelected) {
                        clearHashMap();
                    }
                    hashMap.put(position, true);
                }

                // The listener gets the checked list after the state change and before the
                // refresh.
                if (onKeyWordClickListener != null) {
                    onKeyWordClickListener.onKeyWorkClick(getChecked());
                }
                notifyDataSetChanged();
            }
        });
        // A position not yet in the map is recorded as not selected.
        Boolean hold = hashMap.get(position);
        if (hold == null) {
            hold = false;
            hashMap.put(position, false);
        }
        holder.keyWord.setPressed(hold);
        return convertView;
    }

    public void setMultiSelected(boolean multiSelected) {
        this.multiSelected = multiSelected;
    }

    /**
     * Returns the checked labels in data order; a new list each call.
     */
    public List<T> getChecked() {
        List<T> checkedTags = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Boolean hold = hashMap.get(i);
            if (hold != null && hold) {
                checkedTags.add(data.get(i));
            }
        }
        return checkedTags;
    }

    /**
     * Matches by id; the first match becomes the only selected item. With no match, nothing
     * changes and nothing is refreshed.
     */
    public void setChecked(Label checked) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i)
                    .getId() == checked.getId()) {
                clearHashMap();
                hashMap.put(i, true);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Resets first, then marks every data item whose id equals an id in the list, so defaults stay
     * selected too. An empty or null list leaves only the defaults.
     */
    public void setMultiChecked(List<T> list) {
        resetDefault();
        if (CommonUtil.isCollectionEmpty(list)) {
            notifyDataSetChanged();
            return;
        }
        for (T t : list) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i)
                        .getId() == t.getId()) {
                    hashMap.put(i, true);
                }
            }
        }
        notifyDataSetChanged();
    }


    static class ViewHolder {
        TextView keyWord;

    }

    private OnKeyWordClickListener<T> onKeyWordClickListener;

    public void setOnKeyWordClickListener(OnKeyWordClickListener<T> onKeyWordClickListener) {
        this.onKeyWordClickListener = onKeyWordClickListener;
    }

    public interface OnKeyWordClickListener<T> {
        void onKeyWorkClick(List<T> labelList);

    }
}
