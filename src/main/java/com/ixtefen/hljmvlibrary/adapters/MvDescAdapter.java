/*
 * Shows a list of strings in a RecyclerView, one inflated description row per string. setDesList
 * swaps in the whole list and redraws. getItemCount reports zero for a null or empty list. Each
 * bound holder writes its string into the TextView that Butter Knife bound when the holder was
 * created.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class MvDescAdapter extends RecyclerView.Adapter<BaseViewHolder<String>> {

    private Context mContext;
    private List<String> desList;


    public MvDescAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Stores the list as given and refreshes every row; passing null makes the adapter report no
     * rows.
     */
    public void setDesList(List<String> desList) {
        this.desList = desList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MvDescViewHolder(LayoutInflater.from(mContext).inflate(R.layout.preview_desc_item___mv, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // onCreateViewHolder only ever returns MvDescViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder instanceof MvDescViewHolder) {
            ((MvDescViewHolder) holder).setViewData(mContext, desList.get(position), position, getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtil.isCollectionEmpty(desList) ? 0 : desList.size();
    }


    class MvDescViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.des_tv)
        TextView mDescTv;

        public MvDescViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void setViewData(Context mContext, String model, int position, int type) {

            // A null string returns early, which leaves a recycled row showing the text it had
            // before.
            if (model == null) {
                return;
            }

            mDescTv.setText(model);

        }
    }
}
