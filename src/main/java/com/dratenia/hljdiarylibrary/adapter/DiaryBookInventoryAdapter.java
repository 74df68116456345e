/*
 * Builds a grouped RecyclerView list of a diary book's inventory: a top header, then merchant
 * entries and product entries, or a single empty placeholder when both lists are empty. The
 * constructor registers the groups with the base GroupRecyclerAdapter, and the overridden
 * callbacks map each group code to an item view type, a section header and a bind step. Merchant
 * and product groups each get one section header, while the top header and the placeholder are
 * static layouts with no bound data.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryEntity;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryBookInventoryGroupHeaderViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryBookInventoryMerchantViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryBookInventoryProductViewHolder;
import com.dratenia.hljimagelibrary.adapters.viewholders.ExtraViewHolder;

import java.util.List;

public class DiaryBookInventoryAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * Entries for the merchant group; the child index handed to onBindChildViewHolder indexes
     * straight into this list.
     */
    private             List<DiaryEntity>     merchantEntities;
    private             List<DiaryEntity>     productEntities;
    private             OnItemClickListener onItemClickListener;

    public DiaryBookInventoryAdapter(
            List<DiaryEntity> merchantEntities,
            List<DiaryEntity> productEntities,
            OnItemClickListener onItemClickListener) {
        super();
        this.merchantEntities = merchantEntities;
        this.productEntities = productEntities;
        // group types: 1 header, 2 merchants, 3 products, 4 empty placeholder
        if (CommonUtil.isCollectionEmpty(merchantEntities) && CommonUtil.isCollectionEmpty(
                productEntities)) {
            // With nothing to show, only the placeholder group is registered, so neither the top
            // header nor any section header appears.
            setGroup(0, 4, 1);
        } else {
            // The top header group holds one item, and the merchant and product groups are added
            // only when their lists are non-empty, sized to the list; for example 3 merchants and
            // 0 products give a header group plus a 3-item merchant group.
            setGroup(0, 1, 1);
            if (!CommonUtil.isCollectionEmpty(merchantEntities)) {
                setGroup(1, 2, this.merchantEntities.size());
            }
            if (!CommonUtil.isCollectionEmpty(productEntities)) {
                setGroup(2, 3, this.productEntities.size());
            }
        }
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getGroupHeaderType(int groupIndex) {
        // Codes 2 and 3 (merchants, products) use header view type 2, which onCreateViewHolder
        // turns into a group header holder; other codes return 0 and have no header anyway.
        switch (groupIndex) {
            case 2:
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean hasGroupHeader(int groupIndex, int type) {
        // Only the merchant and product groups get a section header; the top header and the
        // placeholder stand alone.
        switch (groupIndex) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasGroupFooter(int groupIndex, int type) {
        // No group has a footer, which is why onBindGroupFooterViewHolder is left empty.
        return false;
    }

    @Override
    public int getGroupFooterType(int groupIndex) {
        return 0;
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder,
            int groupIndex,
            int childIndex,
            int position) {
        // The top header and placeholder use ExtraViewHolder and fall through both checks, so they
        // bind nothing. childIndex must lie within the matching list, which holds only while the
        // group sizes set in the constructor still match the lists.
        if (holder instanceof DiaryBookInventoryMerchantViewHolder) {
            holder.setView(merchantEntities.get(childIndex)
                    .getEntity(), childIndex);
        } else if (holder instanceof DiaryBookInventoryProductViewHolder) {
            holder.setView(productEntities.get(childIndex)
                    .getEntity(), childIndex);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder holder,
            int groupIndex,
            int headerIndex) {
        // The group code, 2 for merchants or 3 for products, is forwarded so one holder class
        // serves both sections.
        if (holder instanceof DiaryBookInventoryGroupHeaderViewHolder) {
            switch (groupIndex) {
                case 2:
                    ((DiaryBookInventoryGroupHeaderViewHolder) holder).setView(2,
                            headerIndex );
                    break;
                case 3:
                    ((DiaryBookInventoryGroupHeaderViewHolder) holder).setView(3,
                            headerIndex );
                    break;
            }
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupIndex, int footerIndex) {

    }

    // view types: 1 header, 2 group header, 3 merchant, 4 product, 5 empty
    @Override
    public int getItemViewType(int groupIndex, int childIndex, int position) {
        // The cases match the group codes set in the constructor, so top header 1 maps to view 1,
        // merchants 2 to view 3, products 3 to view 4 and placeholder 4 to view 5.
        switch (groupIndex) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Merchant and product holders share the constructor's click listener; a view type outside
        // 1 to 5 yields null.
        switch (viewType) {
            case 1: {
                View headView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.catalog_inventory_header___diary, parent, false);
                return new ExtraViewHolder(headView);
            }
            case 2: {
                return new DiaryBookInventoryGroupHeaderViewHolder(parent);
            }
            case 3:
                return new DiaryBookInventoryMerchantViewHolder(parent, onItemClickListener);
            case 4:
                return new DiaryBookInventoryProductViewHolder(parent, onItemClickListener);
            case 5: {
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.catalog_inventory_empty___diary, parent, false);
                return new ExtraViewHolder(emptyView);
            }
        }
        return null;
    }
}
