/*
 * Shows a single header line that puts a comment's comment count inside a label, using its own
 * inflated layout.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class MerchantServiceRepliedCommentCountViewHolder extends BaseViewHolder<ServiceComment> {

    @BindView(R2.id.tv_count)
    TextView tvCount;

    /**
     * Inflates with attachToRoot false, leaving it to the RecyclerView to attach the row.
     */
    public MerchantServiceRepliedCommentCountViewHolder(
            @NonNull ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_service_replied_comment_count_item___mh,
                        parent,
                        false));
    }

    public MerchantServiceRepliedCommentCountViewHolder(
            @NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, ServiceComment serviceComment, int position,
                               int viewType) {
        // A null item leaves the previous count text in place.
        if (serviceComment == null) {
            return;
        }
        // The count is inserted through %s between full-width parentheses, so a count of 12 shows
        // as "（12）" after the label.
        tvCount.setText(String.format("全部评论（%s）", serviceComment.getCommentCount()));
    }
}
