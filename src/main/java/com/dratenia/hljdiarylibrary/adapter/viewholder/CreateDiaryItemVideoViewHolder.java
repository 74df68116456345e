/*
 * Shows the cover of one video entry in a diary draft as a full-width 16:9 image and reports taps
 * on the whole row to a media-click listener. It extends BaseViewHolder directly instead of the
 * base used by the text and photo rows. The constructor computes the cover size once, and
 * setViewData loads the cover through Glide with a placeholder. The click handler passes the
 * adapter position and the item to the listener when both are present.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class CreateDiaryItemVideoViewHolder extends BaseViewHolder<ContentItem> {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;

    private OnContentItemMediaClickListener onContentItemMediaClickListener;

    /**
     * Cover size in pixels. For example, a 1080px-wide screen gives 1080 * 9 / 16 = 607.5, which
     * rounds to 608.
     */
    private int coverWidth;
    private int coverHeight;

    public CreateDiaryItemVideoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.create_diary_video_list_item, parent, false));
    }

    public CreateDiaryItemVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.getDeviceSize(getContext()).x;
        coverHeight = Math.round(coverWidth * 9 / 16f);
        // The click target is the whole row view, not just the cover image.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                ContentItem item = getItem();
                if (item == null) {
                    return;
                }
                if (null != onContentItemMediaClickListener) {
                    onContentItemMediaClickListener.onMediaClick(getAdapterPosition(), item);
                }

            }
        });
    }

    @Override
    protected void setViewData(Context mContext, ContentItem model, int position, int viewType) {
        // If the model or its content is null, the view is left as it was.
        if (model == null) {
            return;
        }

        if (model.getContent() != null) {
            // Content is cast to BaseVideo. The cover path is built with cropPath for the width
            // and height above, and the empty-image icon is shown while loading and on error.
            BaseVideo baseVideo = (BaseVideo) model.getContent();
            Glide.with(mContext)
                    .load(ImagePath.buildPath(baseVideo.getCoverPath())
                            .width(coverWidth)
                            .height(coverHeight)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivCover);
        }
    }

    public void setOnContentItemMediaClickListener(OnContentItemMediaClickListener onContentItemMediaClickListener) {
        this.onContentItemMediaClickListener = onContentItemMediaClickListener;
    }
}
