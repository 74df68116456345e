/*
 * Lists related cases with one holder type, each holder observing a host Lifecycle when one is
 * set. Holders are registered when created and when bound, and unregistered when recycled, so only
 * holders in use stay subscribed. setLifecycle must be called before rows are created for
 * creation-time registration to happen.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailRelatedCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.RelatedCase;

import java.util.List;

public class WorkDetailRelatedCasesAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<RelatedCase> cases;
    private Lifecycle lifecycle;

    public void setCases(List<RelatedCase> cases) {
        this.cases = cases;
        // Replacing the whole list makes every row stale, so a full refresh is used.
        notifyDataSetChanged();
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(cases);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WorkDetailRelatedCaseViewHolder viewHolder = new WorkDetailRelatedCaseViewHolder(parent);
        if (getLifecycle() != null) {
            getLifecycle().addObserver(viewHolder);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getLifecycle() != null) {
            // Registering again at bind time re-subscribes a holder that onViewRecycled removed
            // before it was reused. The cast holds because onCreateViewHolder only builds
            // WorkDetailRelatedCaseViewHolder.
            getLifecycle().addObserver((WorkDetailRelatedCaseViewHolder) holder);
        }
        holder.setView(cases.get(position), position);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (getLifecycle() != null) {
            // Undoes the registration so that recycled holders stop receiving lifecycle events.
            getLifecycle().removeObserver((WorkDetailRelatedCaseViewHolder) holder);
        }
    }


}
