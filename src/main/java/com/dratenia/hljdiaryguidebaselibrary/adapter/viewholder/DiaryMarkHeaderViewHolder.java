/*
 * Declares a header holder for a Merchant item with six bound views: spacers, a title, a divider
 * and the item container. setViewData is empty, so binding an item leaves the views as the layout
 * defines them.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljdiaryguidebaselibrary.R2;

public class DiaryMarkHeaderViewHolder extends BaseViewHolder<Merchant> {
    @BindView(R2.id.divider_top)
    Space dividerTop;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.divider_mid)
    Space dividerMid;
    @BindView(R2.id.divider_bot)
    Space dividerBot;
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.rl_mark_item)
    RelativeLayout rlMarkItem;

    /**
     * Passes a null item view to the base class.
     */
    protected DiaryMarkHeaderViewHolder() {
        super(null);
    }

    @Override
    protected void setViewData(Context mContext,
                               Merchant item,
                               int itemPosition,
                               int itemViewType) {
        
    }
}
