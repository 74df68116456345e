/*
 * Shows one reply under a merchant comment: avatar, name, date, text with an optional coloured
 * reply prefix, and a status button whose action depends on whether the reply's author is a
 * merchant. setViewData fills the views from a RepliedComment. The row tap and the status tap read
 * the same item back through getItem and route to an OnRepliedCommentListener set by the owner.
 * For non-merchant replies the status tap may start a server check whose subscriber is kept in
 * checkAppealSub. The holder registers with the hosting activity's lifecycle so that this request
 * is cancelled when the activity is destroyed.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.AppealStatusInfo;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.makeramen.rounded.RoundedImageView;

import org.joda.time.DateTime;

public class MerchantCommentReplyV2ViewHolder extends BaseViewHolder<RepliedComment> implements LifecycleObserver {

    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.line)
    View line;

    /**
     * Pixel sizes computed once in the constructor from 48 dp and 14 dp; the first is the width of
     * the requested avatar crop, the second the size of inline emoji images.
     */
    private int avatarSize;
    private int emojiSize;
    /**
     * Set by the owner after construction; the delete path of the status button calls it without a
     * null check, so it needs to be set before merchant replies can be tapped.
     */
    private OnRepliedCommentListener onRepliedCommentListener;
    /**
     * The pending appeal-check request, if any; it is cancelled before a new check starts and when
     * the activity is destroyed.
     */
    private HljHttpSubscriber checkAppealSub;

    public MerchantCommentReplyV2ViewHolder(ViewGroup parentView) {
        this(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.merchant_comment_detail_reply_v2___mh, parentView, false));
    }

    public MerchantCommentReplyV2ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        avatarSize = CommonUtil.dp2px(getContext(), 48);
        emojiSize = CommonUtil.dp2px(getContext(), 14);
        // Only an activity host supplies a lifecycle here; with any other context the holder is
        // not observed and the lifecycle never calls onDestroy.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(MerchantCommentReplyV2ViewHolder.this);
        }
        // The tracker event fires for every row tap, including taps that onItemViewClick then
        // ignores.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onItemViewClick(v);
        });
    }

    final void onItemViewClick(View v) {
        RepliedComment comment = getItem();
        if (comment == null) {
            return;
        }
        // Replies written by a merchant ignore row taps; only other users' replies are forwarded
        // to the listener.
        if (isMerchant()) {
            return;
        }
        if (onRepliedCommentListener != null) {
            onRepliedCommentListener.onRepliedCommentClick(comment);
        }
    }

    private boolean isMerchant() {
        RepliedComment comment = getItem();
        if (comment == null) {
            return false;
        }
        Author author = comment.getUser();
        // A reply counts as a merchant's when the author reports isMerchant or has kind 1;
        // setViewData and both click handlers use this to decide what the status button does.
        return author.isMerchant() || author.getKind() == 1;
    }

    @Override
    protected void setViewData(Context mContext, RepliedComment model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The divider is dropped for the first item, so the list starts without a separator.
        line.setVisibility(position==0?View.GONE:View.VISIBLE);
        Author author = model.getUser();
        // The avatar URL asks for a crop avatarSize wide; the placeholder doubles as the error
        // image, so a missing or failed avatar shows the default icon.
        Glide.with(mContext)
                .load(ImagePath.buildPath(author.getAvatar())
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivLogo);
        tvName.setText(author.getName());

        DateTime createDate = model.getCreatedAt();
        if (createDate != null) {
            // The month-day hour:minute pattern omits the year; a reply without a creation time
            // hides the date view, so a recycled row does not keep stale text.
            tvDate.setText(createDate.toString("MM-dd HH:mm"));
            tvDate.setVisibility(View.VISIBLE);
        } else {
            tvDate.setVisibility(View.GONE);
        }
        setContentView(mContext, model);

        // This label has to agree with the branch onStatusClick takes, and it does because both
        // call isMerchant on the same item.
        if (isMerchant()) {
            tvStatus.setText("删除");
        } else {
            tvStatus.setText("申诉");
        }
    }

    private void setContentView(Context mContext, RepliedComment repliedComment) {
        String prefixText = "";
        Author replyUser = repliedComment.getReplyUser();
        Author user =  repliedComment.getUser();
        // The prefix appears only when the reply targets a user with a positive id other than its
        // own author, so replies to oneself read as plain text.
        if (replyUser != null && replyUser.getId() > 0 && user.getId() != replyUser.getId()) {
            prefixText = "回复 " + replyUser.getName() + "：";
        }
        SpannableStringBuilder ssb = EmojiUtil.parseEmojiByText2(
                mContext,
                prefixText + repliedComment.getContent(),
                emojiSize);

        // Example: a three-character target name gives a 7-character prefix, so the span covers
        // indexes 2 to 7; with no prefix the span is empty at 0 to 0. If the parser returns null,
        // the view keeps its earlier text.
        if (ssb != null) {
            // colors the reply prefix, starting after its leading two characters
            ssb.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(
                            mContext,
                            R.color.colorLink)),
                    prefixText.length() > 0 ? 2 : 0,
                    prefixText.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvContent.setText(ssb);
        }
    }

    @OnClick(R2.id.tv_status)
    public void onStatusClick() {
        RepliedComment repliedComment = getItem();
        if (repliedComment == null) {
            return;
        }
        // Merchant replies lead to the delete callback; all others go through the appeal path.
        if (isMerchant()) {
            onRepliedCommentListener.onDeleteCommentClick(repliedComment);
        } else {
            AppealStatusInfo appealStatusInfo = repliedComment.getAppealStatusInfo();
            // A non-zero appeal status short-circuits the request: the info's content is shown in
            // a one-button dialog instead.
            if (appealStatusInfo != null && appealStatusInfo.getStatus() != 0) {
                DialogUtil.createSingleButtonDialog(getContext(),appealStatusInfo.getContent(),  "我知道了", null)
                        .show();
            } else {
                // Cancelling the previous check first means a repeated tap cannot leave two
                // requests that would each fire onAppeal.
                CommonUtil.unSubscribeSubs(checkAppealSub);
                checkAppealSub = HljHttpSubscriber.buildSubscriber(getContext())
                        .setOnNextListener(o -> {
                            if (onRepliedCommentListener != null) {
                                // The comment is the one captured at tap time, but the position is
                                // read only when the response arrives.
                                onRepliedCommentListener.onAppeal(repliedComment, getItemPosition());
                            }
                        })
                        .setProgressDialog(DialogUtil.createProgressDialog(getContext()))
                        .build();
                MerchantApi.checkCommunityAppealObb(repliedComment.getId())
                        .subscribe(checkAppealSub);
            }
        }
    }

    public void setOnRepliedCommentListener(OnRepliedCommentListener onRepliedCommentListener) {
        this.onRepliedCommentListener = onRepliedCommentListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Runs on the activity's ON_DESTROY only when the constructor registered the observer;
        // cancelling the in-flight check keeps its callback from reaching a destroyed screen.
        CommonUtil.unSubscribeSubs(checkAppealSub);
    }

    public interface OnRepliedCommentListener {
        void onRepliedCommentClick(RepliedComment repliedComment);

        void onDeleteCommentClick(RepliedComment repliedComment);

        void onAppeal(RepliedComment repliedComment, int position);
    }
}
