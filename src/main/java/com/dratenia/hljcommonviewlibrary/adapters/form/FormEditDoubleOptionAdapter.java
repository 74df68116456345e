/*
 * Lists a form node's rows of paired options, one row per inner list. Each row can add or remove
 * rows through the OnActionListener callbacks it receives, with this adapter as the listener.
 * setOptions takes the rows and the node together and must run before binding reads the node's
 * add-button flag. Adds and deletes change the stored row list in place and redraw all rows.
 */
package com.dratenia.hljcommonviewlibrary.adapters.form;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditDoubleOptionChildViewHolder;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormFocusChangedListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormTextChangedListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;

import java.util.List;

/**
 * form双层option使用的适配器
 * 数据结构：
 * list    ----Class----List(option)
 * option  ----Class----FormOption
 */
public class FormEditDoubleOptionAdapter extends RecyclerView.Adapter<FormEditDoubleOptionChildViewHolder> implements
        FormEditDoubleOptionChildViewHolder.OnActionListener {

    private OnFormTextChangedListener onTextChangedListener;
    private OnFormFocusChangedListener onFormFocusChangedListener;

    /**
     * Both listeners are passed unchanged to every row holder.
     */
    public FormEditDoubleOptionAdapter(OnFormTextChangedListener listener,
                                       OnFormFocusChangedListener onFormFocusChangedListener) {
        this.onTextChangedListener = listener;
        this.onFormFocusChangedListener = onFormFocusChangedListener;
    }

    public List<List<FormOption>> optionsList;
    private FormNode formNode;

    /**
     * Keeps the list returned by getValueOptionsList without copying it here, so later adds and
     * removes act on that object.
     */
    public void setOptions(FormNode formNode) {
        this.optionsList = formNode.getValueOptionsList();
        this.formNode = formNode;
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Zero while optionsList is null, so nothing is bound before setOptions runs.
        return CommonUtil.getCollectionSize(optionsList);
    }

    @NonNull
    @Override
    public FormEditDoubleOptionChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
        return new FormEditDoubleOptionChildViewHolder(parent,
                this,
                onTextChangedListener,
                onFormFocusChangedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull FormEditDoubleOptionChildViewHolder holder, int position) {
        List<FormOption> option = optionsList.get(position);

        holder.setView(option, position);
        holder.setAddBtnVisisble(formNode.isShowAddButton());
    }


    @Override
    public void onActionAdd() {
        // Appends a fresh row built by cloneOptionList at the end; with three rows, the new one
        // lands at index 3.
        optionsList.add(optionsList.size(), formNode.cloneOptionList());
        notifyDataSetChanged();
    }

    @Override
    public void onActionDelete(int type) {
        optionsList.remove(type);
        notifyDataSetChanged();
    }
}
