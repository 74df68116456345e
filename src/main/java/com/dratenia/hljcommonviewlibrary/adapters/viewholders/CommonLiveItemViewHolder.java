/*
 * Binds one live-stream entry to a card layout. The public constructor inflates the card and lets
 * ButterKnife fill the view fields. setViewData then loads the logo and cover through Glide, fills
 * the texts, attaches an optional looping video, and styles the status and watch labels by status
 * code. The image sizes, tag name and tracking source are protected fields that setViewData and
 * otherDataExtra read on every call, so they must be set before binding. startVideo runs after the
 * video source is set and hooks a state listener that toggles the cover image as playback changes
 * state.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.live.IWorkLive;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class CommonLiveItemViewHolder extends BaseTrackerViewHolder<IWorkLive> {
    /**
     * The annotations use R2 ids because ButterKnife needs compile-time constants, which library R
     * ids are not; the binding class resolves the same views through R ids.
     */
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
    @BindView(R2.id.tv_mark)
    TextView tvMark;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.rl_name)
    RelativeLayout rlName;
    @BindView(R2.id.card_view)
    public CardView cardView;
    /**
     * Cover size in pixels, passed both to the crop path and to Glide's override; logoSize is the
     * edge of the square logo crop.
     */
    protected int imageWidth;
    protected int imageHeight;
    protected int logoSize;
    protected String tagName;
    protected String cpmSource;

    /**
     * Passes no view to the base class and skips ButterKnife binding, so on this path the view
     * fields stay unset.
     */
    protected CommonLiveItemViewHolder() {
        super(null);
    }

    public CommonLiveItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_live_item___cv, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public View trackerView() {
        return itemView;
    }

    public String tagName() {
        // When tagName is empty by CommonUtil.isEmpty, the fixed tag "live_list_item" is used
        // instead.
        return !CommonUtil.isEmpty(tagName) ? tagName : "live_list_item";
    }


    @Override
    public Map<String, Object> otherDataExtra(
            Context context, IWorkLive entity, int position, int subPosition) {
        // Builds a fresh map on each call holding cpmSource under "cpm_source"; a null cpmSource
        // is stored as a null value, which HashMap accepts.
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("cpm_source", cpmSource);
        return extMap;
    }


    private Map<String, Object> extMap;

    @Override
    public Map<String, Object> childDataExtra(
            Context context, IWorkLive entity, int position, int subPosition) {
        return extMap;
    }

    @SuppressLint("SetTextI18n")
    protected void setViewData(Context mContext, IWorkLive live, int position, int viewType) {
        // The logo is cropped to a logoSize square and shows the avatar placeholder while loading;
        // unlike the cover below, it sets no error image.
        Glide.with(mContext)
                .load(ImagePath.buildPath(live.getLogo())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                .into(ivLogo);
        tvName.setText(live.getName());
        Glide.with(mContext)
                .load(ImagePath.buildPath(live.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().override(imageWidth, imageHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(live.getTitle());
        String videoPath = live.getVideoPath();
        // A video source is set only for a non-empty path, otherwise the player is hidden; the
        // startVideo listener is attached in both cases.
        if (!CommonUtil.isEmpty(videoPath)) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setRepeat(true);
            videoPlayer.setSource(Uri.parse(videoPath));

        } else {
            videoPlayer.setVisibility(View.GONE);
        }
        String liveMark = live.getLiveMark();
        tvMark.setText(liveMark);
        // An empty mark collapses the label with GONE, so it takes no layout space.
        tvMark.setVisibility(CommonUtil.isEmpty(liveMark) ? View.GONE : View.VISIBLE);
        startVideo();
        // Status 1 and 2 show a status badge and the bare watch count; any other status hides the
        // badge and appends a fixed suffix to the count. For example, status 3 with a count of 12
        // sets the badge to GONE and shows 12 followed by that suffix.
        if (live.getStatus() == 1) {
            tvStatusCn.setText(R.string.label_live_in___cv);
            tvStatusCn.setBackgroundResource(R.drawable.sp_r2_tl_bl_gradient_primary_2_ff5b6a);
            tvStatusCn.setVisibility(View.VISIBLE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_rb_alpha_50_black);
            tvWatch.setText(live.getWatchCount());
        } else if (live.getStatus() == 2) {
            tvStatusCn.setText(R.string.label_live_detail_not2___cv);
            tvStatusCn.setBackgroundResource(R.drawable.sp_r2_tl_bl_10b733);
            tvStatusCn.setVisibility(View.VISIBLE);
            // Only this branch forces the cover visible; for status 1 the cover's visibility is
            // left to the player's state listener.
            imgCover.setVisibility(View.VISIBLE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_rb_alpha_50_black);
            tvWatch.setText(live.getWatchCount());
        } else {
            tvStatusCn.setVisibility(View.GONE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_alpha_50_black);
            tvWatch.setText(live.getWatchCount() + "观看");
        }
    }

    private void startVideo() {
        videoPlayer.setHasController(false);
        // States other than -1 through 4 match no case and leave the cover as it is.
        videoPlayer.setOnStateChangeListener(state -> {
            switch (state) {
                // show the cover and hide the controller
                case -1:
                case 0:
                    imgCover.setVisibility(View.VISIBLE);
                    ListVideoPlayerManager.hideController();
                    break;
                // hide the cover while the video is loading or playing
                case 1:
                case 2:
                case 3:
                    imgCover.setVisibility(View.INVISIBLE);
                    break;
                // restart the video and show the cover
                case 4:
                    videoPlayer.startVideo();
                    imgCover.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }
}
