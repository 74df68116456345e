/*
 * Shows a chat message that points to a note as a fixed-width card with a cropped cover image, a
 * video marker and a title. The constructor derives the card and image size from the screen width;
 * setChatContent parses the note from the chat's card and fills the views or blanks them. When the
 * holder is marked as merchant through setMerchant, each bind also tags the item view for view
 * tracking. Tapping anywhere on the item sends the parsed card to
 * onChatClickListener.onSourceClick.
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
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceNote;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class MsgSourceNoteViewHolder extends ChatMessageBaseViewHolder {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_video_tag)
    ImageView ivVideoTag;
    @BindView(R2.id.tv_title)
    TextView  tvTitle;
    @BindView(R2.id.card_view)
    CardView            cardView;
    /**
     * Pixel size requested for the cover image, fixed at construction.
     */
    private   int       imageWidth;
    private   int       imageHeight;
    /**
     * Decides only whether setChatContent tags the view, so it must be set before binding to take
     * effect.
     */
    private   boolean   isMerchant;

    public MsgSourceNoteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Same sizing as the card: screen width minus 66dp on each side, e.g. 684px on a 1080px
        // screen at density 3.
        imageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 66) * 2;
        // Keeps a 241:180 ratio with integer division, e.g. 684 * 180 / 241 = 510px.
        imageHeight = imageWidth * 180 / 241;
        cardView.getLayoutParams().width = imageWidth;
        // The whole item view is the tap target here, not just the card.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    try {
                        onChatClickListener.onSourceClick(getChat().getCard(GsonUtil
                                .getGsonInstance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setMerchant(boolean merchant) {
        isMerchant = merchant;
    }

    @Override
    void setChatContent(NewWSChat chat) {
        super.setChatContent(chat);
        SourceNote note = null;
        try {
            note = chat.getCard(GsonUtil.getGsonInstance())
                    .getNote();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable note clears the views and returns early.
        if (note == null) {
            // Cancels any pending load from a previous bind so it cannot later replace the empty
            // image.
            Glide.with(ivCover.getContext())
                    .clear(ivCover);
            ivCover.setImageResource(R.mipmap.icon_empty_image);
            ivVideoTag.setVisibility(View.GONE);
            tvTitle.setText(null);
            return;
        }
        // Tagging happens before the image load and only for merchant holders; other holders leave
        // the view untagged.
        if (isMerchant) {
            initTracker(note);
        }
        // Asks for a cover URL cropped to the computed size, with the empty image as both
        // placeholder and error image.
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(note.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        this.ivVideoTag.setVisibility(note.isVideo() ? View.VISIBLE : View.GONE);
        // A missing or empty title shows a fixed fallback label instead of a blank line.
        if (TextUtils.isEmpty(note.getTitle())) {
            tvTitle.setText("动态");
        } else {
            tvTitle.setText(note.getTitle());
        }
    }

    /**
     * Tags the item view with the note's id and the type "Note" so that its clicks can be
     * attributed.
     */
    private void initTracker(SourceNote note) {
        HljVTTagger.buildTagger(itemView)
                .tagName("user_from_btn")
                .dataId(note.getId())
                .dataType("Note")
                .tag();
    }

}
