/*
 * Shows a node's value as an error tip line, with a divider above every row but the first. The row
 * is inflated without attaching so the list can place it. A null node leaves the previous text and
 * divider state in place.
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
import com.dratenia.hljcomponentlibrary.models.FormNode;

public class FormEditErrorTipsViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.top_line)
    View topLine;

    public FormEditErrorTipsViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_error_tips___cv, parent, false));
    }

    private FormEditErrorTipsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, FormNode data, int position, int viewType) {
        if (data == null) {
            return;
        }
        // The message shown is the node's value, not its text.
        tvTips.setText(data.getValue());
        topLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    }
}
