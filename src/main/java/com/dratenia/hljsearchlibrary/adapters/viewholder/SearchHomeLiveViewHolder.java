/*
 * Shows a list of live entries as one horizontally scrolling row inside an outer list item. The
 * constructor inflates a layout holding a RecyclerView, binds it through ButterKnife, and gives it
 * a horizontal linear layout manager and an adapter that builds a CommonLiveItemViewHolder for
 * each entry; setViewData then hands every bound list to that adapter.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.live.IWorkLive;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonLiveItemViewHolder;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;

import java.util.List;

public class SearchHomeLiveViewHolder extends BaseViewHolder<List<IWorkLive>> {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Created once per holder and kept across binds, so each bind swaps the row's items instead of
     * building a new adapter.
     */
    private BaseSimpleRecyclerAdapter<IWorkLive> adapter;

    /**
     * Inflated with attachToRoot false because the RecyclerView that hosts this holder attaches
     * the item view itself.
     */
    public SearchHomeLiveViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_recylerview_layout___search, parent, false));
    }

    public SearchHomeLiveViewHolder(View itemView) {
        super(itemView);
        // Must run before recycleView is touched below, since the field stays null until binding
        // fills it.
        ButterKnife.bind(this, itemView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new BaseSimpleRecyclerAdapter<IWorkLive>() {
            @Override
            protected BaseViewHolder<IWorkLive> getItemViewHolder(ViewGroup parent) {
                return new CommonLiveItemViewHolder(parent);
            }
        };
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context mContext, List<IWorkLive> model, int position, int viewType) {
        // A null or empty list returns early, so the adapter keeps whatever items it showed for an
        // earlier bind.
        if(CommonUtil.isCollectionEmpty(model)){
            return ;
        }
        adapter.setData(model);
    }
}
