/*
 * Binds one reply to a merchant's service comment into a list row: avatar, author name or a fixed
 * merchant label, date, emoji-parsed text with a colored reply-to prefix, and a media grid.
 * setViewData fills the header, then setContentView and setMediasView. Once the content TextView
 * has been laid out, onLayoutChange counts its lines and stores a fold state on the RepliedComment
 * itself, so the state goes with the data rather than with this recycled row.
 * setContentExpandStatus turns that state into visibility, and the expand button toggles it. The
 * appeal button first asks the server about the comment and calls the OnAppealListener only when
 * that request emits a result.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.os.Parcelable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljcommonviewlibrary.utils.FixedColumnMediaGridInterface;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to layout changes of tvContent and can observe a Lifecycle so the pending appeal
 * request is cancelled on destroy.
 */
public class MerchantServiceRepliedCommentViewHolder extends BaseViewHolder<RepliedComment>
        implements View.OnLayoutChangeListener, LifecycleObserver {

    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_created_at)
    TextView tvCreatedAt;
    @BindView(R2.id.btn_appeal)
    ImageButton btnAppeal;
    @BindView(R2.id.tv_prefix_content)
    TextView tvPrefixContent;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_expand)
    TextView tvExpand;
    @BindView(R2.id.gv_medias)
    HljGridView gvMedias;
    @BindView(R2.id.view_top_line)
    View viewTopLine;

    /**
     * The one in-flight appeal check; cancelled before a new check starts and in onDestroy.
     */
    private HljHttpSubscriber checkAppealSub;

    /**
     * Pixel sizes from dp, computed once per holder; avatarSize sets the width of the requested
     * avatar image and emojiSize the size of inline emoji.
     */
    private int avatarSize;
    private int emojiSize;

    private OnAppealListener onAppealListener;
    private OnRepliedCommentClickListener onRepliedCommentClickListener;

    public MerchantServiceRepliedCommentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_service_replied_comment_item___mh, parent, false));
    }

    public MerchantServiceRepliedCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        emojiSize = CommonUtil.dp2px(getContext(), 14);
        avatarSize = CommonUtil.dp2px(getContext(), 40);

        gvMedias.setGridInterface(new FixedColumnMediaGridInterface.Builder(getContext()).build());
        // Opens the media pager at the tapped index; comment.getMedias() must really be an
        // ArrayList of Parcelable items for the cast to succeed.
        gvMedias.setItemClickListener(new HljGridView.GridItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RepliedComment comment = getItem();
                if (comment == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/video_lib/media_page_view_activity")
                        .withInt("position", position)
                        .withParcelableArrayList(
                                "medias",
                                (ArrayList<? extends Parcelable>) comment.getMedias())
                        .navigation(view.getContext());
            }
        });

        // A tap anywhere on the row is tracked and then handed to the click listener, if one is
        // set, with the bound comment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                RepliedComment comment = getItem();
                if (comment == null) {
                    return;
                }
                if (onRepliedCommentClickListener != null) {
                    onRepliedCommentClickListener.onRepliedCommentClick(comment);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, RepliedComment item, int position, int viewType) {
        if (item == null) {
            return;
        }
        Author user = item.getUser();
        Glide.with(mContext)
                .load(ImagePath.buildPath(user.getAvatar())
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);

        tvName.setText(user.isMerchant() ? "商家评论" : String.format("%s", user.getName()));
        tvCreatedAt.setText(item.getCreatedAt()
                .toString("yyyy-MM-dd"));

        // Merchant-authored replies cannot be appealed, so the button is hidden for them and shown
        // for everyone else.
        btnAppeal.setVisibility(user.isMerchant() ? View.GONE : View.VISIBLE);

        setContentView(mContext, item);
        setMediasView(item);
    }

    private void setContentView(Context mContext, RepliedComment item) {
        Author user = item.getUser();
        Author replyUser = item.getReplyUser();
        String prefix = "";
        // The prefix is added only when the reply targets a real user (id above zero) other than
        // its own author, so replying to oneself shows plain text.
        if (replyUser != null && replyUser.getId() > 0 && user.getId() != replyUser.getId()) {
            prefix = String.format("回复 %s：",
                    replyUser.isMerchant() ? "商家评论" : replyUser.getName()
            );
        }
        // Prefix and body are joined before emoji parsing, so prefix.length() still marks where
        // the body starts in the resulting spannable.
        SpannableStringBuilder source = EmojiUtil.parseEmojiByText2(
                mContext,
                String.format("%s%s", prefix, item.getContent()),
                emojiSize);
        // Colors only the prefix characters; for a prefix of length 8 the span covers indices 0 to
        // 8, and the body keeps the default color.
        SpanUtil.setForegroundColorSpace(source,
                0,
                prefix.length(),
                new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorLink)),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );
        // Applies the state stored from an earlier measurement first, so a recycled row does not
        // flash the wrong fold state before the new layout is measured.
        setContentExpandStatus(item);
        tvPrefixContent.setText(source);
        // Removing before setText and adding after keeps exactly one registration on tvContent,
        // even though this holder is rebound many times.
        tvContent.removeOnLayoutChangeListener(this);
        tvContent.setText(source);
        tvContent.addOnLayoutChangeListener(this);
    }

    /**
     * The grid is hidden when the list is null or empty and otherwise receives all medias.
     */
    private void setMediasView(RepliedComment item) {
        List<BaseMedia> medias = item.getMedias();
        if (CommonUtil.isCollectionEmpty(medias)) {
            gvMedias.setVisibility(View.GONE);
        } else {
            gvMedias.setVisibility(View.VISIBLE);
            gvMedias.setDate(medias);
        }
    }

    @Override
    public void onLayoutChange(View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // The listener unregisters itself on its first call, so each bind measures the text once.
        tvContent.removeOnLayoutChangeListener(this);
        final Layout layout = tvContent.getLayout();
        if (layout == null) {
            return;
        }
        final RepliedComment rc = getItem();
        if (rc == null) {
            return;
        }
        // The state change is posted to run after the current layout pass instead of toggling
        // visibility while layout is still in progress. Example: 5 lines with state 0 becomes 2
        // (collapsed); 5 lines with state 1 stays expanded; 2 lines always becomes 0.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                // 0: fits fully, 1: expanded, 2: collapsed
                if (layout.getLineCount() <= 3) {
                    rc.setContentStatus(0);
                } else {
                    if (rc.getContentStatus() != 1) {
                        rc.setContentStatus(2);
                    }
                }
                setContentExpandStatus(rc);
            }
        });
    }

    /**
     * Collapsed shows tvPrefixContent, which carries the same text as tvContent, in place of
     * tvContent; any other state value, including 0, shows the full text with no toggle.
     */
    private void setContentExpandStatus(RepliedComment comment) {
        switch (comment.getContentStatus()) {
            case 2:
                tvPrefixContent.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("展开");
                break;
            case 1:
                tvPrefixContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("收起");
                break;
            default:
                tvPrefixContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R2.id.tv_expand)
    void onExpandContent() {
        RepliedComment comment = getItem();
        if (comment == null) {
            return;
        }
        // Only collapsed and expanded swap with each other; state 0 has no toggle to tap and is
        // left unchanged.
        switch (comment.getContentStatus()) {
            case 2:
                comment.setContentStatus(1);
                break;
            case 1:
                comment.setContentStatus(2);
                break;
        }
        setContentExpandStatus(comment);
    }

    @OnClick(R2.id.btn_appeal)
    void onAppeal(View view) {
        RepliedComment repliedComment = getItem();
        if (repliedComment == null) {
            return;
        }
        // Cancels any earlier check first, so repeated taps never leave two requests notifying the
        // listener.
        CommonUtil.unSubscribeSubs(checkAppealSub);
        // If the check fails, onNext is not called and no appeal is reported; the progress dialog
        // covers the request while it runs.
        checkAppealSub = HljHttpSubscriber.buildSubscriber(view.getContext())
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        if (onAppealListener != null) {
                            onAppealListener.onAppeal(repliedComment, getItemPosition());
                        }
                    }
                })
                .setProgressDialog(DialogUtil.createProgressDialog(view.getContext()))
                .build();
        MerchantApi.checkCommunityAppealObb(repliedComment.getId())
                .subscribe(checkAppealSub);
    }

    public void setShowTopLine(boolean show) {
        viewTopLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnAppealListener(OnAppealListener onAppealListener) {
        this.onAppealListener = onAppealListener;
    }

    public void setOnRepliedCommentClickListener(OnRepliedCommentClickListener onRepliedCommentClickListener) {
        this.onRepliedCommentClickListener = onRepliedCommentClickListener;
    }

    /**
     * Takes effect only if this holder has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(checkAppealSub);
    }

    public interface OnRepliedCommentClickListener {
        void onRepliedCommentClick(RepliedComment comment);
    }

    public interface OnAppealListener {
        void onAppeal(RepliedComment comment, int position);
    }
}
