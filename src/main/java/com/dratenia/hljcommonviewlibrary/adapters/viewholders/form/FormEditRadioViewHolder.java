/*
 * Shows one form node as a labelled single-choice radio group. Each check change is forwarded,
 * with the bound node and the picked option, to the listener given at construction. Unlike the
 * mark-choice row, it keeps no selection state of its own and has no secondary input.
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
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormRadioView;

public class FormEditRadioViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.radio_view)
    CommonFormRadioView radioView;

    private OnFormCheckedChangeListener onCheckedChangeListener;

    /**
     * The lambda reads onCheckedChangeListener when an event fires, because the field is assigned
     * only after this constructor returns.
     */
    private FormEditRadioViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        radioView.setOnCheckedChangeListener((i, item) -> {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onFormCheckedChange(getItem(), (FormOption) item);
            }
        });
    }

    public FormEditRadioViewHolder(
            ViewGroup parent,
            OnFormCheckedChangeListener onCheckedChangeListener
    ) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_radio___cv, parent, false));
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    protected void setViewData(Context mContext, FormNode data, int position, int subPosition) {
        if (data == null) {
            return;
        }
        // Position 0 hides the top divider line, and every later row shows it.
        radioView.setShowTopLine(position > 0);
        radioView.setLabelText(data.getText());
        radioView.setData(data.getOptions());
        radioView.setCheckError(data.isWarn());
    }
}
