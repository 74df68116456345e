/*
 * Shows the header above a service comment's replies: the total reply count, plus an empty-state
 * hint when there are none. The view is inflated from its layout and bound by ButterKnife, and
 * each bind reads only the size of the reply list.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class ServiceRepliedCommentCountViewHolder extends BaseViewHolder<ServiceComment> {

    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_empty_hint)
    TextView tvEmptyHint;

    public ServiceRepliedCommentCountViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_replied_comment_count_item___mh, parent, false));
    }

    public ServiceRepliedCommentCountViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, ServiceComment data, int position, int viewType) {
        if (data == null) {
            return;
        }
        // With three replies the header reads 全部评论(3) and the hint is hidden; at zero the hint
        // becomes visible.
        int count = CommonUtil.getCollectionSize(data.getRepliedComments());
        tvCount.setText(String.format("全部评论(%s)", count));
        tvEmptyHint.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }
}
