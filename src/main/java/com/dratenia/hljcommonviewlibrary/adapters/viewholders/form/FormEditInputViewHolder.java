/*
 * Binds a text form node to a CommonFormInputView and keeps the node's value in step with what the
 * user types. Each bind either hides the view for a hidden node or applies enablement, input
 * settings, label, value, unit and warning state. The text watcher writes changed text into the
 * node and notifies the text listener. The focus listener, set after construction through its
 * setter, reports focus changes together with the bound node.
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
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputView;

public class FormEditInputViewHolder extends BaseViewHolder<FormNode> {

    /**
     * May be null; the node's value is still updated on each edit.
     */
    private OnFormTextChangedListener onTextChangedListener;
    private OnFormFocusChangedListener onFormFocusChangedListener;

    @BindView(R2.id.input_view)
    CommonFormInputView inputView;

    public FormEditInputViewHolder(
            ViewGroup parent, OnFormTextChangedListener onTextChangedListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_input___cv, parent, false));
        this.onTextChangedListener = onTextChangedListener;
    }

    private FormEditInputViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Checked on each focus change, so a focus listener set after construction still takes
        // effect.
        inputView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onFormFocusChangedListener != null) {
                onFormFocusChangedListener.onFormFocusChanged(hasFocus, getItem());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, FormNode model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // A hidden node only collapses the view; its other settings stay as the previous bind left
        // them.
        if (model.isHidden()) {
            inputView.setVisibility(View.GONE);
        } else {
            inputView.setVisibility(View.VISIBLE);
            inputView.setEnabled(!model.isDisable());
            inputView.setShowTopLine(position > 0);
            inputView.setInputType(model.getInputType());
            inputView.setHint(model.getPlaceholder());
            inputView.setFontLimit(model.getFontLimit());
            inputView.setLabelText(model.getText());
            // The watcher is detached while the model's value is placed in the field, so this
            // setText is not handled as a user edit, and is then reattached for typing.
            inputView.removeTextChangedListener(mTextWatcher);
            inputView.setText(model.getValue());
            inputView.addTextChangedListener(mTextWatcher);
            // The unit text is shown only when the node asks for it; otherwise null is passed.
            inputView.setUnitText(model.isShowUnit() ? model.getUnit() : null);
            inputView.setUnitOptions(model.getUnitOptions());
            inputView.setCheckError(model.isWarn());
        }
    }

    /**
     * Only a real change is recorded: if the node already holds the same text, neither the node
     * nor the listener is touched. The listener always receives null as its second argument.
     */
    private SimpleOnTextChangedListener mTextWatcher = new SimpleOnTextChangedListener() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.equals(getItem().getValue(), s.toString())) {
                getItem().setValue(s.toString());
                if (onTextChangedListener != null) {
                    onTextChangedListener.onFormTextChanged(getItem(), null);
                }
            }
        }
    };

    public void setOnFormFocusChangedListener(
            OnFormFocusChangedListener onFormFocusChangedListener) {
        this.onFormFocusChangedListener = onFormFocusChangedListener;
    }
}
