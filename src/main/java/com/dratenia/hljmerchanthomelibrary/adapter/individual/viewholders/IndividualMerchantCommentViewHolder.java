/*
 * Shows one service comment in the merchant home list, reusing the base comment holder. The
 * content is capped at three lines, the media sit in a four-column grid, and the media limit is
 * four. For customers, a tap on the item or on any media cell opens the comment detail route with
 * the comment id and a flag marking the merchant home as the source. Other users' taps only fire
 * the tracking event.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.comment.CommentMediaGridInterface;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.BaseServiceCommentViewHolder;

public class IndividualMerchantCommentViewHolder extends BaseServiceCommentViewHolder {

    public IndividualMerchantCommentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_service_comment_item___mh, parent, false));
    }

    private IndividualMerchantCommentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            ServiceComment comment = getItem();
            if (comment != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/service_comment_detail_activity")
                        .withLong("id", comment.getId())
                        .withBoolean("is_from_merchant_home", true)
                        .navigation(view.getContext());
            }
        });
        // A media cell tap is forwarded to the item click, so it follows the same customer check
        // and route.
        gvMedias.setItemClickListener((view1, position) -> itemView.performClick());
    }

    @Override
    protected HljGridView.GridInterface getGridInterface(Context context) {
        return new CommentMediaGridInterface.Builder(context).columnCount(4).build();
    }

    @Override
    protected void setContentView(ServiceComment mComment) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setMaxLines(3);
        // Text longer than three lines ends in an ellipsis.
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setText(mComment.getContent());
    }

    @Override
    protected int getMediaLimitCount() {
        return 4;
    }
}
