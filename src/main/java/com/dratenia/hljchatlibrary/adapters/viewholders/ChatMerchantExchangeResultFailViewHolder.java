/*
 * Shows the merchant side of a rejected exchange. The text reads a WeChat rejection or a
 * phone-number rejection, depending on the exchange result.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeResult;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;

public class ChatMerchantExchangeResultFailViewHolder extends ChatBaseViewHolder{

    @BindView(R2.id.tv_content)
    TextView tvContent;

    public ChatMerchantExchangeResultFailViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_merchant_exchange_result_fail___chat, parent,
                        false));
    }

    /**
     * Private, so instances come only from the parent-based constructor.
     */
    private ChatMerchantExchangeResultFailViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    void setChatContent(NewWSChat newWSChat) {
        // Base message binding is not invoked, and the exchange result must be non-null.
        ExchangeResult exchangeResult = newWSChat.getExchangeResult();
        if (exchangeResult.isWechat()){
            tvContent.setText("换微信请求已被拒绝");
        }else {
            tvContent.setText("换手机号请求已被拒绝");
        }
    }
}
