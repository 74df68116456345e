/*
 * Base for chat rows that may show a time header above their content. setChatView decides from
 * this item and the one before it whether the time is shown and formats it, then passes control to
 * setView for the row's own content.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljkefulibrary.R;
import com.dratenia.hljkefulibrary.models.EMChat;

import org.joda.time.DateTime;

public abstract class EMChatTimeBaseViewHolder extends BaseViewHolder<EMChat> {

    private TextView timeView;

    public EMChatTimeBaseViewHolder(View itemView) {
        super(itemView);
        timeView = itemView.findViewById(R.id.time);
    }

    public void setChatView(Context context, String emChatId, EMChat item, EMChat prevItem,int position, int viewType) {
        /*设置时间*/
        long prevTime = prevItem != null ? prevItem.getTime() : 0;

        // The time shows if the item forces it, or if its time is positive and at least 180,000 ms
        // after the previous item's. For example, a previous time of 1,000,000 and a current time
        // of 1,180,000 shows the time, while 1,179,999 hides it. With no previous item, prevTime
        // is 0, so any positive time shows.
        if (item.isShowTime() || (item.getTime() > 0 && item.getTime() - prevTime >= 3
                * 60 * 1000)) {
            timeView.setVisibility(View.VISIBLE);
            // Formats the time in Joda's default time zone.
            timeView.setText(new DateTime(item.getTime()).toString("MM-dd HH:mm"));
        } else {
            timeView.setVisibility(View.GONE);
        }

        setView(context, item, position, viewType);
    }

}
