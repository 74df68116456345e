/*
 * Shows one FormNode as an editable multi-line text row and writes the user's edits back into that
 * node. Binding copies the label, hint, length limit, value and warning state into the text area
 * view. The text watcher then copies any text that differs into the node's value and notifies the
 * text-change listener. Focus changes go to an optional focus listener that is set after
 * construction.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.interfaces.SimpleOnTextChangedListener;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormFocusChangedListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormTextChangedListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormTextAreaView;

public class FormEditTextAreaViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.text_area_view)
    public CommonFormTextAreaView textAreaView;

    private OnFormTextChangedListener onTextChangedListener;
    private OnFormFocusChangedListener onFocusChangeListener;

    /**
     * Inflates the row without attaching it to parent, then stores the text listener. The watchers
     * installed in the private constructor read this field only when they fire, so assigning it
     * after this() still takes effect.
     */
    public FormEditTextAreaViewHolder(
            ViewGroup parent, OnFormTextChangedListener onTextChangedListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_text_area___cv, parent, false));
        this.onTextChangedListener = onTextChangedListener;
    }

    private FormEditTextAreaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        textAreaView.addTextChangedListener(new SimpleOnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Comparing against the node's current value means text equal to what the node
                // already holds neither rewrites the value nor fires the listener.
                if (!TextUtils.equals(getItem().getValue(), s.toString())) {
                    getItem().setValue(s.toString());
                    if (onTextChangedListener != null) {
                        onTextChangedListener.onFormTextChanged(getItem(), null);
                    }
                }
            }
        });
        textAreaView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFormFocusChanged(hasFocus, getItem());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, FormNode model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The top divider line is hidden only for the first row, at position 0.
        textAreaView.setShowTopLine(position > 0);
        textAreaView.setLabelText(model.getText());
        textAreaView.setHint(model.getPlaceholder());
        textAreaView.setFontLimit(model.getFontLimit());
        textAreaView.setText(model.getValue());
        textAreaView.setCheckError(model.isWarn());
    }

    public void setOnFocusChangeListener(OnFormFocusChangedListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }
}
