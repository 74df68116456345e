/*
 * Lists a franchisee merchant's works with an optional trailing footer row. The property id picks
 * one of two work holder classes when holders are created, and the type value is passed through to
 * whichever one is built. Binding fills the holder from workList at the same position and flags
 * the last work row, the one just above the footer. setWorkList replaces everything and redraws,
 * while addWorkList appends and reports only the new range. setFooterView sends no change event.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.franchisee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee.FranchiseeMerchantHomeDressWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee.FranchiseeMerchantHomeWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 加盟商户首页，加盟商户作品
 */

public class FranchiseeWorkAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final int TYPE_WORK = 11;
    private final int TYPE_FOOTER = 12;

    private Context mContext;
    private List<MerchantWork> workList;
    private View footerView;

    /**
     * Handed unchanged to each work holder. It is unrelated to the RecyclerView view type.
     */
    private int type;
    private long propertyId;

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public List<MerchantWork> getWorkList() {
        return workList;
    }

    public void setWorkList(List<MerchantWork> workList) {
        this.workList.clear();
        if (!CommonUtil.isCollectionEmpty(workList)) {
            this.workList.addAll(workList);
        }
        notifyDataSetChanged();
    }

    public void addWorkList(List<MerchantWork> workList) {
        // The insert point is the current work count. With 3 works and a footer the count is 4, so
        // new works start at position 3 and the footer shifts below them.
        int insertPosition = getItemCount() - getFooterViewCount();
        if (!CommonUtil.isCollectionEmpty(workList)) {
            this.workList.addAll(workList);
            notifyItemRangeInserted(insertPosition, CommonUtil.getCollectionSize(workList));
        }
    }

    public FranchiseeWorkAdapter(Context mContext, long propertyId, int type) {
        this.mContext = mContext;
        workList = new ArrayList<>();
        this.type = type;
        this.propertyId = propertyId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                viewHolder = new ExtraBaseViewHolder(footerView);
                break;
            case TYPE_WORK:
                // 12: 礼服类商家使用礼服作品样式
                if (propertyId == 12L) {
                    // The holder class is fixed here per adapter, so all work rows in one list
                    // share the same style.
                    viewHolder = new FranchiseeMerchantHomeDressWorkViewHolder(parent, type);
                } else {
                    viewHolder = new FranchiseeMerchantHomeWorkViewHolder(parent, type);
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This local shadows the field: here it is the RecyclerView view type, not the value
        // handed to holders.
        int type = getItemViewType(position);
        // Only one of the two holder classes exists for a given propertyId, so exactly one branch
        // below matches a work row. The last-row flag marks index count-1-footer. With 3 works and
        // a footer the count is 4, so position 2 is last. Without a footer the count is 3, and
        // position 2 is still last.
        if (type == TYPE_WORK) {
            if (holder instanceof FranchiseeMerchantHomeWorkViewHolder) {
                ((FranchiseeMerchantHomeWorkViewHolder) holder).setView(mContext,
                        workList.get(position),
                        position,
                        position);
                ((FranchiseeMerchantHomeWorkViewHolder) holder).setLastBottomView(position ==
                        getItemCount() - 1 - getFooterViewCount());
            } else if (holder instanceof FranchiseeMerchantHomeDressWorkViewHolder) {
                ((FranchiseeMerchantHomeDressWorkViewHolder) holder).setView(mContext, workList
                        .get(position), position, position);
                ((FranchiseeMerchantHomeDressWorkViewHolder) holder).setLastBottomView(position ==
                        getItemCount() - 1 - getFooterViewCount());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the final position only when set. Otherwise every position is a work.
        return position == getItemCount() - 1 && getFooterViewCount() > 0 ? TYPE_FOOTER : TYPE_WORK;
    }

    private int getProductCount() {
        return CommonUtil.getCollectionSize(workList);
    }

    /**
     * A footer is counted from the moment it is set, without a change event.
     */
    private int getFooterViewCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getProductCount() + getFooterViewCount();
    }
}
