/*
 * Binds one case as a large card. The card has a cover image, or an inline video player with a
 * mute toggle when the case carries a video, plus an optional title, price, marks strip and
 * address line. Sizes are fixed in the constructor from the screen width. setViewData picks the
 * video or image path, loads a cropped cover, then shows or hides each text block depending on
 * which fields are empty. The play and wave click handlers share videoPath and MediaManager's
 * single volume state with the player's state listener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

public class CaseDetailHeaderCaseViewHolder extends BaseViewHolder<BaseMerchantCase> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.img_play)
    ImageView imgPlay;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.ll_address)
    LinearLayout llAddress;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.img_address)
    ImageView imgAddress;
    @BindView(R2.id.bottom_layout)
    View bottomLayout;
    @BindView(R2.id.fl_marks)
    FlowLayout flMarks;
    @BindView(R2.id.iv_wave)
    AnimationImageView ivWave;
    @BindView(R2.id.fl_wave)
    FrameLayout flWave;

    /**
     * Written only in the video branch of setViewData. It is read by onImgPlayClicked.
     */
    private String videoPath;

    private int coverWidth;
    private int coverHeight;
    private int itemHeight;

    public CaseDetailHeaderCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_detail_header_case___mh, parent, false));
    }

    private CaseDetailHeaderCaseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Cover width is the screen width minus 104 dp (52 plus 26 on each side). For example, a
        // 1080 px screen at density 3 gives 1080 - 312 = 768 px.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 52+26*2);
        // The crop height uses a 16:10 ratio, so a 768 px width gives 480.
        coverHeight = Math.round(coverWidth * 10 / 16f);
        // Row height is 275/271 of the cover width, so 768 gives round(779.3) = 779.
        itemHeight = Math.round(coverWidth * 275 / 271f);
        view.getLayoutParams().height = itemHeight;
        coverLayout.getLayoutParams().width = coverWidth;
    }

    @Override
    protected void setViewData(Context context, BaseMerchantCase item, int position, int viewType) {
        if (item == null) {
            return;
        }
        String coverPath;
        // If either the media or its video is missing, the card falls back to the plain cover
        // image.
        if (item.getVideoMedia() != null && item.getVideoMedia().getVideo() != null) {
            coverPath = item.getVideoMedia().getVideo().getCoverPath();
            videoPath = item.getVideoMedia().getVideo().getVideoPath();
            videoPlayer.setVisibility(View.VISIBLE);
            flWave.setVisibility(View.VISIBLE);
            // Brings the icon and the player volume in line with the shared volume state before
            // any playback.
            changeWaveIcon();
            videoPlayer.setSource(Uri.parse(videoPath));
            // State codes work as follows: -1 and 0 show the cover and play button, 1 to 3 hide
            // them, and 4 either restarts playback or shows them again depending on the current
            // video's mode. Any other code only refreshes the wave icon.
            videoPlayer.setOnStateChangeListener(state -> {
                changeWaveIcon();
                switch (state) {
                    case -1:
                    case 0:
                        imgPlay.setVisibility(View.VISIBLE);
                        ivCover.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        imgPlay.setVisibility(View.GONE);
                        ivCover.setVisibility(View.GONE);
                        break;
                    case 4:
                        // playback finished: replay unless in full screen mode
                        if (ListVideoPlayerManager.getCurrentVideo() != null
                                && ListVideoPlayerManager.getCurrentVideo()
                                .getCurrentMode() == 1001) {
                            ivCover.setVisibility(View.VISIBLE);
                            imgPlay.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayer.startVideo();
                            ivCover.setVisibility(View.GONE);
                            imgPlay.setVisibility(View.GONE);
                        }
                        break;
                }
            });
        } else {
            // With no video, the player and mute toggle are hidden and the plain cover is shown in
            // their place.
            flWave.setVisibility(View.GONE);
            imgPlay.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            coverPath = item.getCoverPath();
        }

        // Both branches arrive here with coverPath set, so the crop uses the 16:10 size whether
        // the source is the video still or the case cover.
        String imagePath = ImagePath.buildPath(coverPath)
                .width(coverWidth)
                .height(coverHeight)
                .cropPath();
        Glide.with(context)
                .load(imagePath)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        // The bottom block hides only when title, marks and price are all empty. If any one of
        // them is present, the title and marks are still set even if they are empty.
        if (CommonUtil.isEmpty(item.getTitle()) && CommonUtil.isCollectionEmpty(item.getMarks())
                && CommonUtil.isEmpty(item.getReferencePriceStr())) {
            bottomLayout.setVisibility(View.GONE);
        } else {

            if (!CommonUtil.isEmpty(item.getReferencePriceStr())) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(item.getReferencePriceStr());
            } else {
                tvPrice.setVisibility(View.GONE);
            }
            bottomLayout.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
            setMarksView(item);
        }
        // Runs whichever way the bottom block went, because the address line has its own empty
        // check.
        setAddressView(item);
    }

    private void setMarksView(BaseMerchantCase item) {
        CommonViewValueUtil.setMarksView(getContext(),
                flMarks,
                item.getMarks(),
                R.layout.item_case_detail_header_case__mark___mh);

    }

    private void setAddressView(BaseMerchantCase item) {
        String address = item.getAddress();
        // The shoot day is formatted with the pattern yyyyMMdd, or becomes null when it is unset.
        String shootTime = item.getShootDay() != null ? item.getShootDay()
                .toString("yyyyMMdd") : null;
        if (CommonUtil.isEmpty(address) && CommonUtil.isEmpty(shootTime)) {
            llAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            // With only a shoot day, the location icon is hidden. With an address, the icon shows,
            // and the day follows after a space when both exist.
            if (TextUtils.isEmpty(address)) {
                imgAddress.setVisibility(View.GONE);
                tvAddress.setText(shootTime);
            } else if (TextUtils.isEmpty(shootTime)) {
                imgAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(address);
            } else {
                imgAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(address + " " + shootTime);
            }
        }
    }

    @OnClick(R2.id.img_play)
    public void onImgPlayClicked() {
        // Does nothing until a case with a video has been bound.
        if (CommonUtil.isEmpty(videoPath)) {
            return;
        }
        // Off Wi-Fi, playback waits for the user to confirm the mobile-data dialog. The confirm
        // handler also sets the player's visibility and source again before starting.
        if (!CommonUtil.isWifi(getContext())) {
            ListVideoVisibleTracker.show4GDialog(getContext(), v -> {
                HljViewTracker.fireViewClickEvent(v);
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setSource(Uri.parse(videoPath));
                videoPlayer.startVideo();
            });
        } else {
            videoPlayer.startVideo();
        }
    }

    private void changeWaveIcon(){
        // State 0 means muted. This method only applies the current state to the icon and volume,
        // without changing it; onFlWaveClicked is the one that flips it.
        if (MediaManager.INSTANCE().getCurrentVolState() == 0) {
            ivWave.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE().setVolumeMin();
        } else {
            ivWave.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE().setVolumeMax();
        }
    }

    @OnClick(R2.id.fl_wave)
    public void onFlWaveClicked() {
        // Flips the shared state between 0 and 1 and applies the matching icon and volume at once.
        // Because the state lives in MediaManager, every later changeWaveIcon call, in any holder,
        // reads the new value.
        if (MediaManager.INSTANCE().getCurrentVolState() == 0) {
            MediaManager.INSTANCE().setCurrentVolState(1);
            ivWave.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE().setVolumeMax();
        } else {
            MediaManager.INSTANCE().setCurrentVolState(0);
            ivWave.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE().setVolumeMin();
        }
    }
}
