/*
 * Shows one form node as a row of mark-style choices and, when the checked option carries its own
 * sub-options, a tappable text line below it that opens a single-choice dialog over those
 * sub-options. setViewData fills the row from the node. Checking a choice in the widget runs
 * getCheckedOption and setCheckedOptionView against the bound node, then reports to the
 * checked-change listener. Tapping the text line opens the dialog, and confirming refreshes the
 * text and reports to the select listener. The isDismiss flag is shared between the click handler
 * and the dialog's dismiss listener.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormCheckedChangeListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormSelectCallbackListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.dialog.CommonSingleChoiceDialog;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormMarkChoiceView;

import java.util.List;

public class FormEditMarkChoiceViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.mark_choice_view)
    CommonFormMarkChoiceView markChoiceView;
    @BindView(R2.id.tv_custom_select)
    TextView tvCustomSelect;

    private OnFormCheckedChangeListener onCheckedChangeListener;
    private OnFormSelectCallbackListener onSelectCallbackListener;
    // Keeps the choice dialog from being opened again while it is showing
    private boolean isDismiss = true;

    /**
     * The widget listener is attached here, before the public constructor stores the callback
     * fields, so the lambda reads those fields when an event fires rather than capturing them now.
     */
    private FormEditMarkChoiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        markChoiceView.setOnCheckedChangeListener((position, item) -> {
            // The widget's position argument is ignored; the bound node's options are scanned
            // again so the text line follows the option now marked checked.
            FormNode node = getItem();
            if (node != null) {
                FormOption checkedOption = getCheckedOption(node);
                setCheckedOptionView(checkedOption);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onFormCheckedChange(node, (FormOption) item);
                }
            }
        });
    }

    public FormEditMarkChoiceViewHolder(
            ViewGroup parent,
            OnFormCheckedChangeListener onCheckedChangeListener,
            OnFormSelectCallbackListener onSelectCallbackListener
    ) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_mark_choice___cv, parent, false));
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.onSelectCallbackListener = onSelectCallbackListener;
    }

    @Override
    protected void setViewData(Context mContext, FormNode data, int position, int subPosition) {
        if (data == null) {
            return;
        }
        // The top divider is hidden for the first row (position 0) and shown for every later row.
        markChoiceView.setShowTopLine(position > 0);
        markChoiceView.setLabelText(data.getText());
        markChoiceView.setData(data.getOptions());
        markChoiceView.setCheckError(data.isWarn());
        setCheckedOptionView(getCheckedOption(data));
    }

    /**
     * The text line is hidden unless the checked option is a select type with at least one
     * sub-option. Otherwise it shows the first checked sub-option's text, or only the placeholder
     * hint when no sub-option is checked and the text is set to null.
     */
    private void setCheckedOptionView(FormOption checkedOption) {
        if (checkedOption == null
                || !checkedOption.isSelect()
                || CommonUtil.isCollectionEmpty(checkedOption.getOptions())) {
            tvCustomSelect.setVisibility(View.GONE);
        } else {
            FormOption itemSelect = null;
            for (FormOption selectOption : checkedOption.getOptions()) {
                if (selectOption.isChecked()) {
                    itemSelect = selectOption;
                    break;
                }
            }
            tvCustomSelect.setVisibility(View.VISIBLE);
            tvCustomSelect.setHint(checkedOption.getPlaceholder());
            tvCustomSelect.setText(itemSelect != null ? itemSelect.getText() : null);
        }
    }

    @Nullable
    private FormOption getCheckedOption(FormNode data) {
        // Returns the first option whose isChecked is true, or null when the list is null, empty
        // or has none checked; e.g. options [A unchecked, B checked, C checked] yield B.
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

    @OnClick(R2.id.tv_custom_select)
    void onCustomSelect() {
        FormNode node = getItem();
        FormOption checkedOption = getCheckedOption(node);
        // isDismiss is cleared before show(), and only the dismiss listener below sets it back to
        // true.
        if (checkedOption != null && isDismiss) {
            isDismiss = false;
            new CommonSingleChoiceDialog.Builder(getContext()).setList(checkedOption.getOptions())
                    .setOnConfirmListener((i, checkable) -> {
                        // checkedOption is captured at tap time, so confirm refreshes and reports
                        // that same option even if the node's checked option changed while the
                        // dialog was open.
                        setCheckedOptionView(checkedOption);
                        if (onSelectCallbackListener != null) {
                            onSelectCallbackListener.onFormSelectCallback(getItem(),
                                    checkedOption);
                        }
                    })
                    .setOnDismissListener(dialog -> isDismiss = true)
                    .show();
        }
    }
}
