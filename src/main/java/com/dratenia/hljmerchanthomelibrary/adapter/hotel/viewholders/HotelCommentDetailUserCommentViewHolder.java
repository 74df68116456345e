/*
 * Binds one service comment on a comment-detail page: the signed-in user's avatar, up to five
 * reply rows, and a praise toggle with its count. setViewData draws the avatar, then calls
 * setCommentsView and setPraisedUsersView. Clicks on praise, share, look-more and the comment
 * entry reach the handler methods through the bindings made in the constructor. A praise click
 * flips the like flag and count on the model before posting. An error flips them back, while
 * success lets onPraisedCallback edit the praised-user list and redraw. The holder observes the
 * hosting FragmentActivity's lifecycle so the pending praise request is unsubscribed on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.PostPraiseBody;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 宴会点评详情页 点评viewholder
 */

public class HotelCommentDetailUserCommentViewHolder extends BaseViewHolder<ServiceComment>
        implements LifecycleObserver {
    @BindView(R2.id.iv_praised)
    TintColorListImageView ivPraised;
    @BindView(R2.id.tv_praised_count)
    TextView tvPraisedCount;
    @BindView(R2.id.layout_praised)
    CheckableLinearLayout layoutPraised;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    /**
     * Each reused row inside this list keeps its HotelRepliedCommentViewHolder in the row view's
     * tag.
     */
    @BindView(R2.id.layout_comments_list)
    public LinearLayout layoutCommentsList;
    @BindView(R2.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R2.id.comment_layout)
    public LinearLayout commentLayout;

    /**
     * Receives comment-entry, reply-row and share clicks; while it is null those clicks do
     * nothing.
     */
    private OnCommentClickListener onCommentClick;

    /**
     * Pending praise request; it is replaced on each praise click and unsubscribed when the
     * hosting activity is destroyed.
     */
    private HljHttpSubscriber praisedSub;


    /**
     * 30dp converted to pixels once per holder, used as both width and height of the avatar crop
     * request.
     */
    private int logoSize;

    /**
     * Inflates against the parent without attaching, so the layout params come from the parent but
     * the list decides when to add the view.
     */
    public HotelCommentDetailUserCommentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_comment_detail_user_comment___mh,
                        parent,
                        false));
    }

    public HotelCommentDetailUserCommentViewHolder(View itemView) {
        super(itemView);
        // Binding must run before anything below reads the annotated fields.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        logoSize = CommonUtil.dp2px(context, 30);

        // Only an activity context gets the lifecycle hook; in any other context onDestroy is
        // never called for this holder.
        if(context instanceof FragmentActivity){
            ((FragmentActivity)context).getLifecycle().addObserver(this);
        }
    }

    public void hideShare(boolean hide){
        // Guarded because unbind on the binding clears ivShare to null.
        if(ivShare!=null){
            ivShare.setVisibility(hide ? View.GONE:View.VISIBLE);
        }
    }

    @Override
    protected void setViewData(Context mContext, ServiceComment model, int position, int viewType) {
        // The avatar is the signed-in user's, not the comment author's; with no session user the
        // reused image view keeps whatever it last showed.
        User user = UserSession.getInstance()
                .getUser(mContext);
        if (user != null) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(user.getAvatar())
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .into(ivLogo);
        }

        setCommentsView(mContext, model);
        setPraisedUsersView(model);
    }

    @OnClick(R2.id.layout_praised)
    void onPraisedClick(View view) {
        // Ignore taps when no comment is bound or the login/bind check fails.
        final ServiceComment comment = getItem();
        if (comment == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        // Disabled until the request finishes, so a second tap cannot start a competing request;
        // both listeners re-enable it.
        layoutPraised.setEnabled(false);
        // Optimistic update: liked with 3 likes becomes unliked with 2 and unchecked, and the
        // count text then reads "2"; a count of 0 hides the text.
        if(comment.isLike()){
            comment.setLike(false);
            comment.setLikesCount(comment.getLikesCount() - 1);
            layoutPraised.setChecked(false);
        }else {
            comment.setLike(true);
            comment.setLikesCount(comment.getLikesCount() + 1);
            layoutPraised.setChecked(true);
        }
        int praiseCount = comment.getLikesCount();
        tvPraisedCount.setText(String.valueOf(praiseCount));
        tvPraisedCount.setVisibility(praiseCount <= 0 ? View.GONE : View.VISIBLE);

        // Request body carries a fixed entity type, the comment id and a fixed type code.
        PostPraiseBody praiseBody = new PostPraiseBody();
        praiseBody.setEntityType("OrderComment");
        praiseBody.setId(comment.getId());
        praiseBody.setType(7);
        // Cancel any earlier praise request before replacing the subscriber field.
        CommonUtil.unSubscribeSubs(praisedSub);
        praisedSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(data -> {
                    // isLike already holds the new state here, so the toast matches the action
                    // just taken.
                    ToastUtil.showCustomToast(getContext(),
                            comment.isLike() ? R.string.msg_success_to_praise___cm
                                    : R.string.msg_success_to_un_praise___cm);
                    layoutPraised.setEnabled(true);
                    onPraisedCallback(view.getContext(), comment);
                })
                .setOnErrorListener(error -> {
                    layoutPraised.setEnabled(true);
                    if (comment.isLike()) {
                        ToastUtil.showToast(getContext(),
                                null,
                                R.string.msg_fail_to_praise_post___cm);
                        comment.setLike(false);
                        comment.setLikesCount(comment.getLikesCount() - 1);
                        layoutPraised.setChecked(false);
                    } else {
                        ToastUtil.showToast(getContext(),
                                null,
                                R.string.msg_fail_to_cancel_praise_post___cm);
                        comment.setLike(true);
                        comment.setLikesCount(comment.getLikesCount() + 1);
                        layoutPraised.setChecked(true);
                    }
                    tvPraisedCount.setText(String.valueOf(comment.getLikesCount()));
                    tvPraisedCount.setVisibility(comment.getLikesCount() <= 0 ? View.GONE : View
                            .VISIBLE);
                })
                .setDataNullable(true)
                .build();
        CommonApi.postPraiseObb(praiseBody)
                .subscribe(praisedSub);
    }

    /**
     * Opens the full detail screen for this comment's id through the router path.
     */
    @OnClick(R2.id.tv_look_more)
    public void onLookMoreComment() {
        if (getItem() != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/service_comment_detail_activity")
                    .withLong("id", getItem().getId())
                    .navigation(getContext());

        }
    }

    /**
     * Runs after a successful praise request. Unlike removes only the first author whose id equals
     * the session user's. Like inserts a new Author built from the session user at the front. The
     * model's own list is changed, so the edit survives later rebinds of the same comment.
     */
    private void onPraisedCallback(Context context, ServiceComment serviceComment) {
        User me = UserSession.getInstance()
                .getUser(context);
        List<Author> praisedUsers = serviceComment.getPraisedUsers();
        if (!serviceComment.isLike()) {
            for (Author author : praisedUsers) {
                if (author.getId() == me.getId()) {
                    praisedUsers.remove(author);
                    break;
                }
            }
        } else {
            Author author = new Author();
            author.setId(me.getId());
            author.setName(me.getNick());
            author.setAvatar(me.getAvatar());
            praisedUsers.add(0, author);
        }
        setPraisedUsersView(serviceComment);
    }

    /**
     * Count visibility follows whether the praised-user list is empty, not the like count: 5 likes
     * with an empty list still hides the count.
     */
    public void setPraisedUsersView(ServiceComment comment) {
        ArrayList<Author> praisedUsers = comment.getPraisedUsers();
        layoutPraised.setChecked(comment.isLike());
        if (CommonUtil.isCollectionEmpty(praisedUsers)) {
            tvPraisedCount.setVisibility(View.GONE);
        } else {
            tvPraisedCount.setVisibility(View.VISIBLE);
            tvPraisedCount.setText(String.valueOf(comment.getLikesCount()));
        }
    }

    /**
     * Shows at most five replies and reuses the rows already in layoutCommentsList. With 8 replies
     * and 7 old rows, newCount becomes 5, look-more appears, 2 rows are removed from index 5, and
     * rows 0 to 4 are rebound. With 3 replies and 1 old row, row 0 is reused and 2 rows are
     * inflated.
     */
    public void setCommentsView(Context context, ServiceComment comment) {
        final List<RepliedComment> repliedComments = comment.getRepliedComments();
        // No replies hides the whole comment block; the old rows stay in the list for reuse.
        if (repliedComments.size() == 0) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            int oldCount = layoutCommentsList.getChildCount();
            int newCount = repliedComments.size();
            if (newCount <= 5) {
                tvLookMore.setVisibility(View.GONE);
            } else {
                tvLookMore.setText("查看更多评论");
                tvLookMore.setVisibility(View.VISIBLE);
                newCount = 5;
            }

            // Trim surplus rows from the end first, so the loop below only reuses or appends.
            if (oldCount > newCount) {
                layoutCommentsList.removeViews(newCount, oldCount - newCount);
            }
            for (int i = 0; i < newCount; i++) {
                View commentView = null;
                if (oldCount > i) {
                    commentView = layoutCommentsList.getChildAt(i);
                }
                if (commentView == null) {
                    // Inflating with a root attaches the row and returns the root, so the new row
                    // is fetched as the last child.
                    View.inflate(context,
                            R.layout.service_replied_comment_brief_info_item___mh,
                            layoutCommentsList);
                    commentView = layoutCommentsList.getChildAt(layoutCommentsList.getChildCount() - 1);
                }
                // The tag carries the row's holder, so the click listener is created once per row
                // view rather than on every bind.
                HotelRepliedCommentViewHolder repliedCommentViewHolder = (HotelRepliedCommentViewHolder) commentView
                        .getTag();
                if (repliedCommentViewHolder == null) {
                    repliedCommentViewHolder = new HotelRepliedCommentViewHolder(commentView);
                    // The listener reads the holder's current comment at click time, so later
                    // rebinds of the row report the comment now shown.
                    repliedCommentViewHolder.setOnRepliedCommentClickListener(repliedComment -> {
                        if (onCommentClick != null) {
                            onCommentClick.onCommentClick(HotelCommentDetailUserCommentViewHolder.this,
                                    getItem(),
                                    repliedComment);
                        }
                    });
                    commentView.setTag(repliedCommentViewHolder);
                }
                // Every visible row is rebound on each call, including reused ones.
                repliedCommentViewHolder.setView(repliedComments.get(i), i);
            }
        }
    }

    /**
     * Hands the bound comment's share info to the listener; without a bound item or listener the
     * tap does nothing.
     */
    @OnClick(R2.id.iv_share)
    public void onShare() {
        ServiceComment item = getItem();
        if (item == null) {
            return;
        }
        if (onCommentClick != null) {
            onCommentClick.onShare(item.getShareInfo());
        }
    }

    /**
     * A null reply tells the listener the comment itself was chosen, while reply rows pass the
     * reply that was tapped.
     */
    @OnClick(R2.id.tv_comment)
    void onGoComment() {
        ServiceComment comment = getItem();
        if (comment == null) {
            return;
        }

        if (onCommentClick != null) {
            onCommentClick.onCommentClick(HotelCommentDetailUserCommentViewHolder.this, comment, null);
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.onCommentClick = listener;
    }

    public interface OnCommentClickListener {
        void onCommentClick(HotelCommentDetailUserCommentViewHolder holder, ServiceComment comment,RepliedComment repliedComment);

        void onShare(ShareInfo shareInfo);
    }

    /**
     * Called through the lifecycle registration made in the constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        CommonUtil.unSubscribeSubs(praisedSub);
    }
}
