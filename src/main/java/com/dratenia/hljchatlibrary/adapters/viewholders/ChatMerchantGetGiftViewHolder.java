/*
 * Shows a chat card for a merchant privilege (gift) message with the privilege text, the user's
 * phone and a button that calls that phone. setChatContent fills the views and then runs
 * refreshExpandStatus. refreshExpandStatus measures the text once and stores an expand status on
 * the ChatPrivilege model; the expand click flips that status and redraws. Because the status
 * lives on the model and not on the holder, a recycled view shows each message in the state it was
 * last left in.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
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
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

public class ChatMerchantGetGiftViewHolder extends ChatMessageBaseViewHolder {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_expand)
    TextView tvExpand;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;

    /**
     * Inflates the card layout without attaching it, since the list attaches item views itself,
     * and hands the view to the binding constructor.
     */
    public ChatMerchantGetGiftViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_merchant_get_gift___chat, parent, false));
    }

    ChatMerchantGetGiftViewHolder(View itemView) {
        super(itemView);
        // Binding here fills tvContent, tvExpand and tvPhone and wires both click methods, so
        // every later method assumes they are non-null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(NewWSChat chat) {
        // The base class binds first, and getChat() in the later methods reads the chat it stores.
        super.setChatContent(chat);
        ChatPrivilege chatPrivilege = chat.getPrivilege();
        setPrivilegeView(chatPrivilege);
    }

    private void setPrivilegeView(ChatPrivilege chatPrivilege) {
        tvContent.setText(chatPrivilege.getPrivilegeText(getContext()));
        // A null or empty phone just shows blank; onClickCall checks emptiness separately.
        tvPhone.setText(chatPrivilege.getUserPhone());
        refreshExpandStatus();
    }

    // Expand status: -1 not measured yet, 0 short text, 1 expanded, 2 collapsed
    private void refreshExpandStatus() {
        // Measures once per model, while the status is -1. It lays the text out at a fixed 196dp
        // width, so it does not depend on the view having been laid out. For example, text that
        // takes 6 lines gives status 2, so 4 lines are shown and the toggle is visible. Text that
        // takes 3 lines gives status 0, and the toggle is hidden.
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
            // Status 0, and any value other than 1 or 2, only hides the toggle and leaves maxLines
            // as it was.
            default:
                tvExpand.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_expand)
    void onClickExpand() {
        // Status 1 becomes 2, and any other status becomes 1. The toggle is visible only in states
        // 1 and 2, so in practice this switches between expanded and collapsed.
        ChatPrivilege chatPrivilege = getChat().getPrivilege();
        if (chatPrivilege.getExpandStatus() == 1) {
            chatPrivilege.setExpandStatus(2);
        } else {
            chatPrivilege.setExpandStatus(1);
        }
        refreshExpandStatus();
    }

    @OnClick(R2.id.tv_call)
    void onClickCall() {
        ChatPrivilege chatPrivilege = getChat().getPrivilege();
        // An empty or null phone makes the call button do nothing.
        if (TextUtils.isEmpty(chatPrivilege.getUserPhone())) {
            return;
        }
        // Dialling goes through the activity's callUp, so nothing happens when the holder's
        // context is not an HljBaseActivity.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).callUp(chatPrivilege.getUserPhone());
        }
    }
}
