/*
 * Shows a merchant-side exchange request as a fixed layout, with nothing filled in from the
 * message.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;

public class ChatMerchantExchangeRequestViewHolder extends ChatBaseViewHolder {

    public ChatMerchantExchangeRequestViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_merchant_exchange_request___chat,
                        parent,
                        false));
    }

    /**
     * The constructor is private, so only the parent-based constructor can create this holder.
     */
    private ChatMerchantExchangeRequestViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty because the layout holds no data-dependent views.
     */
    @Override
    void setChatContent(NewWSChat newWSChat) {
    }
}
