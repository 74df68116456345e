package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.adapters.ChatAdapter;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;

/**
 * A message bubble: the author's avatar on its side, and the sending mark while the socket has
 * not answered. The bubble's own content is set by the subclass after this.
 */
public abstract class ChatMessageBaseViewHolder extends ChatBaseViewHolder {
    private final ImageView avatarView;
    private final View progressView;

    public ChatMessageBaseViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatar);
        progressView = itemView.findViewById(R.id.progress_bar);
    }

    @Override
    void setChatContent(NewWSChat chat) {
        if (avatarView != null) {
            // The other side's avatar on the left, one's own on the right; the author's when
            // those have none.
            String url = null;
            if (ChatAdapter.left(getItemViewType())) {
                url = sessionUser != null ? sessionUser.getAvatar() : null;
            } else {
                url = user != null ? user.getAvatar() : null;
            }
            if (TextUtils.isEmpty(url) && chat.getAuthorObj() != null) {
                url = chat.getAuthorObj()
                        .getAvatar();
            }
            Glide.with(avatarView.getContext())
                    .load(url)
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.icon_avatar_primary))
                    .into(avatarView);
        }
        if (progressView != null) {
            progressView.setVisibility(chat.isSending() ? View.VISIBLE : View.GONE);
        }
    }
}
