/*
 * A compact card for one service comment that fills its base holder's hooks: a 4-column media
 * grid, at most 4 media, and text cut to two lines with an ellipsis. A tap on a grid cell is
 * forwarded to the whole card, so the card and its media lead to the same onItemClick call with
 * the adapter position.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.comment.CommentMediaGridInterface;

public class ServiceCommentBriefInfoViewHolder extends BaseServiceCommentViewHolder {

    private OnItemClickListener<ServiceComment> onItemClickListener;

    public ServiceCommentBriefInfoViewHolder(View itemView) {
        super(itemView);
        // Media taps do not open a media viewer here; they act as a tap on the card.
        gvMedias.setItemClickListener((view, position) -> itemView.performClick());

        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            ServiceComment comment = getItem();
            if (comment == null) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition(), comment);
            }
        });
    }

    @Override
    protected HljGridView.GridInterface getGridInterface(Context context) {
        return new CommentMediaGridInterface.Builder(getContext()).columnCount(4)
                .build();
    }

    @Override
    protected void setContentView(ServiceComment item) {
        tvContent.setVisibility(View.VISIBLE);
        // Two lines with an ellipsis at the end keep every brief card short, whatever the length
        // of the comment.
        tvContent.setMaxLines(2);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setText(item.getContent());
    }

    @Override
    protected int getMediaLimitCount() {
        return 4;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceComment> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
