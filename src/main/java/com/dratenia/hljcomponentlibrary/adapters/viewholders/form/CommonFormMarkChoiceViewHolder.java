/*
 * Shows a checkable entry as a centred tag with no check mark, whose text and background colours
 * differ between checked and unchecked.
 */
package com.dratenia.hljcomponentlibrary.adapters.viewholders.form;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;

/**
 * One entry of a mark choice form grid: a tag whose colours show whether it is chosen, with no check mark.
 */
public class CommonFormMarkChoiceViewHolder extends CommonFormCheckboxViewHolder {

    public CommonFormMarkChoiceViewHolder(ViewGroup parent, OnItemClickListener<ICheckable> listener) {
        super(parent, listener);
        tvName.setGravity(Gravity.CENTER);
    }

    @Override
    protected int checkMark(Context context) {
        return 0;
    }

    @Override
    protected int checkedMark() {
        return 0;
    }

    @Override
    protected void setViewData(Context mContext, ICheckable item, int position, int viewType) {
        // The parent sets name, check and enabled state first; the colours follow on every bind,
        // since rows are reused.
        super.setViewData(mContext, item, position, viewType);
        tvName.setTextColor(item.isChecked() ? Color.WHITE : Color.DKGRAY);
        tvName.setBackgroundColor(item.isChecked() ? 0xFFFF4E74 : 0xFFF2F2F2);
    }
}
