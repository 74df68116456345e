/*
 * Shows a labelled form node whose paired-option rows are listed in a nested RecyclerView driven
 * by FormEditDoubleOptionAdapter. The private constructor sets up the list and adapter once, and
 * the adapter's text and focus callbacks are passed on to this holder's listeners with the node
 * currently bound here. The public constructor stores the text listener, and the focus listener
 * comes later through its setter. Both are read only when a callback fires, so setting them after
 * construction still works. Each bind hands the node to the adapter and disables the label while
 * the node is in warning.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.form.FormEditDoubleOptionAdapter;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormFocusChangedListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormTextChangedListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;

public class FormEditDoubleOptionViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.form_tv_label)
    TextView tvLabel;
    @BindView(R2.id.form_recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.form_top_line)
    View topLine;

    private OnFormTextChangedListener onTextChangedListener;
    private OnFormFocusChangedListener onFormFocusChangedListener;

    private FormEditDoubleOptionAdapter adapter;

    public FormEditDoubleOptionViewHolder(
            ViewGroup parent, OnFormTextChangedListener onTextChangedListener
    ) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_common_from_recycler_view___component,
                        parent,
                        false
                ));
        this.onTextChangedListener = onTextChangedListener;
    }

    private FormEditDoubleOptionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // With no item animator and no nested scrolling, the inner list does not animate row
        // changes and leaves scrolling to the outer list.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FormEditDoubleOptionAdapter(
                (parent, option) -> {
                    if (onTextChangedListener != null) {
                        onTextChangedListener.onFormTextChanged(getItem(), option);
                    }
                },
                (hasFocus, node) -> {
                    if (onFormFocusChangedListener != null) {
                        onFormFocusChangedListener.onFormFocusChanged(hasFocus, getItem());
                    }
                }
        );
        recyclerView.setAdapter(adapter);
    }

    public void setOnFormFocusChangedListener(OnFormFocusChangedListener onFormFocusChangedListener) {
        this.onFormFocusChangedListener = onFormFocusChangedListener;
    }

    @Override
    protected void setViewData(Context mContext, FormNode data, int position, int viewType) {
        if (data == null) {
            return;
        }
        topLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        tvLabel.setText(data.getText());
        adapter.setOptions(data);
        // A warning node disables the label: isWarn true gives setEnabled(false).
        tvLabel.setEnabled(!data.isWarn());

    }

}
