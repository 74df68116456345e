/*
 * Shows a hotel menu attached to a chat track: cover, name and per-table price, in a row whose
 * views are looked up by id. The constructor also fixes the cover's request size and wires the
 * click handler. Both binding and clicking parse the track with the shared Gson instance, and any
 * exception thrown there is printed and swallowed. When no menu can be read, binding returns early
 * and the views keep what they showed before.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.TrackHotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class TrackHotelMenuViewHolder extends ChatBaseViewHolder {
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvPrice;
    private int coverWidth;
    private int coverHeight;

    public TrackHotelMenuViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPrice = itemView.findViewById(R.id.tv_price);
        // The cover is requested at 100 by 62 dp, converted to pixels once here for this device's
        // density.
        coverWidth = CommonUtil.dp2px(itemView.getContext(), 100);
        coverHeight = CommonUtil.dp2px(itemView.getContext(), 62);
        itemView.findViewById(R.id.track_item)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        if (onChatClickListener != null) {
                            try {
                                // The track is parsed again on each tap; a parse failure only
                                // prints a stack trace and the listener is not called.
                                onChatClickListener.onTrackClick(getChat().getTrack(GsonUtil
                                        .getGsonInstance()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    void setChatContent(NewWSChat chat) {
        // An exception while parsing, including a null track that makes getMenu fail, leaves menu
        // null.
        TrackHotelMenu menu = null;
        try {
            menu = chat.getTrack(GsonUtil.getGsonInstance())
                    .getMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // There is no reset before this return, so a recycled holder keeps the previous chat's
        // cover, title and price.
        if (menu == null) {
            return;
        }
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(menu.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .into(ivCover);
        tvTitle.setText(menu.getName());
        // The formatted price gets the fixed per-table suffix "/桌" appended.
        tvPrice.setText(String.format("%s/桌",
                CommonUtil.formatDouble2String(menu.getPrice())));
    }
}
