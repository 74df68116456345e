/*
 * Renders a smart-reply chat message: an avatar, a title with emoji, and an optional list of
 * tappable reply rows. setChatContent picks the avatar URL by message side, parses the numbered
 * payload from the chat, and either builds one row per item or falls back to the chat's raw
 * content as the title. The message side comes from ChatAdapter.left applied to the view type. It
 * decides whose avatar is shown, whether text turns white, and whether a row may open its own
 * route. Taps on the avatar and on the rows are reported through onChatClickListener.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljchatlibrary.adapters.ChatAdapter;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSNumber;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSText;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

/**
 * Binds all content itself; unlike the source card holders it does not call the base
 * setChatContent.
 */
public class NumberSmartReplyViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.time)
    TextView          time;
    @BindView(R2.id.avatar)
    RoundedImageView  avatar;
    @BindView(R2.id.content_layout)
    LinearLayout      contentLayout;
    @BindView(R2.id.tv_title)
    TextView          tvTitle;
    @BindView(R2.id.detail_layout)
    LinearLayout      detailLayout;
    /**
     * Emoji drawing size in pixels (24dp), passed to the emoji parser for the title.
     */
    private int faceSize;
    /**
     * Avatar request size in pixels (40dp), used to build the avatar URL.
     */
    private int avatarSize;

    public NumberSmartReplyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        faceSize = CommonUtil.dp2px(itemView.getContext(), 24);
        avatarSize = CommonUtil.dp2px(itemView.getContext(), 40);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                NewWSChat chat = getChat();
                // Only left-side messages with an author open the user; right-side avatar taps are
                // only tracked.
                if (ChatAdapter.left(getItemViewType()) && onChatClickListener != null
                        && chat.getAuthorObj() != null) {
                    onChatClickListener.onUserClick(chat.getAuthorObj()
                            .getId());
                }
            }
        });
    }

    @Override
    void setChatContent(NewWSChat chat) {
        // Left-side messages use sessionUser's avatar and right-side ones use user's; if that is
        // missing or empty, the chat author's avatar is used.
        String url = null;
        if (ChatAdapter.left(getItemViewType())) {
            if (sessionUser != null) {
                url = sessionUser.getAvatar();
            }
        } else {
            if (user != null) {
                url = user.getAvatar();
            }
        }

        if (TextUtils.isEmpty(url) && chat.getAuthorObj() != null) {
            url = chat.getAuthorObj()
                    .getAvatar();
        }

        // The URL is sized for 40dp; a null URL still goes to Glide, which then shows the primary
        // avatar placeholder.
        String avatarUrl = ImageUtil.getAvatar(url, avatarSize);
        Glide.with(avatar.getContext())
                .load(avatarUrl)
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary))
                .into(avatar);

        WSNumber wsNumber = null;
        try {
            // A parse error is printed and treated like an absent payload, which leads to the
            // raw-content branch.
            wsNumber = chat.getNumber(GsonUtil.getGsonInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hidden first so a recycled holder never shows rows left over from an earlier message; it
        // is shown again only when items exist.
        detailLayout.setVisibility(View.GONE);
        if (wsNumber != null) {
            tvTitle.setText(EmojiUtil.parseEmojiByTextForHeight(tvTitle.getContext(),
                    wsNumber.getTitle(),
                    faceSize,
                    (int) tvTitle.getTextSize()));
            // Right-side bubbles use white text; left-side ones keep the layout's color.
            if (!ChatAdapter.left(getItemViewType())) {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(),
                        R.color.colorWhite));
            }
            if (!CommonUtil.isCollectionEmpty(wsNumber.getItems())) {
                detailLayout.setVisibility(View.VISIBLE);
                // Rows are rebuilt on every bind, so old rows must be removed to avoid duplicates.
                detailLayout.removeAllViews();
                for (WSText wsText : wsNumber.getItems()) {
                    View v = LayoutInflater.from(tvTitle.getContext())
                            .inflate(R.layout.hint_smart_text_item___chat, null, false);
                    View dotView = v.findViewById(R.id.dot_view);
                    TextView sendTextTv = v.findViewById(R.id.tv_send_txt);
                    // Right-side rows get a white dot and white text to match the title.
                    if (!ChatAdapter.left(getItemViewType())) {
                        dotView.setBackgroundResource(R.drawable.sp_oval_white);
                        sendTextTv.setTextColor(ContextCompat.getColor(tvTitle.getContext(),
                                R.color.colorWhite));
                    }
                    sendTextTv.setText(wsText.getText());
                    // With no listener the tap does nothing beyond tracking. On the left side a
                    // row with a route opens it through ARouter; otherwise the row's text goes to
                    // onSmartReplayClick.
                    v.setOnClickListener(view -> {
                        HljViewTracker.fireViewClickEvent(view);
                        if (onChatClickListener != null) {
                            if (ChatAdapter.left(getItemViewType()) && !CommonUtil.isEmpty(wsText
                                    .getAndroidRoute())) {
                                // 跳转路由
                                ARouter.getInstance()
                                        .build(Uri.parse(wsText.getAndroidRoute()))
                                        .navigation(v.getContext());
                            } else {
                                onChatClickListener.onSmartReplayClick(getChat(), wsText.getText());
                            }
                        }
                    });
                    // Tags the row before it is added.
                    initTracker(v);
                    detailLayout.addView(v);
                }
            }
        } else {
            // Without a parsed payload the title shows the chat's content as a string, and the
            // detail rows stay hidden.
            tvTitle.setText(EmojiUtil.parseEmojiByTextForHeight(tvTitle.getContext(),
                    chat.getContent()
                            .getAsString(),
                    faceSize,
                    (int) tvTitle.getTextSize()));
        }
    }

    /**
     * Marks the whole item view with the "smart_reply_pos" tag and registers the given row as a
     * hit for that same tag name.
     */
    private void initTracker(View view) {
        HljVTTagger.buildTagger(itemView)
                .tagName("smart_reply_pos")
                .tag();
        HljVTTagger.buildTagger(view)
                .tagName("smart_reply_pos")
                .hitTag();
    }

}
