/*
 * Shows one editable text field for a single option inside a slot and keeps the option's value in
 * step with what is typed. Inflation attaches the layout to the given slot. The private
 * constructor binds the field and installs the text and focus watchers, and the public constructor
 * then stores the listeners those watchers read when they fire. setViewData applies the length
 * limit, hint, text and input type from the option.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.interfaces.SimpleOnTextChangedListener;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormFocusChangedListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormTextChangedListener;
import com.dratenia.hljcomponentlibrary.models.FormOption;

public class FormEditDoubleOptionInputViewHolder extends BaseViewHolder<FormOption> {
    private OnFormTextChangedListener onTextChangedListener;
    private OnFormFocusChangedListener onFormFocusChangedListener;

    @BindView(R2.id.et_value)
    EditText etValue;
    public FormEditDoubleOptionInputViewHolder(
            ViewGroup parent,
            OnFormTextChangedListener onTextChangedListener,
            OnFormFocusChangedListener onFormFocusChangedListener
    ) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_form_edit_double_option_input___cv,
                        parent,
                        true
                ));
        this.onTextChangedListener = onTextChangedListener;
        this.onFormFocusChangedListener = onFormFocusChangedListener;
    }

    private FormEditDoubleOptionInputViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Each edit is written into the current option before the listener is told, so the
        // listener sees the new value. The text listener is called even when no item is set.
        etValue.addTextChangedListener(new SimpleOnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                FormOption option = getItem();
                if (option != null) {
                    option.setValue(s.toString());
                }
                onTextChangedListener.onFormTextChanged(null, getItem());
            }
        });
        etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus events carry only the focus flag, with null where a node could go.
                if (onFormFocusChangedListener != null) {
                    onFormFocusChangedListener.onFormFocusChanged(hasFocus, null);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, FormOption data, int position, int viewType) {
        if (data == null) {
            return;
        }
        // A limit of zero or less adds no filter. The filter is set before setText, so the stored
        // value is cut too: with a limit of 5, "abcdefg" shows as "abcde" and the watcher fires
        // with that shorter text.
        if (data.getFontLimit() > 0) {
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.getFontLimit()) {
            }});
        }
        etValue.setHint(data.getPlaceholder());
        // setText runs the text watcher, so a bind itself produces a text-changed callback.
        etValue.setText(data.getValue());
        etValue.setInputType(data.getInputType());
    }

}
