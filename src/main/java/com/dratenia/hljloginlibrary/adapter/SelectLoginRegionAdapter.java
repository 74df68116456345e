/*
 * Feeds a RecyclerView with CountryCodeWrapper rows, each shown by a
 * SelectionLoginRegionViewHolder inflated from the region item layout. The list starts empty and
 * is replaced as a whole by setCityMap, which triggers a full rebind. The click listener is handed
 * to each holder only when that holder is created, so setOnItemClickListener has to be called
 * before the first rows are created for those holders to report clicks.
 */
package com.dratenia.hljloginlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljloginlibrary.R;
import com.dratenia.hljloginlibrary.adapter.viewholder.SelectionLoginRegionViewHolder;
import com.dratenia.hljloginlibrary.model.CountryCode;
import com.dratenia.hljloginlibrary.model.CountryCodeWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectLoginRegionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CountryCodeWrapper> countryList;
    private OnItemClickListener<CountryCode> onItemClickListener;

    public SelectLoginRegionAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        countryList = new ArrayList<>();
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list appear only after
     * another notify call.
     */
    public void setCityMap(List<CountryCodeWrapper> countryList) {
        this.countryList = countryList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CountryCode> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectionLoginRegionViewHolder viewHolder = new SelectionLoginRegionViewHolder(inflater
                .inflate(R.layout.select_login_region_item___login, parent, false));
        viewHolder.setOnItemClickListener(onItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position fills both trailing arguments of setView, as the item index and as the type
        // value.
        holder.setView(mContext, countryList.get(position), position, position);
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }
}
