/*
 * Shows the header of an inventory group in the diary book list. The header text and icon are
 * chosen from an integer group code. Inflating the layout and binding the views happen in the
 * constructors, and setViewData fills the row each time it is bound.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

public class DiaryBookInventoryGroupHeaderViewHolder extends BaseViewHolder<Integer> {

    /**
     * The annotations take R2 ids. The binding class uses the matching R ids to look the views up.
     */
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_inventory)
    ImageView imgInventory;

    private DiaryBookInventoryGroupHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Inflates with attachToRoot false, which leaves adding the row to the parent RecyclerView.
     */
    public DiaryBookInventoryGroupHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catalog_inventory_group_header___diary, parent, false));
    }

    @Override
    protected void setViewData(
            Context mContext, Integer model, int position, int viewType) {
        // Only codes 2 and 3 set anything. Any other code leaves both views as they were, so a
        // reused holder keeps its earlier text and icon.
        if (model == 2) { //服务商家
            tvName.setText("服务商家");
            imgInventory.setImageResource(R.mipmap.icon_merchant_yellow_38_38);
        } else if (model == 3) { // 婚品
            tvName.setText("婚品");
            imgInventory.setImageResource(R.mipmap.icon_product_purple_38_38);
        }
    }
}
