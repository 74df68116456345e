package com.dratenia.hljcomponentlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;

/**
 * One entry of a radio form list: as a checkbox entry, with a radio mark.
 */
public class CommonFormRadioViewHolder extends CommonFormCheckboxViewHolder {

    public CommonFormRadioViewHolder(ViewGroup parent, OnItemClickListener<ICheckable> listener) {
        super(parent, listener);
    }

    @Override
    protected int checkMark(Context context) {
        return android.R.drawable.radiobutton_off_background;
    }

    @Override
    protected int checkedMark() {
        return android.R.drawable.radiobutton_on_background;
    }
}
