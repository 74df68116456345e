/*
 * Shows the comment summary block of a work detail page from a DetailWork: a heading with the
 * merchant's comment count and good-rate, a row of comment marks, and the latest comment, or an
 * empty-state layout when there is no latest comment. setViewData hands each bind to
 * setCommentView, which fills the text views and reuses child view holders kept in the tags of
 * views inflated into commentMarksLayout and commentDetailLayout. Clicks on the whole item, on the
 * latest comment or on a mark all go through onCommentList, which opens the comment list screen
 * through ARouter with the chosen mark id, or 0 for no filter.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentBriefInfoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkOrderComment;
import com.dratenia.hljmerchanthomelibrary.views.activity.WorkDetailActivity;

import java.util.List;

public class WorkDetailHeaderCommentViewHolder extends BaseViewHolder<DetailWork> {
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.tv_comment_percent)
    TextView tvCommentPercent;
    @BindView(R2.id.comment_marks_layout)
    RelativeLayout commentMarksLayout;
    @BindView(R2.id.comment_detail_layout)
    RelativeLayout commentDetailLayout;
    @BindView(R2.id.comment_content_layout)
    LinearLayout commentContentLayout;
    @BindView(R2.id.comment_empty_layout)
    LinearLayout commentEmptyLayout;

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the view is
     * not added to it here.
     */
    public WorkDetailHeaderCommentViewHolder(ViewGroup parentView) {
        this(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.work_detail_header_comment_item___mh,
                        parentView,
                        false));
    }

    public WorkDetailHeaderCommentViewHolder(View itemView) {
        super(itemView);
        // Binding must run before any annotated field is touched; tapping anywhere on the item
        // reports the click to the view tracker and then opens the unfiltered list with mark id 0.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onCommentList(v.getContext(), 0);
        });

        HljVTTagger.buildTagger(itemView)
                .tagName("merchant_comment_item")
                .tag();
    }

    @Override
    protected void setViewData(Context mContext, DetailWork work, int position, int viewType) {
        setCommentView(mContext, work);
    }

    private void setCommentView(Context mContext, DetailWork work) {
        DetailWorkOrderComment orderComment = work.getOrderComment();
        // The content branch needs a latest comment with a non-zero id; a missing comment block, a
        // missing latest comment or an id of 0 all show the empty layout instead.
        if (orderComment != null && orderComment.getLastComment() != null && orderComment.getLastComment()
                .getId() != 0) {
            setMarksView(mContext, orderComment.getMarks());
            commentEmptyLayout.setVisibility(View.GONE);
            commentContentLayout.setVisibility(View.VISIBLE);
            tvCommentCount.setText(String.format("用户评价 (%s)",
                    work.getMerchant()
                            .getCommentsCount()));
            // Statistics stay null when there is no merchant, which leaves the good-rate text
            // blank.
            CommentStatistics statistics = null;
            if (work.getMerchant() != null) {
                statistics = work.getMerchant()
                        .getCommentStatistics();
            }
            if (statistics == null || statistics.getGoodRate() <= 0) {
                tvCommentPercent.setText("");
            } else {
                // The rate is truncated, not rounded, to one decimal of a percent: a good rate of
                // 0.9876 gives floor(987.6) = 987, then 98.7, shown followed by a percent sign; a
                // rate of zero or below clears the text instead.
                double rate = Math.floor(statistics.getGoodRate() * 1000) / 10d;
                tvCommentPercent.setText(String.format("好评率%s%%", rate));
            }

            // The comment item is inflated only on the first bind, so later binds of a recycled
            // holder reuse the same child instead of stacking copies.
            if (commentDetailLayout.getChildCount() == 0) {
                View.inflate(mContext,
                        R.layout.base_service_comment_item___mh,
                        commentDetailLayout);
            }
            // The last child is the inflated item; its holder is cached in the view tag so the
            // holder and its click listener are created once per view.
            View detailView = commentDetailLayout.getChildAt(commentDetailLayout.getChildCount() - 1);
            ServiceCommentBriefInfoViewHolder holder = (ServiceCommentBriefInfoViewHolder) detailView.getTag();
            if (holder == null) {
                holder = new ServiceCommentBriefInfoViewHolder(detailView);
                // Tapping the latest comment opens the full list unfiltered, the same as tapping
                // the item.
                holder.setOnItemClickListener((position1, data) -> {
                    onCommentList(mContext, 0);
                });
                detailView.setTag(holder);
            }
            holder.setView(orderComment.getLastComment());

        } else {
            // Marks are hidden here because setMarksView only runs in the content branch, and an
            // earlier bind of this recycled view may have left them visible.
            commentEmptyLayout.setVisibility(View.VISIBLE);
            commentMarksLayout.setVisibility(View.GONE);
            commentContentLayout.setVisibility(View.GONE);
        }
    }

    private void setMarksView(Context context, List<ServiceCommentMark> marks) {
        // Null or empty marks hide the whole marks row.
        if (CommonUtil.isCollectionEmpty(marks)) {
            commentMarksLayout.setVisibility(View.GONE);
        } else {
            commentMarksLayout.setVisibility(View.VISIBLE);
            if (commentMarksLayout.getChildCount() == 0) {
                View.inflate(context,
                        R.layout.service_comment_marks_flow___mh,
                        commentMarksLayout);
            }
            View view = commentMarksLayout.getChildAt(commentMarksLayout.getChildCount() - 1);
            ServiceCommentMarksViewHolder holder = (ServiceCommentMarksViewHolder) view.getTag();
            if (holder == null) {
                holder = new ServiceCommentMarksViewHolder(view);
                // Sets up the marks row once, when its holder is created: one line, not checkable,
                // no arrow icon, 8 dp top and 4 dp bottom padding.
                holder.setMaxLineCount(1);
                holder.setCanCheck(false);
                holder.setCanShowArrowIcon(false);
                holder.setPaddingTop(CommonUtil.dp2px(context, 8));
                holder.setPaddingBottom(CommonUtil.dp2px(context, 4));
                // Tapping a mark opens the comment list filtered by that mark's id.
                holder.setOnCommentFilterListener((markId, markName) -> {
                    onCommentList(context, markId);
                });
                view.setTag(holder);
            }
            holder.setView(marks);
        }
    }

    /**
     * Returns without navigating unless HljMerchantHome.isCustomer() is true, or when the bound
     * work or its merchant is null; the boolean extra tells the list screen whether it was opened
     * from WorkDetailActivity.
     */
    private void onCommentList(Context context, long markId) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        DetailWork workDetail = getItem();
        if (workDetail != null && workDetail.getMerchant() != null) {
            DetailWorkMerchant merchant = workDetail.getMerchant();
            ARouter.getInstance()
                    .build("/merchant_lib/service_comment_list_activity")
                    .withLong("merchant_id", merchant.getId())
                    .withLong("merchant_user_id", merchant.getUserId())
                    .withLong("work_id", workDetail.getId())
                    .withLong("mark_id", markId)
                    .withBoolean("is_from_work_detail",
                            context instanceof WorkDetailActivity)
                    .navigation(context);
        }
    }

}
