/*
 * Shows one row holding two option slots side by side, with an icon that either adds a row or
 * deletes this row. Each slot is filled by a nested input or select holder, chosen by that
 * option's type. The public constructor inflates the row without attaching it and binds the views.
 * It then stores the action, text and focus listeners, and the text and focus listeners are passed
 * on to every input holder built during setViewData. A bind clears each slot whose option type it
 * handles and builds fresh content in it. Adapter position 0 acts as the add row, and later
 * positions act as delete rows.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormFocusChangedListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormTextChangedListener;
import com.dratenia.hljcomponentlibrary.models.FormOption;

import java.util.List;

public class FormEditDoubleOptionChildViewHolder extends BaseViewHolder<List<FormOption>> {
    private OnFormTextChangedListener onTextChangedListener;
    private OnFormFocusChangedListener onFormFocusChangedListener;

    @BindView(R2.id.fl_option_1)
    FrameLayout flOption1;
    @BindView(R2.id.fl_option_2)
    FrameLayout flOption2;
    @BindView(R2.id.iv_add)
    ImageView ivAdd;
    @BindView(R2.id.top_line)
    View topLine;
    private OnActionListener onActionListener;
    /**
     * Slots in display order; slot i receives data.get(i), so the first two options go to the
     * first and second frame.
     */
    private ViewGroup[] optionsView;
    public FormEditDoubleOptionChildViewHolder(
            ViewGroup parent,
            OnActionListener onActionListener,
            OnFormTextChangedListener onTextChangedListener,
            OnFormFocusChangedListener onFormFocusChangedListener
    ) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_form_edit_double_option_child___cv,
                        parent,
                        false
                ));
        // The listeners are stored only after the private constructor has bound the views, and
        // nothing reads them until a bind or a click.
        this.onActionListener = onActionListener;
        this.onTextChangedListener = onTextChangedListener;
        this.onFormFocusChangedListener = onFormFocusChangedListener;
    }

    private FormEditDoubleOptionChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Built after binding so the array holds the bound frames rather than nulls.
        optionsView = new ViewGroup[]{flOption1, flOption2};
    }

    @Override
    protected void setViewData(
            Context mContext, List<FormOption> data, int position, int viewType
    ) {
        if (data == null) {
            return;
        }
        // The divider is hidden only on the first row: positions 0, 1, 2 give GONE, VISIBLE,
        // VISIBLE.
        topLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        // The icon follows the adapter position, so it agrees with onClickAdd, which branches on
        // the same value.
        ivAdd.setImageResource(getAdapterPosition() > 0 ? R.mipmap
                .icon_form_delete_red_32_32 : R.mipmap.icon_form_add_cross_primary_32_32);
        // Loops over both slots, so data must hold at least two options, or get throws. A type
        // outside the three cases leaves that slot's current children as they are.
        int size = optionsView.length;
        for (int i = 0; i < size; i++) {
            FormOption option = data.get(i);
            switch (option.getType()) {
                case "input":
                case "inputNumber":
                    addInputView(optionsView[i], option);
                    break;
                case "select":
                    addSelectView(optionsView[i], option);
                    break;
            }
        }
    }


    public void setAddBtnVisisble(boolean visible) {
        ivAdd.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The input holder inflates into the slot and attaches to it, so removing the old children
     * first keeps one input per slot. The text and focus listeners are passed on unchanged.
     */
    private void addInputView(ViewGroup parent, FormOption option) {
        parent.removeAllViews();
        new FormEditDoubleOptionInputViewHolder(
                parent,
                onTextChangedListener,
                onFormFocusChangedListener
        ).setView(option);
    }

    private void addSelectView(ViewGroup parent, FormOption option) {
        parent.removeAllViews();
        // The select holder gets no listeners; its choice is handled inside its own dialog.
        new FormEditDoubleOptionSelectViewHolder(parent).setView(option);
    }

    @OnClick(R2.id.iv_add)
    void onClickAdd() {
        if (onActionListener == null) {
            return;
        }
        // Position 0 asks for a new row, and any other position asks to delete itself, matching
        // the icon chosen in setViewData.
        if (getAdapterPosition() == 0) {
            onActionListener.onActionAdd();
        } else {
            onActionListener.onActionDelete(getAdapterPosition());
        }
    }

    public interface OnActionListener {
        void onActionAdd();

        void onActionDelete(int position);
    }
}
