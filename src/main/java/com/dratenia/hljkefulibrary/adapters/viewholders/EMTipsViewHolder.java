/*
 * Shows a plain tip line in the chat, with the time header handled by EMChatTimeBaseViewHolder.
 * The ViewGroup constructor inflates the layout, and the private constructor finds the tip view by
 * id before any bind happens.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratenia.hljkefulibrary.R;
import com.dratenia.hljkefulibrary.models.EMChat;

public class EMTipsViewHolder extends EMChatTimeBaseViewHolder {

    private TextView tvTips;


    public EMTipsViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.em_chat_tips_item___kefu, parent, false));
    }

    private EMTipsViewHolder(View itemView) {
        super(itemView);
        tvTips = itemView.findViewById(R.id.tv_tips);
    }


    @Override
    protected void setViewData(Context mContext, EMChat item, int position, int viewType) {
        // Only the tip text is set here, because the time header is decided in setChatView.
        tvTips.setText(item.getTips());
    }
}
