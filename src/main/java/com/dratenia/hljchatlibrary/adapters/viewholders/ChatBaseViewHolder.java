/*
 * Common base for chat row holders: setView stores the chat, shows or hides a time header by
 * comparing it with the previous message, then hands off to the subclass's setChatContent. It also
 * holds the session user, the other user and the click listener that the adapter sets.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.adapters.ChatAdapter;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;

import org.joda.time.DateTime;

public abstract class ChatBaseViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private NewWSChat chat;
    protected TextView timeView;
    protected User sessionUser;
    protected User user;
    protected ChatAdapter.OnChatClickListener onChatClickListener;

    public Context getContext() {
        return mContext;
    }

    public NewWSChat getChat() {
        return chat;
    }

    /**
     * R.id.time is looked up once; layouts without it leave timeView null, which setView checks.
     */
    public ChatBaseViewHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        timeView = (TextView) itemView.findViewById(R.id.time);
    }

    public void setOnChatClickListener(ChatAdapter.OnChatClickListener onChatClickListener) {
        this.onChatClickListener = onChatClickListener;
    }

    public void setChatUsers(User sessionUser, User user) {
        this.sessionUser = sessionUser;
        this.user = user;
    }

    public void setView(NewWSChat chat, NewWSChat preChat) {
        // The chat is stored before the time-view check, so getChat works for every layout.
        // Layouts with no R.id.time skip the time header and go straight to setChatContent.
        this.chat = chat;
        if (timeView == null) {
            setChatContent(chat);
            return;
        }
        // show the time when at least three minutes passed since the previous message
        if (chat.getCreatedAt() != null && (preChat == null || preChat.getCreatedAt() == null ||
                chat.getCreatedAt()
                        .getMillis() - preChat.getCreatedAt()
                        .getMillis() >= 180000L)) {
            // Example: a previous message at 10:00:00 and this one at 10:02:59 differ by 179000
            // ms, so the header is hidden; at 10:03:00 the gap is 180000 and it shows. A null
            // previous message or previous time also shows it, while a null time on this chat
            // hides it.
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(new DateTime(chat.getCreatedAt()).toString("MM-dd HH:mm"));
        } else {
            timeView.setVisibility(View.GONE);
        }
        setChatContent(chat);
    }

    /**
     * Runs after the time header is set, when getChat already returns item.
     */
    abstract void setChatContent(NewWSChat item);

}
