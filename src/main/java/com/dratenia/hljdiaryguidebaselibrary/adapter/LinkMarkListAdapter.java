/*
 * Lists merchants as link-mark rows with an optional footer row after them, and supports both
 * replacing the whole list and appending further pages. The current location and city are read
 * once from LocationSession when the adapter is built and are handed to each mark holder as it is
 * created. Only the first row hides its divider and shows its image background, and an append also
 * rebinds the row that was last before it.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.LinkMarkDetailViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LinkMarkListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type values for merchant rows and for the footer row.
     */
    private final int TYPE_MARK = 10;
    private final int TYPE_FOOTER = 11;
    private Context mContext;
    private List<Merchant> merchantList;
    private View footerView;
    /**
     * Captured at construction, so a location or city change after that is not seen by this
     * adapter.
     */
    private Location location;
    private City city;

    public LinkMarkListAdapter(Context mContext) {
        this.mContext = mContext;
        this.merchantList = new ArrayList<>();
        LocationSession locationSession = LocationSession.getInstance();
        this.location = locationSession.getLocation(mContext);
        this.city = locationSession.getCity(mContext);
    }

    public void setMerchantList(List<Merchant> merchantList) {
        this.merchantList.clear();
        if (!CommonUtil.isCollectionEmpty(merchantList)) {
            this.merchantList.addAll(merchantList);
        }
        notifyDataSetChanged();
    }

    public void addMerchantList(List<Merchant> merchantList) {
        if (!CommonUtil.isCollectionEmpty(merchantList)) {
            // The insert position is the first index past the merchants, where the footer sat:
            // with 5 merchants and a footer the count is 6, so position is 5, three new merchants
            // fill 5 to 7 and the footer moves to 8.
            int position = getItemCount() - getFooterCount();
            this.merchantList.addAll(merchantList);
            notifyItemRangeInserted(position, merchantList.size());
            if (position > 0) {
                // Rebinds the merchant that was last before the append, row 4 in that example.
                notifyItemChanged(position - 1);
            }
        }
    }

    /**
     * Sends no change notification, though the footer counts toward getItemCount as soon as it is
     * set.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public BaseViewHolder<Merchant> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<Merchant> holder = null;
        switch (viewType) {
            case TYPE_MARK:
                holder = new LinkMarkDetailViewHolder(parent);
                ((LinkMarkDetailViewHolder) holder).setCity(city);
                ((LinkMarkDetailViewHolder) holder).setLocation(location);
                break;
            case TYPE_FOOTER:
                holder = new ExtraBaseViewHolder(footerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LinkMarkDetailViewHolder) {
            LinkMarkDetailViewHolder itemHolder = (LinkMarkDetailViewHolder) holder;
            if (itemHolder != null) {
                itemHolder.setView(mContext, merchantList.get(position), position, position);
                // Row 0 shows no divider but shows the image background; every later row shows the
                // divider without it.
                itemHolder.setDividerShow(position != 0);
                itemHolder.setImgBgShow(position == 0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the final position and exists only while footerView is set.
        if (position == getItemCount() - 1 && getFooterCount() > 0) {
            return TYPE_FOOTER;
        } else {
            return TYPE_MARK;
        }
    }

    private int getMarkListCount() {
        return CommonUtil.getCollectionSize(merchantList);
    }


    private int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getMarkListCount() + getFooterCount();
    }
}
