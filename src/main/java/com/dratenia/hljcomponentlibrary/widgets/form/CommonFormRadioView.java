/*
 * A single-choice variant of CommonFormCheckboxView in which a checked item stays checked when
 * clicked again. It uses its own radio view holder and replaces the click handling with an
 * exclusive select over the inherited item list.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.interfaces.ICheckable;
import com.dratenia.hljcomponentlibrary.adapters.viewholders.form.CommonFormRadioViewHolder;

/**
 * 单选，选中的项一定为单选，不支持取消
 */
public class CommonFormRadioView extends CommonFormCheckboxView {

    public CommonFormRadioView(@NonNull Context context) {
        this(context, null);
    }

    public CommonFormRadioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFormRadioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        // The holder gets this view as its click listener, so clicks reach the onItemClick below.
        return new CommonFormRadioViewHolder(parent, this);
    }

    @Override
    public void onItemClick(int pos, ICheckable item) {
        // Clicking the item that is already checked changes nothing and does not call the
        // listener. This keeps exactly one item checked once a choice is made.
        if (item.isChecked()) {
            return;
        }
        for (ICheckable checkable : mList) {
            checkable.setChecked(checkable.equals(item));
        }
        // Unlike the mark-choice view, the redraw happens before the listener is told of the
        // change.
        mAdapter.notifyDataSetChanged();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChange(pos, item);
        }
    }
}
