package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.view.View;

import com.dratenia.hljkefulibrary.models.EMArticle;

/**
 * A message bubble of the customer-service chat: the time header, and a listener for the taps on
 * its content.
 */
public abstract class EMChatMessageBaseViewHolder extends EMChatTimeBaseViewHolder {

    public interface OnChatClickListener {
        void onArticleClick(EMArticle article);
    }

    protected OnChatClickListener onChatClickListener;

    public EMChatMessageBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnChatClickListener(OnChatClickListener onChatClickListener) {
        this.onChatClickListener = onChatClickListener;
    }
}
