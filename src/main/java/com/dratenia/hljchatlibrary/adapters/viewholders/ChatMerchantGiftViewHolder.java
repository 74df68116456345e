/*
 * Shows a merchant privilege (gift) chat message whose text can be collapsed to 4 lines and
 * expanded again. setChatContent sets the text and calls refreshExpandStatus. That method measures
 * the text once and stores an expand status on the ChatPrivilege model. Clicking the expand view
 * flips the status and redraws, and because the state is kept on the model, it follows each
 * message through view recycling.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.ChatPrivilege;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class ChatMerchantGiftViewHolder extends ChatMessageBaseViewHolder {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_expand)
    TextView tvExpand;

    public ChatMerchantGiftViewHolder(ViewGroup parent) {
        // Inflates the item layout without attaching it to the parent, then binds through the view
        // constructor.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_merchant_gift___chat, parent, false));
    }

    ChatMerchantGiftViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(NewWSChat chat) {
        // The base bind runs first because getChat() in refreshExpandStatus and onClickExpand
        // reads the chat it stores.
        super.setChatContent(chat);
        ChatPrivilege chatPrivilege = chat.getPrivilege();
        setPrivilegeView(chatPrivilege);
    }

    private void setPrivilegeView(ChatPrivilege chatPrivilege) {
        tvContent.setText(chatPrivilege.getPrivilegeText(getContext()));
        refreshExpandStatus();
    }

    // Expand status: -1 not measured yet, 0 short text, 1 expanded, 2 collapsed
    private void refreshExpandStatus() {
        // The text is measured only when the model's status is still -1. The width is fixed at
        // 196dp and the line spacing is taken from tvContent, so this works before layout. Text
        // that is more than 4 lines long, for example 5, gets status 2 (collapsed). Text of up to
        // 4 lines gets status 0, and no toggle is shown.
        ChatPrivilege chatPrivilege = getChat().getPrivilege();
        if (chatPrivilege.getExpandStatus() == -1) {
            StaticLayout staticLayout = new StaticLayout(chatPrivilege.getPrivilegeText(getContext()),
                    tvContent.getPaint(),
                    CommonUtil.dp2px(getContext(), 196),
                    Layout.Alignment.ALIGN_NORMAL,
                    tvContent.getLineSpacingMultiplier(),
                    0,
                    false);
            if (staticLayout.getLineCount() > 4) {
                chatPrivilege.setExpandStatus(2);
            } else {
                chatPrivilege.setExpandStatus(0);
            }
        }
        // Status 1 lifts the line limit, and status 2 caps the text at 4 lines. Both show the
        // toggle with the label for that state.
        switch (chatPrivilege.getExpandStatus()) {
            case 1:
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("\u6536\u8d77");
                break;
            case 2:
                tvContent.setMaxLines(4);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("\u5c55\u5f00");
                break;
            // For status 0 the toggle is hidden and the line limit is not reset.
            default:
                tvExpand.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_expand)
    void onClickExpand() {
        // Toggles between 1 and 2: a current status of 1 gives 2, and anything else gives 1. It
        // then redraws through refreshExpandStatus, which skips measuring because the status is no
        // longer -1.
        ChatPrivilege chatPrivilege = getChat().getPrivilege();
        if (chatPrivilege.getExpandStatus() == 1) {
            chatPrivilege.setExpandStatus(2);
        } else {
            chatPrivilege.setExpandStatus(1);
        }
        refreshExpandStatus();
    }
}
