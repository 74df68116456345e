/*
 * Shows one live item as a card in a two-column search result: a cover sized from the screen
 * width, an optional looping video player in the same box, a title, a name, a property tag, and a
 * status badge with the watch count. The constructor fixes the card size and the click handler
 * once. setViewData refills the views for each item and installs a player state listener that
 * shows or hides the cover as the player's state changes. A tap reports the click to the view
 * tracker and then opens the live detail page for the bound item's id.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.live.IWorkLive;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.models.PropertyTagStr;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;

public class SearchStaggeredLiveViewHolder extends SearchTrackerViewHolder<IWorkLive> {
    protected int imageWidth, imageHeight, logoSize;
    @BindView(R2.id.video_player)
    public ListVideoPlayer videoPlayer;
    @BindView(R2.id.img_cover)
    public ImageView imgCover;
    @BindView(R2.id.tv_status_cn)
    TextView tvStatusCn;
    @BindView(R2.id.tv_watch)
    TextView tvWatch;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_mark)
    TextView tvMark;

    public SearchStaggeredLiveViewHolder(ViewGroup parentView) {
        this(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.item_search_result_live_stagger___search,
                        parentView,
                        false));
    }

    private SearchStaggeredLiveViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // This is half the screen width after 30 dp is taken off, using integer division: on a
        // 1080 px screen where 30 dp is 90 px, (1080-90)/2 = 495.
        imageWidth = (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 30)) / 2;

        // The card keeps a 172:258 aspect ratio, truncated: 495*258/172 = 742.
        imageHeight = imageWidth * 258 / 172;
        logoSize = CommonUtil.dp2px(context, 18);
        // The cover and the player get the same box, so the video sits exactly where the cover is.
        imgCover.getLayoutParams().width = imageWidth;
        videoPlayer.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        videoPlayer.getLayoutParams().height = imageHeight;
        itemView.setOnClickListener(v -> {
            // The click is reported before the null check, so it is tracked even when no item is
            // bound.
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/live_lib/live_detail_activity")
                    .withLong("id", getItem().getId())
                    .navigation();
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, IWorkLive model, int position, int viewType) {
        tvName.setText(model.getName());
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().override(imageWidth, imageHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(model.getTitle());
        String videoPath = model.getVideoPath();
        // Without a video path the player is hidden and only the cover shows.
        if (!CommonUtil.isEmpty(videoPath)) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setRepeat(true);
            videoPlayer.setSource(Uri.parse(videoPath));
        } else {
            videoPlayer.setVisibility(View.GONE);
        }
        // A property id with no known tag hides the mark, so a recycled card does not keep the
        // previous item's text.
        PropertyTagStr propertyTagStr = PropertyTagStr.getPropertyTag(model.getPropertyId());
        if (propertyTagStr == null) {
            tvMark.setVisibility(View.GONE);
        } else {
            tvMark.setVisibility(View.VISIBLE);
            tvMark.setText(propertyTagStr.getPropertyName());
        }
        // This runs on every bind, so each bind installs a listener tied to this holder's views.
        startVideo();
        // Statuses 1 and 2 each show the badge with its own label and background, plus a bare
        // watch count, and only status 2 also forces the cover visible. Any other status hides the
        // badge, uses a different watch background and appends a suffix to the count.
        if (model.getStatus() == 1) {
            tvStatusCn.setText("直播中");
            tvStatusCn.setBackgroundResource(R.drawable.sp_r2_tl_bl_gradient_primary_2_ff5b6a);
            tvStatusCn.setVisibility(View.VISIBLE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_rb_alpha_50_black);
            tvWatch.setText(model.getWatchCount());

        } else if (model.getStatus() == 2) {
            tvStatusCn.setText("预热中");
            tvStatusCn.setBackgroundResource(R.drawable.sp_r2_tl_bl_10b733);
            tvStatusCn.setVisibility(View.VISIBLE);
            imgCover.setVisibility(View.VISIBLE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_rb_alpha_50_black);
            tvWatch.setText(model.getWatchCount());
        } else {
            tvStatusCn.setVisibility(View.GONE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_alpha_50_black);
            tvWatch.setText(model.getWatchCount() + "观看");
        }
    }

    /**
     * This only configures the player: it turns off the controller and installs the state
     * listener. Within this method, playback is only restarted when the player reports state 4.
     */
    private void startVideo() {
        videoPlayer.setHasController(false);
        videoPlayer.setOnStateChangeListener(playerState -> {
            switch (playerState) {
                // In states -1 and 0 the cover is shown and the shared controller is hidden.
                case -1:
                case 0:
                    imgCover.setVisibility(View.VISIBLE);
                    ListVideoPlayerManager.hideController();
                    break;
                // In states 1 to 3 the cover is hidden with INVISIBLE, so the card keeps its size
                // while the video plays.
                case 1:
                case 2:
                case 3:
                    imgCover.setVisibility(View.INVISIBLE);
                    break;
                // In state 4 the video is started again and the cover is shown over it.
                case 4:
                    videoPlayer.startVideo();
                    imgCover.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }
}
