/*
 * Shows a one-line notice that the customer refused an exchange request, worded for WeChat or for
 * phone according to the message's exchange result.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;

public class ChatCustomerExchangeResultFailViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.tv_content)
    TextView tvContent;

    public ChatCustomerExchangeResultFailViewHolder(ViewGroup itemView) {
        this(LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.item_chat_customer_exchange_result_fail___chat,
                        itemView,
                        false));
    }

    private ChatCustomerExchangeResultFailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(NewWSChat item) {
        // getExchangeResult is read without a null check; isWechat selects the WeChat wording,
        // otherwise the phone wording is shown.
        if (item.getExchangeResult()
                .isWechat()) {
            tvContent.setText("您已拒绝交换微信号的请求");
        } else {
            tvContent.setText("您已拒绝交换手机号的请求");
        }
    }
}
