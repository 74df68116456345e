/*
 * Renders one full reply to a service comment: avatar, name label, time, emoji content with a
 * colored reply-to prefix, and a grid of attached media. The constructor wires the grid and row
 * taps once. Each handler reads the currently bound item through getItem, so it follows whatever
 * reply the holder shows now. The listener set through setOnRepliedCommentClickListener receives
 * row taps together with this holder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljcommonviewlibrary.utils.FixedColumnMediaGridInterface;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceRepliedCommentViewHolder extends BaseViewHolder<RepliedComment>{
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_created_at)
    TextView tvCreatedAt;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.gv_medias)
    HljGridView gvMedias;

    /**
     * Pixel sizes converted once in the constructor: 20dp for emoji and 28dp for the avatar
     * request width.
     */
    private int emojiSize;
    private int avatarSize;

    private ServiceRepliedCommentViewHolder.OnRepliedCommentClickListener onRepliedCommentClickListener;

    public ServiceRepliedCommentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_replied_comment_item___mh, parent, false));
    }

    public ServiceRepliedCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        emojiSize = CommonUtil.dp2px(getContext(), 20);
        avatarSize = CommonUtil.dp2px(getContext(), 28);
        // Grid layout with 5dp spacing and a 10dp corner radius, kept for every bind of this
        // holder.
        FixedColumnMediaGridInterface fcmgi = new FixedColumnMediaGridInterface.Builder(getContext())
                .space(CommonUtil.dp2px(getContext(), 5))
                .cornerRadius(CommonUtil.dp2px(getContext(), 10))
                .build();

        gvMedias.setGridInterface(fcmgi);
        // A grid tap opens the media page at the tapped index with the bound reply's whole media
        // list; with no bound reply it does nothing.
        gvMedias.setItemClickListener(new HljGridView.GridItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RepliedComment serviceComment = getItem();
                if (serviceComment != null) {
                    ARouter.getInstance()
                            .build("/video_lib/media_page_view_activity")
                            .withInt("position", position)
                            .withParcelableArrayList("medias",
                                    (ArrayList<? extends Parcelable>) serviceComment.getMedias())
                            .navigation(view.getContext());
                }
            }
        });
        // A row tap is always recorded by the tracker first; the listener runs only when an item
        // is bound and a listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                RepliedComment repliedComment = getItem();
                if (repliedComment == null) {
                    return;
                }

                if (onRepliedCommentClickListener != null) {
                    onRepliedCommentClickListener.onRepliedCommentClick(
                            ServiceRepliedCommentViewHolder.this,
                            repliedComment);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, RepliedComment data, int position, int viewType) {
        if (data == null) {
            return;
        }
        Author user=data.getUser();
        // The avatar is requested as a crop at avatarSize width, with animation off and the same
        // icon used as placeholder and error image.
        Glide.with(mContext)
                .load(ImagePath.buildPath(user.getAvatar()).width(avatarSize).cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);
        // Merchants show the fixed merchant label; other users show their name followed by a
        // full-width colon.
        tvName.setText( user.isMerchant()?"商家评论：":String.format("%s：",
                user.getName()));
        // Creation time formatted with the month-day hour:minute pattern.
        tvCreatedAt.setText(data.getCreatedAt().toString("MM-dd HH:mm"));
        setContentView(mContext,data);
        setMediasView(data);
    }

    private void setContentView(Context context,RepliedComment data){
        Author user= data.getUser();
        Author replyUser=data.getReplyUser();
        //回复对象不是评论者本人时，在评论前加上回复前缀
        String prefix = replyUser != null && replyUser.getId() > 0 && user.getId() !=
                replyUser.getId() ? "回复 " + (replyUser.isMerchant() ? "商家评论" : replyUser.getName
                ()) + "：" : "";

        // For author id 5 and a target with id 7 named R, the prefix is "回复 R：", length 5, so the
        // link color covers characters 0 to 5. A null, zero-id or same-id target gives an empty
        // prefix and an empty span.
        SpannableStringBuilder spannableStringBuilder=EmojiUtil.parseEmojiByText2(context,
                prefix+data.getContent(),emojiSize);
        // If parsing returns null, the content view is not updated and keeps the text it showed
        // before.
        if(spannableStringBuilder!=null){
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.colorLink)),0,prefix.length(), Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableStringBuilder);
        }
    }

    private void setMediasView(RepliedComment data){
        List<BaseMedia> medias=data.getMedias();
        // The grid is hidden when isCollectionEmpty reports no media; otherwise it is shown and
        // given the list.
        if(CommonUtil.isCollectionEmpty(medias)){
            gvMedias.setVisibility(View.GONE);
        }else {
            gvMedias.setVisibility(View.VISIBLE);
            gvMedias.setDate(medias);
        }
    }

    /**
     * The tap handler reads this field on every tap, so replacing or clearing it takes effect on
     * the next tap.
     */
    public void setOnRepliedCommentClickListener(
            ServiceRepliedCommentViewHolder.OnRepliedCommentClickListener onRepliedCommentClickListener) {
        this.onRepliedCommentClickListener = onRepliedCommentClickListener;
    }

    /**
     * Callback for row taps; it receives the holder as well as the reply.
     */
    public interface OnRepliedCommentClickListener {
        void onRepliedCommentClick(ServiceRepliedCommentViewHolder holder, RepliedComment repliedComment);
    }
}
