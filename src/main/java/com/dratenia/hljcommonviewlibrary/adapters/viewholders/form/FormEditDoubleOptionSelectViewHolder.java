/*
 * Shows a single-choice option as a line of text inside a slot, and a tap on the slot opens a
 * dialog listing the option's sub-options. Inflation attaches to the slot and returns it, so
 * itemView here is the slot itself and the click listener is set on the slot. setViewData shows
 * the text of the first checked sub-option, or empty text when none is checked.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.dialog.CommonSingleChoiceDialog;

import java.util.List;

public class FormEditDoubleOptionSelectViewHolder extends BaseViewHolder<FormOption> {

    @BindView(R2.id.tv_value)
    TextView tvValue;
    public FormEditDoubleOptionSelectViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_form_edit_double_option_select___cv,
                        parent,
                        true
                ));
    }

    private FormEditDoubleOptionSelectViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> {
            // The click is reported to the view tracker before the null check, so it is tracked
            // even when no option is bound.
            HljViewTracker.fireViewClickEvent(v);
            FormOption option = getItem();
            if (option == null) {
                return;
            }
            List<FormOption> options = option.getOptions();
            // Confirming changes only the displayed text, to the chosen item's name; the option's
            // checked flags are not changed here.
            new CommonSingleChoiceDialog.Builder(getContext()).setList(options)
                    .setOnConfirmListener((position, item) -> tvValue.setText(
                            item.getName()))
                    .show();
        });
    }

    @Override
    protected void setViewData(Context mContext, FormOption data, int position, int viewType) {
        if (data == null) {
            return;
        }
        tvValue.setHint(data.getPlaceholder());
        FormOption checked = getCheckedOption(data);
        if (checked != null) {
            tvValue.setText(checked.getText());
        } else {
            // Clearing the text lets the hint show when no sub-option is checked.
            tvValue.setText("");
        }
    }

    /**
     * Returns the first sub-option with its checked flag set, in list order. A null or empty list,
     * or one with nothing checked, gives null.
     */
    private FormOption getCheckedOption(FormOption data) {
        List<FormOption> list = data.getOptions();
        if (CommonUtil.isCollectionEmpty(list)) {
            return null;
        }
        for (FormOption option : list) {
            if (option.isChecked()) {
                return option;
            }
        }
        return null;
    }
}
