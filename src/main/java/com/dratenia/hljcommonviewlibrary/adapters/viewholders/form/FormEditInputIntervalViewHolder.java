/*
 * Edits an interval made of a minimum and a maximum that are held as the first two options of a
 * form node. setViewData fills the min field from option 0 and the max field from option 1. Two
 * text watchers, added once in the constructor, write each edit straight back into the value of
 * the matching option. The node must therefore have at least two options, min first. With fewer
 * options, both binding and typing throw an index error.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputIntervalView;

public class FormEditInputIntervalViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.input_interval_view)
    CommonFormInputIntervalView inputIntervalView;

    public FormEditInputIntervalViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_input_interval___cv, parent, false));
    }

    private FormEditInputIntervalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The max field maps to option index 1 and the min field below to index 0. Each watcher
        // reads getItem at the moment of the edit, so it follows the node currently bound to a
        // recycled holder.
        inputIntervalView.addMaxTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItem().getOptions()
                        .get(1)
                        .setValue(s.toString());
            }
        });
        inputIntervalView.addMinTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItem().getOptions()
                        .get(0)
                        .setValue(s.toString());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, FormNode model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The first row (position 0) gets no top separator line; every later row does.
        inputIntervalView.setShowTopLine(position > 0);
        inputIntervalView.setLabelText(model.getText());
        // Option order fixes which field each option feeds: index 0 is always the min side and
        // index 1 the max side.
        setIntervalMin(model.getOptions().get(0));
        setIntervalMax(model.getOptions().get(1));
        inputIntervalView.setCheckError(model.isWarn());
    }

    /**
     * Applies the min option's input type, hint, length limit and current value to the min field.
     */
    private void setIntervalMin(FormOption formOption) {
        inputIntervalView.setInputType(formOption.getInputType());
        inputIntervalView.setHintMin(formOption.getPlaceholder());
        inputIntervalView.setFontLimitMin(formOption.getFontLimit());
        inputIntervalView.setTextMin(formOption.getValue());
    }

    /**
     * Same as setIntervalMin but for the max field.
     */
    private void setIntervalMax(FormOption formOption) {
        inputIntervalView.setInputType(formOption.getInputType());
        inputIntervalView.setHintMax(formOption.getPlaceholder());
        inputIntervalView.setFontLimitMax(formOption.getFontLimit());
        inputIntervalView.setTextMax(formOption.getValue());
    }

}
