/*
 * Live-product row for a single-column list. It inflates the liner layout, keeps a reference to
 * the top spacer and supplies pixel sizes to the base class through initValue.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljsearchlibrary.R;

public class SearchProductLiveLinerItemViewHolder extends BaseSearchProductLiveViewHolder {

    private View topSpace;

    public SearchProductLiveLinerItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_live_liner_item_layout___search, parent, false));
        topSpace = itemView.findViewById(R.id.top_space);
    }

    @Override
    protected void initValue() {
        Context mContext = itemView.getContext();

        int width = CommonUtil.getDeviceSize(mContext).x;
        productWidth = CommonUtil.dp2px(mContext, 70);
        productHeight = CommonUtil.dp2px(mContext, 70);
        // The cover spans the screen minus 32dp at a 16:9 ratio. At 1080px width and 3x density,
        // 1080-96=984 and 984*9/16=553, because integer division drops the fraction before
        // Math.round runs.
        coverWidth = width - CommonUtil.dp2px(mContext, 32);
        coverHeight = Math.round((coverWidth * 9) / 16);
        logoSize = CommonUtil.dp2px(mContext, 25);
        // This flag is false here and true in the stagger holder.
        isStagger = false;
    }

    public void showTopSpace(boolean isShow){
        if (topSpace!=null){
            topSpace.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

}
