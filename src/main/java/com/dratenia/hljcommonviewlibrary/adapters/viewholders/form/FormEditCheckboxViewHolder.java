/*
 * Shows a form node as a labelled group of checkbox options and reports each change, together with
 * the bound node, to a listener passed in at construction. setViewData copies the label, options
 * and warning state from the node. The widget's own change listener is installed once in the
 * private constructor and forwards every change outward.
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
import com.dratenia.hljcomponentlibrary.interfaces.OnFormCheckedChangeListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormCheckboxView;

public class FormEditCheckboxViewHolder extends BaseViewHolder<FormNode> {
    @BindView(R2.id.checkbox_view)
    CommonFormCheckboxView checkboxView;

    public FormEditCheckboxViewHolder(
            ViewGroup parent, OnFormCheckedChangeListener onCheckedChangeListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_checkbox___cv, parent, false));
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    private FormEditCheckboxViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The lambda reads onCheckedChangeListener only when it fires, so it sees the value the
        // public constructor assigns after this(...) returns. The option is cast to FormOption to
        // match the list passed to setData.
        checkboxView.setOnCheckedChangeListener((index, option) -> {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onFormCheckedChange(getItem(), (FormOption) option);
            }
        });
    }

    private OnFormCheckedChangeListener onCheckedChangeListener;

    @Override
    protected void setViewData(Context mContext, FormNode item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // Hides the divider above the field only for the first row, at position 0.
        checkboxView.setShowTopLine(position > 0);
        checkboxView.setLabelText(item.getText());
        checkboxView.setData(item.getOptions());
        checkboxView.setCheckError(item.isWarn());
    }
}
