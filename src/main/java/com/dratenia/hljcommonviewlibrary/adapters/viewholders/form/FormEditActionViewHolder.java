/*
 * Shows a form node's text on one tappable label and passes the bound node to an action listener
 * given at construction.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormActionClickListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;

public class FormEditActionViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.tv_action)
    TextView tvAction;
    private OnFormActionClickListener onActionClickListener;

    public FormEditActionViewHolder(
            ViewGroup parent, OnFormActionClickListener onActionClickListener) {
        // Inflates the row without attaching it to parent. The listener is stored only after the
        // private constructor has bound the views.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_action___cv, parent, false));
        this.onActionClickListener = onActionClickListener;
    }

    private FormEditActionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, FormNode item, int position, int viewType) {
        if (item == null) {
            return;
        }
        tvAction.setText(item.getText());
    }

    /**
     * Reached through the binding class's debouncing click listener. The listener is optional, and
     * with none set the tap is ignored.
     */
    @OnClick(R2.id.tv_action)
    void onClickAction(){
        if (onActionClickListener != null) {
            onActionClickListener.onFormActionClick(getItem());
        }
    }
}
