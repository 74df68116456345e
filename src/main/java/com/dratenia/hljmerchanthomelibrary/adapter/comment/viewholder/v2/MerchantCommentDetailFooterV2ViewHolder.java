/*
 * Inflates the footer row and routes taps on its complain button, together with the bound comment,
 * to the listener set through setHeadComplainListener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * The foot of the comment group: the merchant's complaint (appeal) against the comment; a tap
 * hands the comment to the OnHeadComplainClickListener.
 */
public class MerchantCommentDetailFooterV2ViewHolder extends BaseViewHolder<ServiceComment> {

    private OnHeadComplainClickListener headComplainListener;

    public MerchantCommentDetailFooterV2ViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_comment_detail_footer_v2___mh, parent, false));
        itemView.findViewById(R.id.tv_complain)
                .setOnClickListener(v -> {
                    // The click is reported to the view tracker even when no listener is set.
                    HljViewTracker.fireViewClickEvent(v);
                    // getItem() is null until the first bind, so a tap before then does nothing
                    // more.
                    if (headComplainListener != null && getItem() != null) {
                        headComplainListener.onHeadComplainClick(getItem());
                    }
                });
    }

    public void setHeadComplainListener(OnHeadComplainClickListener headComplainListener) {
        this.headComplainListener = headComplainListener;
    }

    /**
     * Nothing to fill per bind; the click handler reads the bound comment through getItem().
     */
    @Override
    protected void setViewData(Context context, ServiceComment comment, int position, int viewType) {
    }

    public interface OnHeadComplainClickListener {
        void onHeadComplainClick(ServiceComment comment);
    }
}
