/*
 * Shows a group heading row whose title is the form's text, and a null form leaves the previous
 * title in place.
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
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.models.Form;

public class FormEditGroupHeaderViewHolder extends BaseViewHolder<Form> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public FormEditGroupHeaderViewHolder(ViewGroup parent) {
        // Passing the parent gives the row its layout params from the parent, while false leaves
        // adding the row to the list.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_group_header___cv, parent, false));
    }

    private FormEditGroupHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, Form data, int position, int viewType) {
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getText());
    }
}
