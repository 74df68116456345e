/*
 * Displays one comment media item inside a rounded grid cell, either as a list video player or as
 * a cover image only. When the media has a video path, it hands the path to the player and listens
 * to the player's state changes. OnStateChange then switches the play icon and cover overlay on or
 * off, lowers the volume, or restarts the video. In both cases the cover image loads lazily
 * through Glide, sized by the HljGridImageView that calls the interface set here.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.comment;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridImageView;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

public class CommentMediaGridViewHolder extends BaseViewHolder<BaseMedia>
        implements ListVideoPlayer.OnStateChangeListener {
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_cover)
    HljGridImageView ivCover;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.card_view)
    CardView cardView;

    private boolean forbidAutoPlay;

    /**
     * ButterKnife.bind must come first, because cardView stays null until the bound fields are
     * filled.
     */
    public CommentMediaGridViewHolder(View itemView, int cornerRadius) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        cardView.setRadius(cornerRadius);
    }


    @Override
    protected void setViewData(Context context, BaseMedia data, int position, int typeMode) {
        if (data == null) {
            return;
        }
        BaseVideo video = data.getVideo();
        // A video with an empty or missing path is shown as a still image. The player and play
        // icon are hidden.
        if (video != null && !CommonUtil.isEmpty(video.getVideoPath())) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setForbidAutoPlay(forbidAutoPlay);
            // The holder listens to its own player, so the overlays change through OnStateChange
            // rather than in this method. The video branch therefore leaves ivPlay and ivCover
            // visibility to the player's callbacks.
            videoPlayer.setOnStateChangeListener(this);
            videoPlayer.setSource(Uri.parse(video.getVideoPath()));
        } else {
            ivPlay.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
        }

        // Set for both branches, so a video's cover also serves as its poster. The grid image view
        // calls back with its own width and height, which become the cropped image size requested
        // from the server path builder. The same empty-image icon is used as the placeholder and
        // the error image.
        ivCover.setImageViewInterface((HljGridImageView.GridImageViewInterface<BaseMedia>) (ctx, iv, bm, w, h) -> Glide.with(ctx)
                .load(ImagePath.buildPath(bm.getCoverPath())
                        .width(w)
                        .height(h)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(iv));
    }

    @Override
    public void OnStateChange(int state) {
        // The state codes come from ListVideoPlayer. Codes -1 and 0 show both the icon and the
        // cover, 1 and 2 hide both, 3 shows only the icon, 4 restarts playback, and any other code
        // changes nothing.
        switch (state) {
            case -1:
            case 0:
                ivPlay.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivPlay.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                // Each time code 1 arrives, the shared MediaManager volume is lowered to its
                // minimum.
                MediaManager.INSTANCE()
                        .setVolumeMin();
                break;
            case 2:
                ivPlay.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                break;
            case 3:
                ivPlay.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);
                break;
            case 4:
                // restart playback once the video has finished
                videoPlayer.startVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the cover view so the grid can drive image loading for this cell.
     */
    public HljGridImageView getGridImageView() {
        return ivCover;
    }

    public void setForbidAutoPlay(boolean forbidAutoPlay) {
        this.forbidAutoPlay = forbidAutoPlay;
    }

}
