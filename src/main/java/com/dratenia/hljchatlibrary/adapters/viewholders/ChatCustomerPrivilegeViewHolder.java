/*
 * Shows a customer-side privilege message in the chat list: the privilege text, the user's phone,
 * and a claim button, with long text folded behind a toggle. The privilege's expand status is
 * shared state between binding, measuring and taps: -1 means not yet measured, 0 means the text
 * fits in four lines, 2 means folded and 1 means unfolded. setChatContent fills the views and,
 * while the status is -1, arms a one-shot pre-draw listener that counts lines and picks 0 or 2.
 * refreshExpandStatus then turns the status into max lines and toggle visibility.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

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

public class ChatCustomerPrivilegeViewHolder extends ChatMessageBaseViewHolder {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_expand)
    TextView tvExpand;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_appointment)
    TextView tvAppointment;

    /**
     * Kept as a field so each bind can remove and re-add this same instance instead of stacking
     * new listeners.
     */
    private ViewTreeObserver.OnPreDrawListener measureListener;

    public ChatCustomerPrivilegeViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_customer_privilege___chat, parent, false));
    }

    ChatCustomerPrivilegeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Once laid out, collapse the content if it runs past four lines
        measureListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed before anything else so the measurement runs only once per
                        // registration; a recycled holder registers it again only when its
                        // privilege has not been measured yet.
                        tvContent.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        // Reads whichever chat is bound when drawing happens, so a holder rebound
                        // before its first draw measures the newest message.
                        ChatPrivilege privilege = getChat().getPrivilege();
                        // Example: text wrapping to 6 lines gives 6 > 4, so status 2 folds it to
                        // four lines. Text of 3 lines gives status 0 and no toggle.
                        if (tvContent.getLineCount() > 4) {
                            privilege.setExpandStatus(2);
                        } else {
                            privilege.setExpandStatus(0);
                        }
                        refreshExpandStatus();
                        // Returning false cancels this drawing pass, so the frame is drawn again
                        // with the new line limit.
                        return false;
                    }
                };
        tvContent.getViewTreeObserver()
                .addOnPreDrawListener(measureListener);
    }

    @Override
    void setChatContent(NewWSChat chat) {
        super.setChatContent(chat);
        setPrivilegeView(chat.getPrivilege());
    }

    private void setPrivilegeView(ChatPrivilege privilege) {
        tvContent.setText(privilege.getPrivilegeText(getContext()));
        tvPhone.setText(privilege.getUserPhone());
        setAppointmentView(privilege);
        // Runs before measuring so an unmeasured privilege falls to the default branch and shows
        // every line, letting getLineCount see the full wrap.
        refreshExpandStatus();
        // A status already saved on the privilege (0, 1 or 2) is reused on recycling. Removing
        // before adding keeps at most one registration.
        if (privilege.getExpandStatus() == -1) {
            tvContent.getViewTreeObserver()
                    .removeOnPreDrawListener(measureListener);
            tvContent.getViewTreeObserver()
                    .addOnPreDrawListener(measureListener);
        }
    }

    private void setAppointmentView(ChatPrivilege privilege) {
        // Once the privilege is claimed, the button is disabled and its label switches to match.
        tvAppointment.setEnabled(!privilege.isAppointment());
        tvAppointment.setText(privilege.isAppointment() ? "已领取" : "确认领取");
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
            // Status 0 and unmeasured text show every line, so text is never cut off without a
            // toggle.
            default:
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvExpand.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R2.id.tv_expand)
    void onClickExpand() {
        // Flips between 1 and 2. Any other status goes to 1.
        ChatPrivilege privilege = getChat().getPrivilege();
        if (privilege.getExpandStatus() == 1) {
            privilege.setExpandStatus(2);
        } else {
            privilege.setExpandStatus(1);
        }
        refreshExpandStatus();
    }

    @OnClick(R2.id.tv_appointment)
    void onClickAppointment() {
        // The claim is passed to the listener if one is set. Otherwise the tap does nothing.
        if (onChatClickListener != null) {
            onChatClickListener.onReceivePrivilege(getChat());
        }
    }
}
