/*
 * Fixed empty-state row with no per-item data. The constructor configures its HljEmptyView once,
 * setting the hint, top offset, image and background, and then shows it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class MerchantServiceRepliedCommentEmptyViewHolder extends ExtraBaseViewHolder{
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;

    /**
     * Inflates the empty layout without attaching it, as the RecyclerView adds the row itself.
     */
    public MerchantServiceRepliedCommentEmptyViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_service_replied_comment_empty_item___mh, parent, false));
    }

    public MerchantServiceRepliedCommentEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        emptyView.setHintText("回复评价会获得更多用户关注哦～");
        // 50 dp is converted to pixels for the current display density and applied as the top
        // offset.
        emptyView.setGravityTop(CommonUtil.dp2px(getContext(), 50));
        emptyView.setEmptyDrawableId(R.mipmap.icon_merchant_service_replied_comment_empty___mh);
        emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackground));
        // Called last, so the view first appears with the hint, offset, image and background
        // already applied.
        emptyView.showEmptyView();

    }
}
