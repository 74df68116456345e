/*
 * Binds a chat card holding either a note or a piece of comment media into a row with a square
 * cover, a video badge, a title and a send button. setChatContent parses the card with the shared
 * Gson instance and picks a branch by the card's action code. Code 3 fills the row from the note
 * and tags it for tracking, code 5 fills it from the comment media, and any other code leaves the
 * row untouched. A row click hands the parsed card to onSourceClick, and the send button hands the
 * chat and its adapter position to onSendSourceClick.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.MsgCard;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceNote;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.TrackCommentMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class SourceNoteViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_video_tag)
    ImageView ivVideoTag;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    /**
     * One pixel size from 115 dp is used for both width and height, so every cover is requested
     * square.
     */
    private int imageSize;

    public SourceNoteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageSize = CommonUtil.dp2px(itemView.getContext(), 115);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    // A parse that throws is logged and skips the callback, so a tap on an
                    // unreadable card does nothing.
                    try {
                        onChatClickListener.onSourceClick(getChat().getCard(GsonUtil.getGsonInstance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    // The position may be NO_POSITION (-1) if the holder is already leaving the
                    // list.
                    onChatClickListener.onSendSourceClick(getChat(), getAdapterPosition());
                }
            }
        });
    }

    @Override
    void setChatContent(NewWSChat chat) {
        // A card that fails to parse or comes back null is logged and leaves the row as it was,
        // like the other source holders.
        MsgCard card = null;
        try {
            card = chat.getCard(GsonUtil.getGsonInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (card == null) {
            return;
        }
        // Only codes 3 and 5 are handled. For any other code, the cover, badge, title visibility
        // and tracking tags stay as the previous bind left them.
        if (card.getAction() == 3) {
            setNoteItem(card.getNote());
        } else if (card.getAction() == 5) {
            setCommentMediaItem(card.getCommentMedia());
        }
    }

    /**
     * A null media object returns before any view is touched. Unlike the note path, this path sets
     * no tracking tags.
     */
    private void setCommentMediaItem(TrackCommentMedia commentMedia) {
        if (commentMedia == null) {
            return;
        }
        // Comment media has no title, so it is hidden; the note path makes it visible again.
        tvTitle.setVisibility(View.GONE);
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(commentMedia.getCoverPath())
                        .width(imageSize)
                        .height(imageSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        // The badge is set on every bind, both shown and hidden, so a recycled row never keeps the
        // badge of an earlier video.
        ivVideoTag.setVisibility(commentMedia.isVideo() ? View.VISIBLE : View.GONE);
    }

    private void setNoteItem(SourceNote sn) {
        if (sn == null) {
            return;
        }
        // Tags are set before the views are filled, so the row's tracking id follows the note now
        // shown.
        initTracker(sn);
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(sn.getCoverPath())
                        .width(imageSize)
                        .height(imageSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        ivVideoTag.setVisibility(sn.isVideo() ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty covers both null and "", so either case shows the fixed fallback label
        // instead of a blank title.
        if (TextUtils.isEmpty(sn.getTitle())) {
            tvTitle.setText("动态");
        } else {
            tvTitle.setText(sn.getTitle());
        }
    }

    /**
     * Tags the row as "from_pos" with the note id and type "Note", and marks the send button as
     * "from_btn" for the click events fired on those views.
     */
    private void initTracker(SourceNote note) {
        HljVTTagger.buildTagger(itemView)
                .tagName("from_pos")
                .dataId(note.getId())
                .dataType("Note")
                .tag();
        HljVTTagger.buildTagger(tvSend)
                .tagName("from_btn")
                .hitTag();
    }
}
