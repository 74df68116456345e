/*
 * Lists Theme items in one layout, each shown by a CardThemeItemTypeViewHolder. setData swaps in
 * the list by reference and redraws every row. parentTagName is copied into each holder only when
 * the holder is created, so it must be set before the RecyclerView first creates rows; holders
 * made earlier keep the old value.
 */
package com.dratenia.hljcardlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.adapter.viewholders.CardThemeItemTypeViewHolder;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class CardThemeItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<Theme> mCardThemeList;

    private Context context;
    private String parentTagName;

    public void setParentTagName(String parentTagName) {
        this.parentTagName = parentTagName;
    }

    public CardThemeItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Theme> cardThemeList) {
        this.mCardThemeList = cardThemeList;
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Counts the list through CommonUtil.getCollectionSize, which is also what lets setData be
        // called before any list exists.
        return CommonUtil.getCollectionSize(mCardThemeList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(
                        R.layout.item_over_scroll_card_layout___card,
                        parent,
                        false);
        CardThemeItemTypeViewHolder holder = new CardThemeItemTypeViewHolder(view);
        holder.setParentTagName(parentTagName);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // No override of getItemViewType exists here, so every row gets the same default type.
        int viewType = getItemViewType(position);
        holder.setView(context, mCardThemeList.get(position), position, viewType);
    }
}
