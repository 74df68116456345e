/*
 * Shows a video paragraph of a diary detail as a cover image sized to the video's shape. Binding
 * takes the screen width less 32dp, derives the height from the video's ratio, and loads a cover
 * cropped to that size with Glide. A tap on the row passes the holder's current position and item
 * to the listener set through setOnContentItemMediaClickListener; with no listener set, taps do
 * nothing.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;

/**
 * A video paragraph of a diary detail: the video's cover with a play mark; a tap hands the item
 * to the media listener.
 */
public class DiaryAndGuideListDetailVideoViewHolder extends BaseViewHolder<ContentItem> {

    private ImageView imgCover;
    private OnContentItemMediaClickListener onContentItemMediaClickListener;

    public DiaryAndGuideListDetailVideoViewHolder(View itemView) {
        super(itemView);
        imgCover = itemView.findViewById(R.id.img_cover);
        // Position and item are read when the tap happens, so a recycled holder reports what it
        // shows now.
        itemView.setOnClickListener(v -> {
            if (onContentItemMediaClickListener != null) {
                onContentItemMediaClickListener.onMediaClick(getItemPosition(), getItem());
            }
        });
    }

    public DiaryAndGuideListDetailVideoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_and_guide_detail_video_item___diary_guide, parent, false));
    }

    public void setOnContentItemMediaClickListener(
            OnContentItemMediaClickListener onContentItemMediaClickListener) {
        this.onContentItemMediaClickListener = onContentItemMediaClickListener;
    }

    @Override
    protected void setViewData(
            Context mContext, ContentItem item, int position, int viewType) {
        Object content = item == null ? null : item.getContent();
        // Items whose content is not a BaseVideo, including a null item, are skipped, which leaves
        // the previous cover and height in place.
        if (!(content instanceof BaseVideo)) {
            return;
        }
        BaseVideo video = (BaseVideo) content;
        int width = CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 32);
        // Keeps the video's ratio: a 1080x1920 video in a 1000px slot gets 1000*1920/1080 =
        // 1777px. A width of 0 or less falls back to 16:9, so 1000*9/16 = 562. Integer division
        // truncates.
        int height = video.getWidth() > 0 ? width * video.getHeight() / video.getWidth() : width
                * 9 / 16;
        // Changes the height on the existing layout params, and the same width and height go into
        // the image path so the requested crop matches the slot.
        imgCover.getLayoutParams().height = height;
        Glide.with(mContext)
                .load(ImagePath.buildPath(video.getCoverPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(imgCover);
    }
}
