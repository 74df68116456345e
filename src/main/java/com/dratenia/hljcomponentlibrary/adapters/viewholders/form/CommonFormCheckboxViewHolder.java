/*
 * Binds one checkable entry to a CheckedTextView row. setViewData sets the name, check state,
 * enabled state and mark, and a tap on an enabled, bound entry calls the listener with its
 * position and entry. Subclasses change the look by overriding checkMark and checkedMark.
 */
package com.dratenia.hljcomponentlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcomponentlibrary.R;

/**
 * One entry of a checkbox form list: its name with a check mark; a tap on an enabled entry goes to the listener,
 * which decides the new checks.
 */
public class CommonFormCheckboxViewHolder extends BaseViewHolder<ICheckable> {

    protected final CheckedTextView tvName;

    public CommonFormCheckboxViewHolder(ViewGroup parent, OnItemClickListener<ICheckable> listener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_check_item___component, parent, false));
        tvName = itemView.findViewById(R.id.check_item_name);
        // Calls the overridable checkMark from this constructor, before any subclass constructor
        // body has run, so an override must not rely on the subclass's own fields.
        tvName.setCheckMarkDrawable(checkMark(parent.getContext()));
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ICheckable item = getItem();
            // Taps are dropped without a listener, before an entry is bound, or on a disabled
            // entry.
            if (listener != null && item != null && !item.isDisabled()) {
                listener.onItemClick(getItemPosition(), item);
            }
        });
    }

    /** The mark beside the name: a check box. */
    protected int checkMark(Context context) {
        return android.R.drawable.checkbox_off_background;
    }

    @Override
    protected void setViewData(Context mContext, ICheckable item, int position, int viewType) {
        tvName.setText(item.getName());
        tvName.setChecked(item.isChecked());
        tvName.setEnabled(!item.isDisabled());
        // The mark is set on every bind because rows are reused: a row last bound to a checked
        // entry must get the plain mark back.
        tvName.setCheckMarkDrawable(item.isChecked() ? checkedMark() : checkMark(mContext));
    }

    protected int checkedMark() {
        return android.R.drawable.checkbox_on_background;
    }
}
