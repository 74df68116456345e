/*
 * Shows an entry of the single choice dialog like a checkbox row, but with no mark while unchecked
 * and a radio mark once checked.
 */
package com.dratenia.hljcomponentlibrary.adapters.viewholders.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;
import com.dratenia.hljcomponentlibrary.adapters.viewholders.form.CommonFormCheckboxViewHolder;

/**
 * One entry of the single choice dialog: its name, with a radio mark when chosen.
 */
public class CommonDialogSingleChoiceViewHolder extends CommonFormCheckboxViewHolder {

    public CommonDialogSingleChoiceViewHolder(ViewGroup parent, OnItemClickListener<ICheckable> listener) {
        super(parent, listener);
    }

    @Override
    protected int checkMark(Context context) {
        // Zero gives the name no mark drawable, both at creation and on each unchecked bind.
        return 0;
    }

    @Override
    protected int checkedMark() {
        return android.R.drawable.radiobutton_on_background;
    }
}
