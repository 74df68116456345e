/*
 * Shows a string supplied by the adapter, unchanged, in the count row, reusing the replied-comment
 * count layout.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * The head of the replies group: the text the adapter gives ("n条回复").
 */
public class MerchantCommentReplyCountV2ViewHolder extends BaseViewHolder<String> {

    private TextView tvCount;

    public MerchantCommentReplyCountV2ViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_service_replied_comment_count_item___mh, parent, false));
        // Looked up once here with findViewById; each bind only resets its text.
        tvCount = itemView.findViewById(R.id.tv_count);
    }

    @Override
    protected void setViewData(Context context, String text, int position, int viewType) {
        // A null text leaves the TextView empty.
        tvCount.setText(text);
    }
}
