/*
 * Binds a `MerchantVideo` to a card with a cover image, an inline list video player and an
 * optional live overlay. The content area is sized to 16:9 of the screen width minus 32dp. The
 * same size is used to crop the cover request. Each bind resets the player source and a state
 * listener that toggles the cover, the start button and the shared controller. Type 2 items also
 * show a live overlay labelled by status. Taps on the cover, start button or overlay go to
 * `onStart`. Type 2 opens the live detail route. Other types play through the owner's
 * `OnVideoClickListener` on Wi-Fi or once mobile playback is allowed, and otherwise ask first in a
 * dialog.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.flat_model.MerchantVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

public class MerchantStoryListViewHolder extends BaseViewHolder<MerchantVideo> {
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.view_cover)
    View viewCover;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_start)
    ImageView imgStart;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.view_live_hint)
    View viewLiveHint;
    @BindView(R2.id.tv_live)
    TextView tvLive;
    @BindView(R2.id.tv_past_live)
    TextView tvPastLive;
    @BindView(R2.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R2.id.fl_live)
    FrameLayout flLive;

    private Context mContext;

    /**
     * Pixel sizes computed once per holder from the device width; reused for the content height
     * and the cover crop size.
     */
    private int width;
    private int height;

    private OnVideoClickListener onVideoClickListener;

    public MerchantStoryListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        width = getWidth(itemView.getContext());
        height = getHeight(itemView.getContext());
        // The 16:9 height is applied in the constructor, so every bind already sees the final
        // size.
        rlContent.getLayoutParams().height = height;
        rlContent.requestLayout();
    }

    public MerchantStoryListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_story_item___mh,
                        parent,
                        false));
    }

    /**
     * Integer math truncates. For a 1080px-wide screen at density 3, width = 1080 − 96 = 984 and
     * height = 984 × 9 / 16 = 553.
     */
    public static int getHeight(Context context) {
        return getWidth(context) * 9 / 16;
    }

    public static int getWidth(Context context) {
        return CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32);
    }

    /**
     * Set by the owning adapter. If it is never set, a permitted play tap in `onStart` does
     * nothing.
     */
    public void setOnVideoClickListener (OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }


    @Override
    protected void setViewData(
            Context context, MerchantVideo model, int position, int viewType) {
        // A null model leaves whatever a recycled holder showed before.
        if (model == null) {
            return;
        }
        int type = model.getType();
        // Runs for every type, including live, so the player's source and state listener are
        // replaced on each bind.
        setNormalVideo(model);
        if (type == 2) {
            //直播
            setLive(model);
        } else {
            // Hiding the overlay for non-live items keeps a recycled holder from showing an
            // earlier item's live overlay.
            flLive.setVisibility(View.GONE);
        }
        // The cover URL asks for a crop of exactly `width` × `height` pixels, and the placeholder
        // shows until it loads.
        Glide.with(imgCover)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
    }

    private void setNormalVideo(MerchantVideo model) {
        videoPlayer.setHasController(true);
        // The source is set only for a non-empty path. With an empty path the player keeps
        // whatever source it already had.
        if (!TextUtils.isEmpty(model.getPath())) {
            videoPlayer.setSource(Uri.parse(model.getPath()));
        }
        videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
            @Override
            public void OnStateChange(int playerState) {
                // States -1 and 0 show cover and start button with an opaque overlay and hide the
                // controller. States 1 and 2 hide them, raise volume and show the controller.
                // State 3 does the same without the volume change. State 4 shows cover and start
                // button over a transparent overlay.
                switch (playerState) {
                    case -1:
                    case 0:
                        viewCover.setAlpha(1);
                        imgCover.setVisibility(View.VISIBLE);
                        imgStart.setVisibility(View.VISIBLE);
                        ListVideoPlayerManager.hideController();
                        break;
                    case 1:
                        viewCover.setAlpha(0);
                        imgCover.setVisibility(View.GONE);
                        imgStart.setVisibility(View.GONE);
                        // `MediaManager` and `ListVideoPlayerManager` are reached statically, so
                        // these calls act on shared player state rather than on this holder alone.
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        ListVideoPlayerManager.showController();
                        break;
                    case 2:
                        viewCover.setAlpha(0);
                        imgCover.setVisibility(View.GONE);
                        imgStart.setVisibility(View.GONE);
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        ListVideoPlayerManager.showController();
                        break;
                    case 3:
                        viewCover.setAlpha(0);
                        imgCover.setVisibility(View.GONE);
                        imgStart.setVisibility(View.GONE);
                        ListVideoPlayerManager.showController();
                        break;
                    case 4:
                        viewCover.setAlpha(0);
                        imgCover.setVisibility(View.VISIBLE);
                        imgStart.setVisibility(View.VISIBLE);
                        ListVideoPlayerManager.hideController();
                        break;
                }
            }
        });
    }

    private void setLive(MerchantVideo model) {
        // A live with status 0 or below shows no overlay. flLive is hidden, since a recycled
        // holder may still show it from an earlier item.
        if (model.getStatus() <= 0) {
            flLive.setVisibility(View.GONE);
            return;
        }
        flLive.setVisibility(View.VISIBLE);
        tvLiveTitle.setText(model.getTitle());

        // Status 1 shows the hint dot and the `tvLive` label. Any other positive status shows
        // `tvPastLive` instead, whose text is set only for 2 or 3. Other values leave it visible
        // with null text.
        int status = model.getStatus();
        if (status == 1) {
            viewLiveHint.setVisibility(View.VISIBLE);
            tvLive.setText("直播中");
            tvLive.setVisibility(View.VISIBLE);
            tvPastLive.setVisibility(View.GONE);
        } else {
            viewLiveHint.setVisibility(View.GONE);
            tvLive.setVisibility(View.GONE);

            String text = null;
            if (status == 3) {
                text = "往期直播";
            } else if (status == 2) {
                text = "预热中";
            }
            tvPastLive.setText(text);
            tvPastLive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cover, start button and live overlay share this one handler, each through its own debounced
     * listener in the binding class.
     */
    @OnClick({R2.id.img_cover, R2.id.img_start, R2.id.fl_live})
    void onStart() {
        MerchantVideo video = getItem();
        if(video ==null){
            return;
        }
        // Live items skip the player entirely and pass the item id as a long extra to the live
        // detail route.
        if(video.getType()==2){
            ARouter.getInstance()
                    .build("/live_lib/live_detail_activity")
                    .withLong("id", video.getId())
                    .navigation(imgStart.getContext());
        }else{
            // `is4GPlay` is a static flag on `ListVideoVisibleTracker`. Once the dialog sets it,
            // later taps on any holder play without asking.
            if (CommonUtil.isWifi(mContext) || ListVideoVisibleTracker.is4GPlay()) {
                if (onVideoClickListener != null) {
                    // The owner gets the player and the adapter position and decides how to start
                    // playback.
                    onVideoClickListener.onVideoClickPlay(videoPlayer, getItemPosition());
                }
            } else {
                showDialog();
            }
        }

    }

    /**
     * On confirm, the dialog records a view click event, sets the mobile playback flag and starts
     * this player directly, without going through `onVideoClickListener`. The cancel button has no
     * handler.
     */
    private void showDialog() {
        DialogUtil.createDoubleButtonDialog(mContext,
                "目前不是wifi状态，是否继续播放",
                "是",
                "否",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        ListVideoVisibleTracker.setIs4GPlay(true);
                        videoPlayer.startVideo();
                    }
                },
                null)
                .show();
    }

    /**
     * Implemented by the owner of the list, which controls playback for the tapped holder.
     */
    public interface OnVideoClickListener {
        void onVideoClickPlay(ListVideoPlayer listVideoPlayer, int position);
    }
}
