/*
 * Binds a chat card that carries a case into a row with a cover, a title and a send button, and
 * tags the row and button for view tracking. setChatContent parses the card with the shared Gson
 * instance, loads a cover cropped to 115 by 86 dp through Glide, and sets the title. Both click
 * listeners go through the inherited onChatClickListener. The row passes the parsed card to
 * onSourceClick, and the send button passes the chat and its adapter position to
 * onSendSourceClick.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceCase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class SourceCaseViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    /**
     * Pixel sizes are computed once from 115 dp and 86 dp and passed to ImagePath, so the cover is
     * requested at the size of its slot.
     */
    private int imageWidth;
    private int imageHeight;

    public SourceCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageWidth = CommonUtil.dp2px(itemView.getContext(), 115);
        imageHeight = CommonUtil.dp2px(itemView.getContext(), 86);
        // The chat is read through getChat() at click time rather than captured here, so one
        // listener serves every chat this holder is bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    // If parsing throws, the error is logged and onSourceClick is skipped; a card
                    // that parses to null is passed on as null.
                    try {
                        onChatClickListener.onSourceClick(getChat()
                                .getCard(GsonUtil.getGsonInstance()));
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
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the holder
                    // is being removed, and it is passed on unchanged.
                    onChatClickListener.onSendSourceClick(getChat(), getAdapterPosition());
                }
            }
        });
    }

    @Override
    void setChatContent(NewWSChat chat) {
        // Stays null when parsing fails or the card has no case, and then the row's cover and
        // title are reset to empty.
        SourceCase sc = null;
        try {
            sc = chat.getCard(GsonUtil.getGsonInstance())
                    .getSourceCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sc == null) {
            // Clearing Glide first cancels any load still pending for an earlier chat, which could
            // otherwise replace the empty icon in this recycled view.
            Glide.with(ivCover.getContext())
                    .clear(ivCover);
            ivCover.setImageResource(R.mipmap.icon_empty_image);
            tvTitle.setText(null);
            return;
        }
        // Tagging runs before the image load, so the row's tracking id always matches the case
        // being shown.
        initTracker(sc);
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(sc.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(sc.getTitle());
    }

    /**
     * Tags the whole row as "from_pos" with the case id and type "Example", and marks the send
     * button as "from_btn". The click listeners fire events on these same two views.
     */
    private void initTracker(SourceCase sc) {
        HljVTTagger.buildTagger(itemView)
                .tagName("from_pos")
                .dataId(sc.getId())
                .dataType("Example")
                .tag();
        HljVTTagger.buildTagger(tvSend)
                .tagName("from_btn")
                .hitTag();
    }
}
