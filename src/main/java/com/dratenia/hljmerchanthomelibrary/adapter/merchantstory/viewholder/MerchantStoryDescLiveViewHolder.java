/*
 * Binds one live channel card: a video preview player over a cover image, a status label and a
 * title. The constructor sizes the card to the screen width minus 75 dp at a 16:9 ratio and sets
 * up two click paths. Tapping the whole item opens the live detail screen after a login check.
 * Tapping the card starts the preview, first asking on a non-Wi-Fi network unless mobile playback
 * was already allowed. setViewData prefers the preview file over the channel's video path and ties
 * the player's state changes to the play icon and cover. It then loads the cover image at the
 * card's size.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.hljvideolibrary.utils.VideoUtil;

public class MerchantStoryDescLiveViewHolder extends BaseViewHolder<LiveChannel>
        implements LifecycleObserver {

    @BindView(R2.id.player)
    ListVideoPlayer player;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Card size in pixels, used both for the card's layout params and for the cropped cover image
     * request so the two match.
     */
    private int coverWidth;
    private int coverHeight;

    public MerchantStoryDescLiveViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.story_desc_live_item___mh, parent, false));
    }

    public MerchantStoryDescLiveViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                75);
        // Height is 9/16 of the width, rounded; on a 1080 px wide screen at density 3 the width is
        // 1080 − 225 = 855 and the height is round(480.9375) = 481.
        this.coverHeight = Math.round(9 * coverWidth / 16f);

        // Card size is set once per holder here, not on each bind.
        cardView.getLayoutParams().width = coverWidth;
        cardView.getLayoutParams().height = coverHeight;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                LiveChannel liveChannel = getItem();
                // No action when no channel is bound.
                if (liveChannel == null) {
                    return;
                }
                // Navigates only when the login check passes, passing the channel id as the long
                // extra "id".
                if (AuthUtil.loginBindCheck(v.getContext())) {
                    ARouter.getInstance()
                            .build("/live_lib/live_detail_activity")
                            .withLong("id", liveChannel.getId())
                            .navigation(v.getContext());
                }
            }
        });


        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                int state = player.getCurrentState();
                // states 1 and 2: already preparing or playing
                if (state == 1 || state == 2) {
                    // A tap on a preview that is already preparing or playing is forwarded to the
                    // item click, which opens the detail screen.
                    itemView.performClick();
                } else {
                    // Starts at once on Wi-Fi or when mobile playback was already allowed;
                    // otherwise the video starts only from the dialog's confirm click.
                    if (ListVideoVisibleTracker.is4GPlay() || VideoUtil.isWifiConnected(v.getContext())) {
                        player.startVideo();
                    } else {
                        ListVideoVisibleTracker.show4GDialog(v.getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HljViewTracker.fireViewClickEvent(v);
                                player.startVideo();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, LiveChannel model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The preview's file name replaces the channel's video path whenever it is non-empty.
        String videoPath = model.getVideoPath();
        if (model.getPreview() != null && !CommonUtil.isEmpty(model.getPreview()
                .getFname())) {
            videoPath = model.getPreview()
                    .getFname();
        }
        if (!CommonUtil.isEmpty(videoPath)) {
            player.setVisibility(View.VISIBLE);
            player.setSource(Uri.parse(videoPath));
            // The listener is set again on each bind, so a reused holder updates the icons for its
            // current channel.
            player.setOnStateChangeListener(state -> {
                switch (state) {
                    // States -1 and 0 show the play icon and cover; 1 and 2 hide both and raise
                    // the shared media volume; 3 shows the play icon with the cover hidden; 4
                    // calls startVideo again.
                    case -1:
                    case 0:
                        ivPlay.setVisibility(View.VISIBLE);
                        ivCover.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        ivPlay.setVisibility(View.GONE);
                        ivCover.setVisibility(View.INVISIBLE);
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        break;
                    case 3:
                        ivPlay.setVisibility(View.VISIBLE);
                        ivCover.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        player.startVideo();
                        break;
                }
            });
        } else {
            // Without any video path the player is removed and only the cover shows.
            ivPlay.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
        }
        //封面图片
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getImagePath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        // Status 1 and 2 have their own labels; any other value, 0 included, shows the past-live
        // label.
        if (model.getStatus() == 1) {
            tvStatus.setText("直播中");
        } else if (model.getStatus() == 2) {
            tvStatus.setText("预热中");
        } else {
            tvStatus.setText("往期直播");
        }
        tvTitle.setText(model.getTitle());
    }

}
