/*
 * Shows a support-busy notice in the chat, with the message text from the chat's control data. The
 * time view is always hidden.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSControl;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

/**
 * 客服占线
 */

public class ControlCustomerOccupiedViewHolder extends ChatBaseViewHolder {

    TextView tvCustomerOccupied;

    public ControlCustomerOccupiedViewHolder(View itemView) {
        super(itemView);
        // Uses the same view id, tv_customer_design, as the assignment notice layout.
        tvCustomerOccupied = itemView.findViewById(R.id.tv_customer_design);
    }

    @Override
    void setChatContent(NewWSChat chat) {
        if (timeView != null) {

            timeView.setVisibility(View.GONE);
        }
        WSControl wsControl = chat.getControl(GsonUtil.getGsonInstance());
        // A null control or an empty message leaves the text from any earlier bind in place.
        if (wsControl != null && !CommonUtil.isEmpty(wsControl.getMsg())) {
            tvCustomerOccupied.setText(wsControl.getMsg());
        }
    }

}
