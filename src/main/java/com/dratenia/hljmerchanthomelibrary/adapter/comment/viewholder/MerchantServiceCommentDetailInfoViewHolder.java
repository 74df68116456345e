/*
 * Binds one ServiceComment into a detail row showing the reviewer name, date, rating with grade
 * text, content, optional count labels, a media grid and an optional embedded work card. The
 * constructor wires the grid so a tap opens a media route with the comment's full media list and
 * the tapped index. A tap on the name opens a chat route with the author's id. setViewData fills
 * the text views and then hands off to setMediasView and setWorkView. The work card is inflated
 * into layoutWork at most once, and its holder is cached on the child view's tag so rebinding
 * reuses it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.comment.CommentMediaGridInterface;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.ArrayList;
import java.util.List;

public class MerchantServiceCommentDetailInfoViewHolder extends BaseViewHolder<ServiceComment> {

    @BindView(R2.id.layout_work)
    FrameLayout layoutWork;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_created_at)
    TextView tvCreatedAt;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.gv_medias)
    HljGridView gvMedias;
    @BindView(R2.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R2.id.tv_grade)
    TextView tvGrade;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.tv_praised_count)
    TextView tvPraisedCount;
    @BindView(R2.id.tv_comments_count)
    TextView tvCommentsCount;
    /**
     * Read only inside setViewData, where true hides the watch, praised and comment count views
     * instead of filling them.
     */
    private boolean isCar;

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the item view itself.
     */
    public MerchantServiceCommentDetailInfoViewHolder(
            @NonNull ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_service_comment_detail_item___mh, parent, false));
    }

    public MerchantServiceCommentDetailInfoViewHolder(
            @NonNull View itemView) {
        super(itemView);
        // Must run before the grid setup below, since gvMedias stays null until ButterKnife has
        // bound it.
        ButterKnife.bind(this, itemView);
        gvMedias.setGridInterface(new CommentMediaGridInterface.Builder(getContext()).build());
        gvMedias.setItemClickListener(new HljGridView.GridItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the bound item at tap time rather than capturing one at construction, so a
                // recycled holder opens the media of the comment it currently shows.
                ServiceComment comment = getItem();
                if (comment != null) {
                    ARouter.getInstance()
                            .build("/video_lib/media_page_view_activity")
                            .withParcelableArrayList("medias",
                                    (ArrayList<? extends Parcelable>) comment.getMedias())
                            .withInt("position", position)
                            .navigation(view.getContext());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, ServiceComment serviceComment, int position,
                               int viewType) {
        // A null item leaves every view showing whatever the previous bind put there.
        if (serviceComment == null) {
            return;
        }
        tvName.setText(serviceComment.getUser()
                .getName());
        // Formatted with a four-digit year, month and day pattern.
        tvCreatedAt.setText(serviceComment.getCreatedAt()
                .toString("yyyy-MM-dd"));
        ratingBar.setRating(serviceComment.getRating());
        // The grade text is derived from the same rating value that drives the bar, so the two
        // always agree.
        tvGrade.setText(serviceComment.getGrade(serviceComment.getRating()));
        tvContent.setText(serviceComment.getContent());
        // Visibility is set in both branches because a recycled row may have been hidden or shown
        // by a previous bind.
        if (isCar) {
            tvWatchCount.setVisibility(View.GONE);
            tvPraisedCount.setVisibility(View.GONE);
            tvCommentsCount.setVisibility(View.GONE);
        } else {
            tvWatchCount.setVisibility(View.VISIBLE);
            tvPraisedCount.setVisibility(View.VISIBLE);
            tvCommentsCount.setVisibility(View.VISIBLE);
            tvWatchCount.setText(String.format("浏览%s", serviceComment.getWatchCountStr()));
            tvPraisedCount.setText(String.format("有用%s", serviceComment.getLikesCount()));
            tvCommentsCount.setText(String.format("评论%s", serviceComment.getCommentCount()));
        }
        // Both sections are refreshed on every bind so a recycled row never keeps the previous
        // comment's grid or work card.
        setMediasView(serviceComment);
        setWorkView(context, serviceComment);
    }

    private void setMediasView(ServiceComment serviceComment) {
        List<BaseMedia> medias = serviceComment.getMedias();
        // When the list is reported empty, the grid is hidden so no blank area is left.
        if (CommonUtil.isCollectionEmpty(medias)) {
            gvMedias.setVisibility(View.GONE);
        } else {
            gvMedias.setVisibility(View.VISIBLE);
            gvMedias.setDate(medias);
        }
    }

    private void setWorkView(Context context, ServiceComment serviceComment) {
        Work work = serviceComment.getWork();
        // A missing work or a work id of 0 hides the card and skips inflation entirely.
        if (work == null || work.getId() == 0) {
            layoutWork.setVisibility(View.GONE);
            return;
        }
        layoutWork.setVisibility(View.VISIBLE);
        // Inflation happens only on the first bind that has a work, and later binds reuse that
        // child.
        if (layoutWork.getChildCount() == 0) {
            View.inflate(context,
                    R.layout.merchant_service_comment_detail_work_item___mh,
                    layoutWork);
        }
        // The last child is the inflated work layout, since this container receives no other
        // children here.
        View view = layoutWork.getChildAt(layoutWork.getChildCount() - 1);
        MerchantServiceCommentDetailWorkViewHolder holder =
                (MerchantServiceCommentDetailWorkViewHolder) view.getTag();
        // The work holder is created once per inflated view and kept in the tag, so rebinding
        // skips view lookup and the dp conversions.
        if (holder == null) {
            holder = new MerchantServiceCommentDetailWorkViewHolder(view);
            view.setTag(holder);
        }
        // Order info goes in first because the work holder reads it while binding to decide
        // whether to show the service time.
        holder.setOrderInfo(serviceComment.getOrderInfo());
        holder.setView(work);
    }

    @OnClick(R2.id.tv_name)
    void onNameClick(View view) {
        ServiceComment serviceComment = getItem();
        if (serviceComment == null) {
            return;
        }
        // A null author makes the tap do nothing.
        Author author = serviceComment.getUser();
        if (author != null) {
            ARouter.getInstance()
                    .build("/app/ws_merchant_chat_activity")
                    .withLong("id", author.getId())
                    .navigation(view.getContext());
        }
    }

    /**
     * This takes effect only at the next setViewData call, so the row must be rebound to show the
     * change.
     */
    public void setIsCar(boolean isCar) {
        this.isCar = isCar;
    }
}
