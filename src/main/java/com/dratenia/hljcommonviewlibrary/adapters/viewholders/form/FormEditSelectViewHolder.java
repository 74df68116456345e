/*
 * Shows one form node as a select row that opens a single-choice dialog of the node's options. A
 * free-text field is shown only while the checked option is an input type. Confirming a choice
 * clears every input option's typed value, shows the new choice and stores it as the node's data
 * value; cancelling clears the node's value and data value. Text typed into the field is written
 * back to the checked option, and focus changes are reported separately. All three listeners are
 * read at event time and may be null.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormFocusChangedListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormSelectCallbackListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormTextChangedListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.dialog.CommonSingleChoiceDialog;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;

import java.util.List;

public class FormEditSelectViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.select_view)
    CommonFormSelectView selectView;
    @BindView(R2.id.et_custom_text)
    ClearableEditText etCustomText;

    private OnFormTextChangedListener onTextChangedListener;
    private OnFormSelectCallbackListener onSelectCallbackListener;
    private OnFormFocusChangedListener onFormFocusChangedListener;

    /**
     * The focus lambda reads onFormFocusChangedListener when focus changes; that field is set only
     * through setOnFormFocusChangedListener, not by a constructor.
     */
    private FormEditSelectViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        etCustomText.setOnFocusChangeListener((v, hasFocus) -> {
            if (onFormFocusChangedListener != null) {
                onFormFocusChangedListener.onFormFocusChanged(hasFocus, getItem());
            }
        });
    }

    public FormEditSelectViewHolder(
            ViewGroup parent,
            OnFormTextChangedListener onTextChangedListener,
            OnFormSelectCallbackListener onSelectCallbackListener
    ) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_select___cv, parent, false));
        this.onTextChangedListener = onTextChangedListener;
        this.onSelectCallbackListener = onSelectCallbackListener;
    }

    @Override
    protected void setViewData(Context mContext, FormNode data, int position, int subPosition) {
        if (data == null) {
            return;
        }
        selectView.setShowTopLine(position > 0);
        selectView.setLabelText(data.getText());
        selectView.setHint(data.getPlaceholder());
        // A disabled node disables the whole select row.
        selectView.setEnabled(!data.isDisable());
        selectView.setCheckError(data.isWarn());
        FormOption checkedOption = getCheckedOption(data);
        setCheckedOptionView(checkedOption);
    }

    /**
     * Shows the text field only for an input-type checked option and fills it with that option's
     * value, hint, input type and length limit; e.g. a fontLimit of 20 installs a 20-character
     * LengthFilter.
     */
    private void setCheckedOptionView(FormOption checkedOption) {
        if (checkedOption == null || !checkedOption.isInput()) {
            etCustomText.setVisibility(View.GONE);
        } else {
            etCustomText.setVisibility(View.VISIBLE);
            // setText fires onEditCustomText through the text watcher, and that handler then
            // skips, because the field now matches the option's value.
            etCustomText.setText(checkedOption.getValue());
            etCustomText.setHint(checkedOption.getPlaceholder());
            etCustomText.setInputType(checkedOption.getInputType());
            // A limit of zero or less clears any length filter.
            if (checkedOption.getFontLimit() > 0) {
                etCustomText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(checkedOption
                        .getFontLimit()) {

                }});
            } else {
                etCustomText.setFilters(new InputFilter[0]);
            }
        }

        // With no checked option, the row falls back to the node's own value.
        selectView.setText(checkedOption != null ? checkedOption.getText() : getItem().getValue());
    }

    @Nullable
    private FormOption getCheckedOption(FormNode data) {
        // Returns the first option with isChecked true, or null; a null or empty options list also
        // gives null.
        FormOption checkedOption = null;
        List<FormOption> options = data.getOptions();
        if (!CommonUtil.isCollectionEmpty(options)) {
            for (FormOption option : options) {
                if (option.isChecked()) {
                    checkedOption = option;
                    break;
                }
            }
        }
        return checkedOption;
    }

    @OnClick(R2.id.select_view)
    void onSelect() {
        FormNode formNode = getItem();
        // No dialog opens when the holder has no bound node.
        if (formNode != null) {
            new CommonSingleChoiceDialog.Builder(getContext()).setList(formNode.getOptions())
                    .setOnConfirmListener((i, checkable) -> onSelectCallback(formNode,
                            (FormOption) checkable))
                    .setOnCancelCheckListener((i, item) -> onCancelCheckCallback(formNode))
                    .show();
        }
    }

    /**
     * Cancelling leaves nothing chosen. It clears the node's value and data value and drops the
     * typed text on every input option, then hides the field, empties the row and passes a null
     * option to the listener.
     */
    private void onCancelCheckCallback(FormNode formNode) {
        formNode.setValue(null);
        formNode.setDataValue(null);
        List<FormOption> options = formNode.getOptions();
        for (int i = options.size() - 1; i >= 0; i--) {
            FormOption option = options.get(i);
            if (option.isInput()) {
                option.setValue(null);
            }
        }
        etCustomText.setVisibility(View.GONE);

        selectView.setText(null);
        if (onSelectCallbackListener != null) {
            onSelectCallbackListener.onFormSelectCallback(formNode, null);
        }
    }

    /**
     * Typed text is cleared on every input option first, so any pick starts with an empty field;
     * e.g. after typing "abc" under an input option, picking it again shows an empty field, and no
     * text callback fires.
     */
    private void onSelectCallback(FormNode formNode, FormOption checkedOption) {
        List<FormOption> options = formNode.getOptions();
        for (int i = options.size() - 1; i >= 0; i--) {
            FormOption option = options.get(i);
            if (option.isInput()) {
                option.setValue(null);
            }
        }
        setCheckedOptionView(checkedOption);
        formNode.setDataValue(FormNode.optionToData(checkedOption));
        if (onSelectCallbackListener != null) {
            onSelectCallbackListener.onFormSelectCallback(formNode, checkedOption);
        }
    }

    @OnTextChanged(R2.id.et_custom_text)
    void onEditCustomText(Editable s) {
        FormNode formNode = getItem();
        FormOption checkedOption = getCheckedOption(formNode);
        // Text is written back only on a real change. Equal text is skipped, and so is an empty
        // field against a null value, which TextUtils.equals alone would treat as different; e.g.
        // value null with field "" makes no call, while value "ab" with field "abc" stores "abc"
        // and notifies.
        if (checkedOption != null && !TextUtils.equals(s, checkedOption.getValue()) && !(TextUtils
                .isEmpty(s) && TextUtils.isEmpty(checkedOption.getValue()))) {
            checkedOption.setValue(s.toString());
            if (onTextChangedListener != null) {
                onTextChangedListener.onFormTextChanged(getItem(), checkedOption);
            }
        }
    }

    /**
     * The focus listener is not a constructor argument, so focus changes are not reported until
     * this is called.
     */
    public void setOnFormFocusChangedListener(OnFormFocusChangedListener onFormFocusChangedListener) {
        this.onFormFocusChangedListener = onFormFocusChangedListener;
    }
}
