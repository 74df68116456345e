/*
 * Shows a work's parameter list in a RecyclerView with a single row type. It rebuilds every row
 * whenever a new list is set.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.WorkParameter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailParameterViewHolder;

import java.util.List;

public class WorkDetailParametersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<WorkParameter> parameters;

    public void setParameters(List<WorkParameter> parameters) {
        this.parameters = parameters;
        // Replacing the whole list makes every row stale, so a full refresh is used.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(parameters);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkDetailParameterViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof WorkDetailParameterViewHolder) {
            WorkDetailParameterViewHolder parameterViewHolder = (WorkDetailParameterViewHolder) holder;
            parameterViewHolder.setView(parameters.get(position), position);
            // Only the first row (position 0) hides its top divider, so lines appear only between
            // rows.
            parameterViewHolder.setShowTopLine(position > 0);
        }
    }

}
