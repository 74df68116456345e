/*
 * Shows a merchant-side privilege message: the privilege text, the user's phone, a call action,
 * and a four-line fold toggle. The expand status stored on the privilege is shared between
 * binding, a one-shot pre-draw line count, and toggle taps. Its values are -1 for unmeasured, 0
 * for short, 2 for folded and 1 for unfolded. setChatContent fills the views and re-arms the line
 * count only for unmeasured privileges. refreshExpandStatus then applies the status to the line
 * limit and the toggle.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.ChatPrivilege;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

public class ChatMerchantPrivilegeViewHolder extends ChatMessageBaseViewHolder {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_expand)
    TextView tvExpand;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;

    /**
     * Held as a field so setPrivilegeView can detach and re-attach this exact instance on every
     * rebind.
     */
    private ViewTreeObserver.OnPreDrawListener lineCountListener;

    public ChatMerchantPrivilegeViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_merchant_privilege___chat, parent, false));
    }

    ChatMerchantPrivilegeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Once laid out, collapse the content if it runs past four lines
        lineCountListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Detached straight away so line counting happens once per bind; later
                        // binds reuse the status saved on the privilege, or count again while it
                        // is still -1 (never measured).
                        tvContent.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        ChatPrivilege privilege = getChat().getPrivilege();
                        // Example: 7 wrapped lines exceed 4, so status 2 shows four lines with the
                        // toggle. Exactly 4 lines gives status 0.
                        if (tvContent.getLineCount() > 4) {
                            privilege.setExpandStatus(2);
                        } else {
                            privilege.setExpandStatus(0);
                        }
                        refreshExpandStatus();
                        // False cancels the current drawing pass, so the next pass draws with the
                        // updated line limit.
                        return false;
                    }
                };
        tvContent.getViewTreeObserver()
                .addOnPreDrawListener(lineCountListener);
    }

    @Override
    void setChatContent(NewWSChat chat) {
        super.setChatContent(chat);
        setPrivilegeView(chat.getPrivilege());
    }

    private void setPrivilegeView(ChatPrivilege privilege) {
        tvContent.setText(privilege.getPrivilegeText(getContext()));
        tvPhone.setText(privilege.getUserPhone());
        if (privilege.getExpandStatus() == -1) {
            // Lifting the limit first stops a four-line cap left from an earlier message on this
            // recycled holder from capping the count.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.getViewTreeObserver()
                    .removeOnPreDrawListener(lineCountListener);
            tvContent.getViewTreeObserver()
                    .addOnPreDrawListener(lineCountListener);
        }
        // Runs after the measurement is armed, so an unmeasured privilege hides the toggle until
        // onPreDraw picks a status.
        refreshExpandStatus();
    }

    private void refreshExpandStatus() {
        switch (getChat().getPrivilege()
                .getExpandStatus()) {
            case 1:
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("收起");
                break;
            case 2:
                tvContent.setMaxLines(4);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("展开");
                break;
            default:
                tvExpand.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R2.id.tv_expand)
    void onClickExpand() {
        ChatPrivilege privilege = getChat().getPrivilege();
        // Taps alternate between 1 and 2. Any other status, including 0, moves to 1.
        if (privilege.getExpandStatus() == 1) {
            privilege.setExpandStatus(2);
        } else {
            privilege.setExpandStatus(1);
        }
        refreshExpandStatus();
    }

    @OnClick(R2.id.tv_call)
    void onClickCall() {
        ChatPrivilege privilege = getChat().getPrivilege();
        // Nothing happens when the phone is null or empty, or when the context is not an
        // HljBaseActivity, the only type callUp is reached through here.
        if (TextUtils.isEmpty(privilege.getUserPhone())) {
            return;
        }
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).callUp(privilege.getUserPhone());
        }
    }
}
