/*
 * Renders a customer privilege (gift) card with its text, the user's phone and a claim button, and
 * lets long text fold to four lines. On binding, the holder measures the privilege text once and
 * records the result as an expand status on the ChatPrivilege model. refreshExpandStatus and
 * onClickExpand then both read and update that shared status. Because the status lives on the
 * model rather than on the holder, a recycled view shows the same folded or unfolded state each
 * time the same message is bound again.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.Layout;
import android.text.StaticLayout;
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
import com.dratenia.hljcommonlibrary.models.chat.ChatPrivilege;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;

public class ChatCustomerGiftViewHolder extends ChatBaseViewHolder {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_expand)
    TextView tvExpand;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_appointment)
    TextView tvAppointment;

    /**
     * Width used to measure the text, computed as screen width minus 80dp. For example, 1080px at
     * density 3 gives 1080 - 240 = 840px.
     */
    private int textWidth;

    public ChatCustomerGiftViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_customer_gift___chat, parent, false));
    }

    ChatCustomerGiftViewHolder(@NonNull final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        initTracker();
        textWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 80);
    }

    private void initTracker() {
        // Tags the claim button for view tracking under a fixed name.
        HljVTTagger.buildTagger(tvAppointment).tagName("chat_get_btn").hitTag();
    }

    @Override
    void setChatContent(NewWSChat newWSChat) {
        // Does not call super.setChatContent; refreshExpandStatus reads the privilege back through
        // getChat().
        setPrivilegeView(newWSChat.getPrivilege());
    }

    private void setPrivilegeView(ChatPrivilege privilege) {
        tvContent.setText(privilege.getPrivilegeText(getContext()));
        tvPhone.setText(privilege.getUserPhone());
        setAppointmentView(privilege);
        refreshExpandStatus();
    }

    private void setAppointmentView(ChatPrivilege privilege) {
        // Once the privilege is claimed, the button is disabled and shows the claimed label;
        // otherwise it stays enabled with the confirm label.
        tvAppointment.setEnabled(!privilege.isAppointment());
        tvAppointment.setText(privilege.isAppointment() ? "已领取" : "确认领取");
    }

    // Expand status: -1 not measured, 0 no expand button, 1 expanded, 2 collapsed
    private void refreshExpandStatus() {
        ChatPrivilege privilege = getChat().getPrivilege();
        // Measurement runs only while the status is -1. It uses the same paint and line-spacing
        // multiplier as tvContent with zero extra spacing, so the line count matches what the
        // TextView would draw at textWidth.
        if (privilege.getExpandStatus() == -1) {
            //计算内容高度决定是否有收起按钮
            StaticLayout staticLayout = new StaticLayout(privilege.getPrivilegeText(getContext()),
                    tvContent.getPaint(),
                    textWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    tvContent.getLineSpacingMultiplier(),
                    0.0f,
                    false);
            // For example, 5 lines sets status 2 (collapsed with an expand button), while 4 lines
            // or fewer sets status 0 (no button).
            if (staticLayout.getLineCount() > 4) {
                privilege.setExpandStatus(2);
            } else {
                privilege.setExpandStatus(0);
            }
        }
        switch (privilege.getExpandStatus()) {
            case 1: {
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("收起");
                break;
            }
            case 2: {
                tvContent.setMaxLines(4);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("展开");
                break;
            }
            // Status 0 only hides the button. It leaves maxLines as it was.
            default: {
                tvExpand.setVisibility(View.GONE);
                break;
            }
        }
    }

    @OnClick(R2.id.tv_expand)
    void onClickExpand() {
        ChatPrivilege privilege = getChat().getPrivilege();
        // Toggles 1 to 2 and any other status to 1. The button is visible only in states 1 and 2,
        // so in practice this flips between expanded and collapsed.
        if (privilege.getExpandStatus() == 1) {
            privilege.setExpandStatus(2);
        } else {
            privilege.setExpandStatus(1);
        }
        refreshExpandStatus();
    }

    @OnClick(R2.id.tv_appointment)
    void onClickAppointment() {
        // Claiming is handed to the listener with the whole chat; without a listener the tap does
        // nothing.
        if (onChatClickListener != null) {
            onChatClickListener.onReceivePrivilege(getChat());
        }
    }
}
