/*
 * Shows a hotel package attached to a chat track: cover, title, and price with its table count.
 * Its views are found by id, and the constructor sets a 100 by 62 dp cover request size and a
 * click handler. Binding and clicking both parse the track with the shared Gson instance and print
 * and ignore any exception. If no hotel package can be read, binding returns early and the row
 * keeps whatever it showed before.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.TrackHotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class TrackHotelWorkViewHolder extends ChatBaseViewHolder {
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvPrice;
    private int coverWidth;
    private int coverHeight;

    public TrackHotelWorkViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPrice = itemView.findViewById(R.id.tv_price);
        coverWidth = CommonUtil.dp2px(itemView.getContext(), 100);
        // Both sizes are converted from dp to pixels once per holder and reused for every cover
        // load.
        coverHeight = CommonUtil.dp2px(itemView.getContext(), 62);
        itemView.findViewById(R.id.track_item)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        if (onChatClickListener != null) {
                            try {
                                // Each tap parses the track again; when parsing throws, the
                                // exception is printed and no click is passed on.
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
        TrackHotelWork hotelWork = null;
        try {
            // A parse exception, or a null track whose getHotelWork call fails, is caught and
            // leaves hotelWork null.
            hotelWork = chat.getTrack(GsonUtil.getGsonInstance())
                    .getHotelWork();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hotelWork == null) {
            // Nothing is cleared before this return, so stale content from a recycled row stays
            // visible.
            return;
        }
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(hotelWork.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .into(ivCover);
        tvTitle.setText(hotelWork.getTitle());
        // The actual price and the table count fill the two placeholders; a table count of 10
        // gives the formatted price followed by "/10桌".
        tvPrice.setText(String.format("%s/%s桌",
                CommonUtil.formatDouble2String(hotelWork.getActualPrice()),
                hotelWork.getTableNum()));
    }
}
