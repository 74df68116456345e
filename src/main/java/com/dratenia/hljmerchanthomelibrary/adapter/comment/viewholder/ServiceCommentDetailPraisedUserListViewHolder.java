/*
 * Shows a single horizontal row of avatars of users who praised a comment, limited to as many as
 * fit across the screen, with an "等N人" count when some are left out. The constructor sets up the
 * RecyclerView with spacing, a horizontal layout and an inner adapter whose item count is
 * recomputed from the holder's current comment. setViewData decides whether the count text shows
 * and hands the praised user list to the adapter. getMaxPraisedCount is the width calculation both
 * paths share.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class ServiceCommentDetailPraisedUserListViewHolder extends BaseViewHolder<ServiceComment> {

    @BindView(R2.id.rv_praised_users)
    RecyclerView      rvPraisedUsers;
    @BindView(R2.id.tv_praised_count)
    TextView          tvPraisedCount;
    /**
     * Builds one ServiceCommentDetailPraisedUserViewHolder per avatar; its data comes from
     * setData, but its size comes from the outer comment.
     */
    private BaseSimpleRecyclerAdapter<Author> adapter;

    public ServiceCommentDetailPraisedUserListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_comment_detail_praised_user_list___mh, parent, false));
    }

    public ServiceCommentDetailPraisedUserListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rvPraisedUsers.addItemDecoration(new SpacesItemDecoration(getContext()));
        rvPraisedUsers.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        // With nested scrolling off, this horizontal row does not take part in the parent list's
        // scrolling.
        rvPraisedUsers.setNestedScrollingEnabled(false);

        adapter = new BaseSimpleRecyclerAdapter<Author>() {
            @Override
            protected BaseViewHolder<Author> getItemViewHolder(ViewGroup parent) {
                return new ServiceCommentDetailPraisedUserViewHolder(parent);
            }

            @Override
            public int getItemCount() {
                // The count uses the outer holder's item, not the adapter data, so it is 0 until a
                // comment is bound.
                ServiceComment serviceComment = ServiceCommentDetailPraisedUserListViewHolder.this.getItem();
                if (serviceComment == null) {
                    return 0;
                }
                int praisedSize = CommonUtil.getCollectionSize(serviceComment.getPraisedUsers());
                int maxCount = getMaxPraisedCount(ServiceCommentDetailPraisedUserListViewHolder.this.getContext(),
                        serviceComment);
                // Taking the smaller of list size and fitting count means extra users are never
                // laid out.
                return Math.min(praisedSize, maxCount);
            }
        };
        rvPraisedUsers.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context mContext, ServiceComment model, int position, int viewType) {
        if (model == null) {
            return;
        }
        setPraisedUsersView(mContext, model);
    }

    private void setPraisedUsersView(Context context, ServiceComment model) {
        int maxCount = getMaxPraisedCount(context, model);
        int praisedSize = CommonUtil.getCollectionSize(model.getPraisedUsers());
        // The label appears only when some users were cut off, and it shows the likes count rather
        // than the list size.
        if (maxCount < praisedSize) {
            tvPraisedCount.setVisibility(View.VISIBLE);
            tvPraisedCount.setText(String.format("等%s人", model.getLikesCount()));
        } else {
            tvPraisedCount.setVisibility(View.GONE);
        }
        adapter.setData(model.getPraisedUsers());
    }

    /**
     * Example: on a 1080px screen where 33dp and 62dp come to 99px and 186px, (1080-186)/99 = 9
     * avatars fit without a label. With 12 users that is too few, so space is kept for the label.
     * A likes count of 120 gives 5 characters; at 13sp each plus 10dp, that is 195+30 = 225px. The
     * result is (1080-(186+225))/99 = 6 avatars.
     */
    private int getMaxPraisedCount(Context context, ServiceComment model) {
        int deviceWidth = CommonUtil.getDeviceSize(context).x;
        int avatarWidth = CommonUtil.dp2px(context, 33);
        int fixWidth = CommonUtil.dp2px(context, 62);
        // 判断是小于屏幕宽度
        if ((deviceWidth - fixWidth) / avatarWidth >= model.getPraisedUsers()
                .size()) {
            // 直接返回赞用户数量
            return model.getPraisedUsers()
                    .size();
        } else {
            // The two extra characters cover the "等" and "人" around the number in the label.
            int countWidth =
                    String.valueOf(model.getLikesCount())
                            .length() + 2;
            int praisedCountWidth = CommonUtil.dp2px(context, 10) + CommonUtil.sp2px(context, countWidth * 13);
            return (deviceWidth - (fixWidth + praisedCountWidth)) / avatarWidth;
        }
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int right;

        SpacesItemDecoration(Context context) {
            // Adds a 5dp gap to the right of every avatar.
            right = CommonUtil.dp2px(context, 5);
        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            outRect.right = right;
        }
    }
}
