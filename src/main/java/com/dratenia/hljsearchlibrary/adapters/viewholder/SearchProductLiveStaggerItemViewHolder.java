/*
 * Live-product cell for a two-column staggered grid. It inflates the stagger layout and supplies
 * pixel sizes to the base class through initValue.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljsearchlibrary.R;

public class SearchProductLiveStaggerItemViewHolder extends BaseSearchProductLiveViewHolder {


    public SearchProductLiveStaggerItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_live_strag_item_layout___search, parent, false));
    }

    @Override
    protected void initValue() {
        Context mContext = itemView.getContext();

        int width = CommonUtil.getDeviceSize(mContext).x;
        productWidth = CommonUtil.dp2px(mContext, 60);
        productHeight = CommonUtil.dp2px(mContext, 60);
        // Two columns share the screen width minus 42dp, and each cover is portrait 9:16. At
        // 1080px and 3x density, (1080-126)/2=477 and 477*16/9=848, both by integer division.
        coverWidth = Math.round((width - CommonUtil.dp2px(mContext, 42)) / 2);
        coverHeight = Math.round((coverWidth * 16) / 9);
        logoSize = CommonUtil.dp2px(mContext, 20);
        isStagger = true;
    }

}
