/*
 * Shows a support-assignment notice in the chat. It has a creation timestamp and a line naming the
 * assigned support agent, and that line uses different wording when the assignment has expired.
 * The control data is parsed from the chat with the shared Gson instance on every bind.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.ControlData;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSControl;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class ControlCustomerAssingViewHolder extends ChatBaseViewHolder {

    private TextView tvCustomerDesign;

    public ControlCustomerAssingViewHolder(View itemView) {
        super(itemView);
        // The text view is looked up directly, without view binding.
        tvCustomerDesign = itemView.findViewById(R.id.tv_customer_design);
    }

    @Override
    void setChatContent(NewWSChat chat) {
        // When the layout has no time view, the method returns before the notice text is set as
        // well.
        if (timeView == null) {
            return;
        }
        // Without a creation time the time view is hidden, so a recycled view does not show an old
        // time.
        if (chat.getCreatedAt() != null) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(chat.getCreatedAt()
                    .toString("yyyy-MM-dd HH:mm"));
        } else {
            timeView.setVisibility(View.GONE);
        }
        WSControl wsControl = chat.getControl(GsonUtil.getGsonInstance());
        ControlData data = wsControl.getData();
        // Without data or a support agent, the text is cleared.
        if (data != null && data.getSupport() != null) {
            // Both branches put the agent's nick into a string resource. The expired flag chooses
            // which resource.
            if (data.isExpired()) {
                tvCustomerDesign.setText(tvCustomerDesign.getContext()
                        .getString(R.string.chat_customer_design_out_of_time,
                        data.getSupport()
                                .getNick()));
            } else {
                tvCustomerDesign.setText(tvCustomerDesign.getContext()
                        .getString(R.string.chat_customer_design,
                                data.getSupport()
                                        .getNick()));
            }

        } else {
            tvCustomerDesign.setText(null);
        }
    }
}
