/*
 * Pages through lists of strings, one page per inner list, using the recycled views that
 * RecyclingPagerAdapter hands in. Each page view stores its WorkMenuPageViewHolder as its tag, so
 * a recycled view skips inflation and lookup. setDatas swaps the data and notifies, and
 * getItemPosition then reports every page as gone, so all pages are rebuilt.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.WorkMenuPageViewHolder;

import java.util.ArrayList;

public class WorkMenuPageAdapter extends RecyclingPagerAdapter {
    protected ArrayList<ArrayList<String>> datas;

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WorkMenuPageViewHolder holder;
        // A recycled view whose tag is not this holder type is replaced by a fresh inflation
        // instead of being cast.
        if (convertView == null || !(convertView.getTag() instanceof WorkMenuPageViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_work_menu_page___mh, parent, false);
            holder = new WorkMenuPageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkMenuPageViewHolder) convertView.getTag();
        }

        holder.setView(datas.get(position), position);
        return convertView;
    }

    public void setDatas(ArrayList<ArrayList<String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager destroy and re-create each page on
        // notifyDataSetChanged, so pages never keep showing the old lists.
        return POSITION_NONE;
    }
}
