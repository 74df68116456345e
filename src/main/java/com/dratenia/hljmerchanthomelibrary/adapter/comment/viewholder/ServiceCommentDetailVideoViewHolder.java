/*
 * Shows one video of a comment detail: a cover image sized to the screen width minus margins, a
 * play button, and a list video player. setViewData sizes the cover from the video's aspect ratio
 * and loads the cover image. When a video path exists, it also wires the player's state changes to
 * show or hide the cover and play button. Item clicks pass the bound video and its position to an
 * optional listener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

public class ServiceCommentDetailVideoViewHolder extends BaseViewHolder<BaseVideo> {
    @BindView(R2.id.player)
    ListVideoPlayer player;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    /**
     * Computed once per holder as the device width minus 32 dp, so it stays fixed across rebinds.
     */
    private int coverWidth;
    /**
     * Recomputed on every bind from the current video's dimensions.
     */
    private int coverHeight;
    private OnItemClickListener onItemClickListener;


    public ServiceCommentDetailVideoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_comment_detail_video_item___mh, parent, false));
    }


    public ServiceCommentDetailVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                32);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event fires on every click, even when no item is bound or no
                // listener is set.
                HljViewTracker.fireViewClickEvent(v);
                BaseVideo item = getItem();
                if (item == null) {
                    return;
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), item);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, BaseVideo model, int position, int viewType) {
        if (model == null) {
            return;
        }

        // Keeps the video's aspect ratio at the fixed width. For example, a 984-pixel width and a
        // 1920x1080 video give 984 * 1080 / 1920 = 553 after integer division. Zero or negative
        // dimensions fall back to a square cover.
        if (model.getWidth() > 0 && model.getHeight() > 0) {
            coverHeight = coverWidth * model.getHeight() / model.getWidth();
        } else {
            coverHeight = coverWidth;
        }

        ivCover.getLayoutParams().height = coverHeight;

        // The player is set up only when a video path exists; otherwise the play button is hidden
        // and the cover alone is shown.
        if (!CommonUtil.isEmpty(model.getVideoPath())) {
            ivPlay.setVisibility(View.VISIBLE);
            // The source and the state listener are set again on every bind that has a video path.
            player.setSource(Uri.parse(model.getVideoPath()));
            player.setOnStateChangeListener(state -> {
                switch (state) {
                    case -1:
                    case 0:
                        //显示封面和播放按钮
                        ivPlay.setVisibility(View.VISIBLE);
                        ivCover.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                    case 2:
                        //隐藏封面和播放按钮，音量调到最大
                        ivPlay.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE keeps the cover's space in the layout while
                        // the player shows.
                        ivCover.setVisibility(View.INVISIBLE);
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        break;
                    case 3:
                        ivPlay.setVisibility(View.VISIBLE);
                        // The play button returns but the cover stays invisible, so the current
                        // frame is not covered.
                        ivCover.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        //循环播放
                        player.startVideo();
                        break;
                }
            });
        } else {
            ivPlay.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
        }
        // The image is requested at the cover width and decoded no larger than that width and the
        // maximum texture height, fitted inside both by centerInside. Loading and failure show the
        // same empty-image placeholder.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverWidth)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image)
                        .override(coverWidth, ImageUtil.getMaximumTextureSize())
                        .centerInside())
                .listener(new OriginalImageScaleListener(ivCover, coverWidth, 0))
                .into(ivCover);
    }

    /**
     * Stored as given; with a null listener, item clicks only fire the tracking event.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
