/*
 * Shows the customer-side result of a successful contact exchange: a title, the merchant's contact
 * and an optional hint, plus a copy action that puts the shown contact on the clipboard.
 * setChatContent passes the exchange result to setExchangeResultView, and onCopy later reads back
 * the text that step left in tvContact.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.dratenia.hljcommonlibrary.utils.ToastUtil;

public class ChatCustomerExchangeResultSuccessViewHolder extends ChatMessageBaseViewHolder {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_contact)
    TextView tvContact;
    @BindView(R2.id.tv_contact_hint)
    TextView tvContactHint;

    /**
     * Inflates the success layout without attaching it to parent; RecyclerView attaches the item
     * view itself.
     */
    public ChatCustomerExchangeResultSuccessViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_customer_exchange_result_success___chat,
                        parent,
                        false));
    }

    public ChatCustomerExchangeResultSuccessViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(NewWSChat newWSChat) {
        super.setChatContent(newWSChat);
        // The message is expected to carry an exchange result; setExchangeResultView dereferences
        // it without a null check.
        ExchangeResult exchangeResult = newWSChat.getExchangeResult();
        setExchangeResultView(exchangeResult);
    }

    /**
     * A WeChat result shows a WeChat title and a visible hint line; any other result is labelled
     * as a phone number and the hint is set to GONE, so a recycled holder never keeps a stale
     * hint.
     */
    private void setExchangeResultView(ExchangeResult data) {
        if (data.isWechat()) {
            tvTitle.setText("商家微信号");
            tvContactHint.setVisibility(View.VISIBLE);
            tvContactHint.setText("添加微信时备注“婚礼纪”可快速通过哟～");
        } else {
            tvTitle.setText("商家手机号");
            tvContactHint.setVisibility(View.GONE);
        }
        tvContact.setText(data.getAuthorContact());
    }

    @OnClick(R2.id.tv_copy)
    void onCopy() {
        // An empty contact copies nothing and shows no toast.
        if (tvContact.length() == 0) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(
                Activity.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no success toast appears.
        if (clipboardManager != null) {
            // The clip label is null; only the displayed contact text is stored.
            ClipData clipData = ClipData.newPlainText(null, tvContact.getText());
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.showToast(getContext(), "复制成功", 0);
        }
    }
}
