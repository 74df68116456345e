/*
 * Shows the merchant side of a successful exchange: the user's contact with a WeChat or phone
 * label, an optional hint, and a save action. setChatContent fills the views from the exchange
 * result, and the save tap passes the bound chat to the listener.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeResult;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;

public class ChatMerchantExchangeResultSuccessViewHolder extends ChatBaseViewHolder {

    @BindView(R2.id.tv_contact)
    TextView tvContact;
    @BindView(R2.id.tv_contact_hint)
    TextView tvContactHint;

    public ChatMerchantExchangeResultSuccessViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_merchant_exchange_result_success___chat, parent, false));
    }

    private ChatMerchantExchangeResultSuccessViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    void setChatContent(NewWSChat newWSChat) {
        // Skips super.setChatContent and reads the exchange result directly, which must be
        // present.
        ExchangeResult exchangeResult = newWSChat.getExchangeResult();
        setExchangeResultView(exchangeResult);
    }

    private void setExchangeResultView(ExchangeResult data){
        if (data.isWechat()) {
            // The user's contact is placed into a labelled template; for WeChat, the hint line is
            // also shown.
            tvContact.setText(String.format("用户微信号：%s", data.getToUserContact()));
            tvContactHint.setVisibility(View.VISIBLE);
            tvContactHint.setText("添加微信时备注“婚礼纪”可增加通过率哟");
        } else {
            tvContact.setText(String.format("用户手机号：%s", data.getToUserContact()));
            // Hiding the hint for phone results keeps a recycled WeChat row from showing its hint.
            tvContactHint.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_save_customer_info)
    void onSaveCustomerInfo(){
        // The save action needs a bound chat, and it is ignored without one or without a listener.
        if (getChat() == null) {
            return;
        }
        if (onChatClickListener != null) {
            onChatClickListener.onSaveCustomerInfo(getChat());
        }
    }
}
