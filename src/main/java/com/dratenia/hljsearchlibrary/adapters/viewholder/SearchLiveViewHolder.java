/*
 * Shows a live channel in search results: a 140x93dp cover, title, anchor name, watcher count and
 * a status badge. For status 1 it plays a preview video over the cover's area, swapping cover
 * visibility as the player changes state. Status 2 shows a warm-up badge, and any other status
 * hides the badge. A click opens the live detail screen with the channel id, after a login/bind
 * check. Callers toggle the two top spacers with showTopLine and showTopLine2.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class SearchLiveViewHolder extends SearchTrackerViewHolder<LiveChannel> {
    @BindView(R2.id.top_space)
    View topSpace;
    @BindView(R2.id.top_space2)
    View topSpace2;
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.status_layout)
    LinearLayout statusLayout;
    /**
     * Computed once per holder and reused both for layout params and for the cropped image
     * request.
     */
    private final int imageWidth;
    private final int imageHeight;

    public SearchLiveViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_live_item_layout___search, parent, false));

    }

    private SearchLiveViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageWidth = CommonUtil.dp2px(itemView.getContext(), 140);
        imageHeight = CommonUtil.dp2px(itemView.getContext(), 93);

        // Cover and player get the same box, so the video fills exactly the cover's area when
        // shown.
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;

        videoPlayer.getLayoutParams().width = imageWidth;
        videoPlayer.getLayoutParams().height = imageHeight;

        videoPlayer.setRepeat(true);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The item is read at click time, so this listener, set once, follows later rebinds. A
            // click with no item is ignored.
            final LiveChannel channel = getItem();
            if (channel == null) {
                return;
            }
            // Navigation happens only when loginBindCheck returns true.
            if (AuthUtil.loginBindCheck(v.getContext())) {
                ARouter.getInstance()
                        .build("/live_lib/live_detail_activity")
                        .withLong("id", channel.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, LiveChannel item, int position, int listId) {
        if (item == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getImagePath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);
        tvTitle.setText(item.getTitle());
        // With no anchor the merchant name is cleared.
        if (item.getAnchor() != null) {
            tvMerchantName.setText(item.getAnchor()
                    .getName());
        } else {
            tvMerchantName.setText(null);
        }
        // For example, a count of 1200 shows as "1200人围观".
        tvCount.setText(String.format("%s人围观", item.getWatchCount()));
        // Stays null unless status is 1, so only live channels get video playback.
        String videoUrl = null;
        if (item.getStatus() == 1) {
            // The preview file name is preferred. The channel's videoPath is used when there is no
            // preview or its name is empty.
            if (item.getPreview() != null) {
                videoUrl = item.getPreview().getFname();
            }
            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = item.getVideoPath();
            }
            tvStatus.setText("直播中");
            statusLayout.setVisibility(View.VISIBLE);
            statusLayout.setBackgroundResource(R.drawable.sp_r8_primary_lefttop_rightbottom);

        } else if (item.getStatus() == 2) {
            statusLayout.setVisibility(View.VISIBLE);
            tvStatus.setText("预热中");
            statusLayout.setBackgroundResource(R.drawable.sp_r8_color_10b733_lefttop_rightbottom);
        } else {
            statusLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setSource(Uri.parse(videoUrl));
            // Cover is hidden while the player is active and shown again otherwise
            videoPlayer.setOnStateChangeListener(playerState -> {
                // State codes not listed here leave the cover's visibility as it is.
                switch (playerState) {
                    case 1:
                    case 2:
                    case 3:
                        imgCover.setVisibility(View.GONE);
                        break;
                    case -1:
                    case 0:
                    case 4:
                        imgCover.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            });
        } else {
            // Both views are reset because a reused holder may have shown the player before.
            imgCover.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the spacers' visibility changes here; setViewData never touches them.
     */
    public void showTopLine(boolean show) {
        topSpace.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showTopLine2(boolean show) {
        topSpace2.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
