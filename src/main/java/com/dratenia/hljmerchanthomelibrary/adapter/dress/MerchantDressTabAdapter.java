/*
 * Shows dress category tabs and keeps exactly one of them selected. Each holder gets two listeners
 * when it is created: the filter listener from setOnTabClickListener and an internal one. The
 * internal listener records the tapped index, selects only the tapped category and refreshes all
 * tabs. currentIndex is then passed to each holder as it is bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.MerchantHomeDressTabViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;

import java.util.List;

public class MerchantDressTabAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<DressProductCategory> labelList;
    private int currentIndex;
    /**
     * Handed to each holder in onCreateViewHolder, so holders created before setOnTabClickListener
     * keep the earlier value; set it before the list is shown.
     */
    private MerchantHomeDressTabViewHolder.OnDressProductFilterListener onTabClickListener;
    private MerchantHomeDressTabViewHolder.onTabClickToTabListener onTabClickToTabListener;

    /**
     * A tapped tab becomes the only selected one.
     */
    public MerchantDressTabAdapter(Context context) {
        mContext = context;
        onTabClickToTabListener = (dressProductCategory, index) -> {
            currentIndex = index;
            for (DressProductCategory label : labelList) {
                // Selection compares by identity, so the holder must pass the exact object from
                // labelList; a different object with equal content would leave every tab
                // deselected.
                label.setSelect(label == dressProductCategory);
            }
            notifyDataSetChanged();
        };
    }

    public void setOnTabClickListener(
            MerchantHomeDressTabViewHolder.OnDressProductFilterListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantHomeDressTabViewHolder merchantHomeDressTabViewHolder = new MerchantHomeDressTabViewHolder(parent);
        merchantHomeDressTabViewHolder.setOnTabClickListener(onTabClickListener);
        merchantHomeDressTabViewHolder.setOnTabClickToTabListener(onTabClickToTabListener);
        return merchantHomeDressTabViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // currentIndex is passed in setView's last argument, the slot where other adapters pass a
        // view type.
        holder.setView(mContext, labelList.get(position), position, currentIndex);
    }

    public void setLabelList(List<DressProductCategory> labelList) {
        // Stored by reference, so the selection flags set on taps change the caller's category
        // objects.
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(labelList);
    }
}
