/*
 * Shows the detail text of a merchant reply-speed tip, parsed from the chat with the shared Gson
 * instance.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTips;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class MerchantReplySpeedViewHolder extends ChatBaseViewHolder {

    private TextView tvContent;

    public MerchantReplySpeedViewHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.reply_time);
    }

    @Override
    void setChatContent(NewWSChat chat) {
        WSTips tips = null;
        try {
            // Any parse error is caught and printed, and the bind then goes on as if there were no
            // tips.
            tips = chat.getTips(GsonUtil.getGsonInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no tips the text is not touched, so a recycled view keeps its previous detail.
        if (tips == null) {
            return;
        }

        String detail = tips.getDetail();
        tvContent.setText(detail);
    }
}
