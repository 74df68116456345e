/*
 * Binds a TopVideo to a fixed-size card that holds a muted inline list video player with a cover
 * image and play icon, plus a merchant strip with a logo, a name and a follow/enter button.
 * Tapping the card hands this player to ListVideoPlayerManager, or toggles full screen when it is
 * already the current video. Player state changes set the cover, play icon and strip visibility.
 * While playing, playTime and UpdateTimeHandler poll MediaManager every 500 ms and reveal the
 * strip once three seconds or fewer remain. Each bind cancels pending polls first.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopVideo;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingMerchant;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.makeramen.rounded.RoundedImageView;

import java.lang.ref.WeakReference;

public class TopWeddingVideoViewHolder extends BaseTrackerViewHolder<TopVideo> {

    /**
     * The view fields below are assigned by ButterKnife.bind in the constructor, so they can only
     * be used after that call.
     */
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_enter)
    TextView tvEnter;
    @BindView(R2.id.rl_merchant)
    RelativeLayout rlMerchant;

    /**
     * Pixel sizes converted from dp once per holder; coverWidth is read again when the cover image
     * is requested, so an isOne call affects only the next bind's crop.
     */
    private int coverHeight;
    private int coverWidth;
    private int logoSize;
    /**
     * Drives the end-of-video countdown; it reaches rlMerchant only through a weak reference.
     */
    private UpdateTimeHandler handler;


    private OnFollowClickListener onFollowClickListener;
    private OnVideoClickListener onVideoClickListener;

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches item views
     * itself.
     */
    public TopWeddingVideoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_video___mh, parent, false));
    }

    /**
     * Height is always coverHeight. Passing true sets coverWidth to the screen width minus 32dp;
     * passing false sets it back to the 300dp default.
     */
    public void isOne(boolean isFirst) {
        itemView.getLayoutParams().height = coverHeight;
        if (isFirst) {
            // Example: a 1080 px wide screen at density 3 gives 1080 − 96 = 984 px.
            coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                    32);
            itemView.getLayoutParams().width = coverWidth;
        } else {
            coverWidth = CommonUtil.dp2px(getContext(), 300);
            itemView.getLayoutParams().width = coverWidth;
        }
    }

    public TopWeddingVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        coverHeight = CommonUtil.dp2px(context, 168);
        coverWidth = CommonUtil.dp2px(context, 300);
        logoSize = CommonUtil.dp2px(context, 44);

        // Created after binding because it needs the already bound rlMerchant.
        handler = new UpdateTimeHandler(rlMerchant);
        videoPlayer.setHasFullBack(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // Cards without an item or a video path ignore taps, apart from the tracker event.
                if (TopWeddingVideoViewHolder.this.getItem() != null && !CommonUtil.isEmpty(
                        TopWeddingVideoViewHolder.this.getItem()
                                .getVideoPath())) {
                    // A null current video also differs from this player, so the first tap always
                    // starts playback and reports the adapter position.
                    if (ListVideoPlayerManager.getCurrentVideo()
                            != videoPlayer) {
                        ListVideoPlayerManager.playVideoView(videoPlayer);
                        if (onVideoClickListener != null) {
                            onVideoClickListener.onVideo(getAdapterPosition());
                        }
                    } else if (ListVideoPlayerManager.getCurrentVideo() != null) {
                        // 1001: player is in full screen mode
                        if (ListVideoPlayerManager.getCurrentVideo()
                                .getCurrentMode() == 1001) {
                            // Reached only when this card's player is already current, so the tap
                            // toggles its full-screen state instead of restarting it.
                            ListVideoPlayerManager.getCurrentVideo()
                                    .exitFullScreen();
                        } else {
                            ListVideoPlayerManager.getCurrentVideo()
                                    .enterFullScreen();
                        }
                    }
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context mContext,
            TopVideo model,
            int position,
            int viewType
    ) {
        if (model == null) {
            return;
        }
        // Re-tags the button with the current adapter position and item id, because the holder is
        // reused for other items.
        initTracker();
        // Clears polling left over from the item this recycled holder showed before.
        removeCallBackMessage();
        if (!CommonUtil.isEmpty(model.getVideoPath())) {
            videoPlayer.setScaleType(ListVideoPlayer.ScaleType.CENTER_CROP);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setHasFullBack(true);

            videoPlayer.setIs4GPlay(true);
            videoPlayer.setSource(Uri.parse(model.getVideoPath()));
            // Playback starts muted: volume state 0 and the minimum volume are set through
            // MediaManager.INSTANCE() rather than on this player.
            MediaManager.INSTANCE()
                    .setCurrentVolState(0);
            MediaManager.INSTANCE()
                    .setVolumeMin();

            // The lambda captures this bind's model, and each bind sets a new listener for the new
            // item.
            videoPlayer.setOnStateChangeListener(state -> {
                switch (state) {
                    case 1:
                    case 2:
                        // States 1 and 2 hide the whole overlay, including the merchant strip, so
                        // the strip can only reappear through the countdown.
                        ivCover.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                        rlMerchant.setVisibility(View.GONE);
                        // Polling runs only for items with a merchant that are not flagged by
                        // isGoneModel.
                        if (!model.isGoneModel() && model.getMerchant() != null) {
                            playTime();
                        }
                        break;
                    case 4:
                        ivCover.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.VISIBLE);
                        break;
                    // State 3 keeps the cover hidden but shows the play icon over the video frame.
                    case 3:
                        ivCover.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        break;
                    case -1:
                    case 0:
                        ivCover.setVisibility(View.VISIBLE);
                        // States -1 and 0 stop the countdown so a stale message cannot reveal the
                        // strip later.
                        removeCallBackMessage();

                        break;
                    default:
                        break;
                }


            });
        } else {
            // Without a video only the cover image shows, and the click handler above ignores
            // taps.
            ivCover.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
        }

        // The cover URL asks for a crop at the card size, and the same empty-image drawable serves
        // as placeholder and error image.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        // When a merchant exists, the strip's visibility is not set here; it keeps its current
        // state until playback hides it.
        if (model.getMerchant() != null) {
            TopWeddingMerchant merchant = model.getMerchant();
            Glide.with(mContext)
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .into(ivIcon);
            tvName.setText(merchant.getName());
            // The same isFollow flag decides in onTvEnterClicked whether the tap opens the
            // merchant page or asks to follow.
            if (merchant.isFollow()) {
                tvEnter.setText("进店");
            } else {
                tvEnter.setText("关注");
            }
        } else {
            rlMerchant.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so queued messages hold no implicit reference to the holder.
     */
    private static class UpdateTimeHandler extends Handler {
        private WeakReference<RelativeLayout> tvVideoMerchantReference;

        UpdateTimeHandler(RelativeLayout tvVideoMerchant) {
            this.tvVideoMerchantReference = new WeakReference<>(tvVideoMerchant);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled. Positions are in whole seconds by integer division, and
            // the message reposts itself every 500 ms until the strip is shown or all messages are
            // removed.
            if (msg.what == 1) {
                int currentPos = MediaManager.INSTANCE()
                        .getCurrentPosition() / 1000;
                long totalDuration = MediaManager.INSTANCE()
                        .getDuration() / 1000;
                long remainTime = totalDuration - currentPos;
                RelativeLayout tvVideoMerchant = tvVideoMerchantReference.get();
                if (remainTime <= 3 && tvVideoMerchant.getVisibility() == View.GONE) {
                    tvVideoMerchant.setVisibility(View.VISIBLE);
                } else {
                    sendEmptyMessageDelayed(1, 500);
                }
            }
        }
    }


    private void removeCallBackMessage() {
        // A null token removes every callback and message on this handler, which ends the polling
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String tagName() {
        return "video_slide_list";
    }

    public void playTime() {
        // Returns early when the strip is already visible, so repeated state callbacks do not
        // start extra loops.
        if (rlMerchant.getVisibility() == View.VISIBLE) {
            return;
        }
        int currentPos = MediaManager.INSTANCE()
                .getCurrentPosition() / 1000;
        long totalDuration = MediaManager.INSTANCE()
                .getDuration() / 1000;
        // A duration under 1000 ms, including one not yet known, divides to 0; nothing is
        // scheduled then, and this call does not reveal the strip.
        if (totalDuration == 0) {
            return;
        }
        long remainTime = totalDuration - currentPos;
        // Example: position 12500 ms and duration 15000 ms give 15 − 12 = 3, so the strip shows.
        // Position 10999 and duration 14900 give 14 − 10 = 4, so message 1 is queued for 500 ms
        // later.
        if (remainTime <= 3 && rlMerchant.getVisibility() == View.GONE) {
            rlMerchant.setVisibility(View.VISIBLE);
        } else {
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }


    @OnClick(R2.id.iv_play)
    public void onIvPlayClicked() {
        // Starts this player directly, without going through ListVideoPlayerManager and without
        // notifying onVideoClickListener.
        videoPlayer.startVideo();
    }

    @OnClick(R2.id.tv_enter)
    public void onTvEnterClicked() {
        if (getItem() != null && getItem().getMerchant() != null) {
            // A followed merchant opens the detail route with its id; otherwise the merchant and
            // the button view go to the follow listener.
            if (getItem().getMerchant().isFollow()) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getMerchant().getId())
                        .navigation(getContext());
            } else {
                onFollowClickListener.onFollow(getItem().getMerchant(), tvEnter);
            }

        }
    }


    public interface OnFollowClickListener {
        void onFollow(TopWeddingMerchant merchant, TextView v);
    }

    public interface OnVideoClickListener {
        void onVideo(int pos);
    }

    /**
     * Uses data id 0 when no item is bound yet.
     */
    private void initTracker() {
        HljVTTagger.buildTagger(tvEnter)
                .tagName("video_slide_btn")
                .atPosition(getAdapterPosition())
                .dataId(getItem() != null ? getItem().getId() : 0)
                .dataType("Video")
                .hitTag();
    }

}
