/*
 * Shows one form option, not a whole node, as a labelled switch row. It sets only the label and
 * the top divider and attaches no listener, so here the switch state is neither filled from the
 * option nor written back to it.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSwitchView;

public class FormEditSwitchViewHolder extends BaseViewHolder<FormOption> {

    @BindView(R2.id.switch_view)
    CommonFormSwitchView switchView;

    private FormEditSwitchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public FormEditSwitchViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_switch___cv, parent, false));
    }

    @Override
    protected void setViewData(Context mContext, FormOption data, int position, int subPosition) {
        if (data == null) {
            return;
        }
        // The divider is hidden only for the first row, at position 0.
        switchView.setShowTopLine(position > 0);
        switchView.setLabelText(data.getText());
    }
}
