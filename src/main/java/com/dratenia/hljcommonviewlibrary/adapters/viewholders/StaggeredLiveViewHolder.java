/*
 * Binds one live-stream card in a staggered grid. setViewData loads a square logo and a cropped
 * cover through Glide, fills in the name, title, mark and watch count, and picks the status badge
 * from the item's status code. When the item has a video path, the embedded ListVideoPlayer is
 * shown, set to repeat and given the source. startVideo then attaches a state listener that swaps
 * the cover image in and out as the player changes state. The tracker overrides hand itemView, the
 * tag name and a map carrying cpmSource to BaseTrackerViewHolder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.live.IWorkLive;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 瀑布流直播布局
 */

public class StaggeredLiveViewHolder extends BaseTrackerViewHolder<IWorkLive> {
    /**
     * Returned unchanged by tagName() for the view tracker.
     */
    protected String tagName;
    /**
     * Put under the key cpm_source in every map built by otherDataExtra.
     */
    protected String cpmSource;
    /**
     * Cover target size in pixels. It is used both in the crop path and in Glide's override, so
     * the decoded bitmap has the size the crop URL asks for.
     */
    protected int imageWidth;
    protected int imageHeight;
    protected int logoSize; //logo大小，正方形


    @BindView(R.id.video_player)
    public ListVideoPlayer videoPlayer;
    @BindView(R.id.img_cover)
    public ImageView imgCover;
    @BindView(R.id.tv_status_cn)
    TextView tvStatusCn;
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * Returned as-is by childDataExtra for every position.
     */
    private Map<String, Object> extMap;
    /**
     * Only the value 1 lets setViewData show the follow marker.
     */
    private int fromType;

    /**
     * Protected, so it can only be reached from subclasses or this package. It passes null as the
     * item view to the base class.
     */
    protected StaggeredLiveViewHolder() {
        super(null);
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return tagName;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context, IWorkLive data, int position, int itemType) {
        // A new map is built on each call, so changing one item's extras never touches another's.
        Map<String, Object> extData = new HashMap<>();
        extData.put("cpm_source", cpmSource);
        return extData;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context, IWorkLive data, int position, int itemType) {
        return extMap;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context context, IWorkLive data, int position, int viewType) {
        // The logo is requested as a logoSize by logoSize crop.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getLogo())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .into(ivLogo);
        tvName.setText(data.getName());
        // Both the placeholder and the error drawable are the empty-image icon, so a failed cover
        // load looks the same as one still in progress.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().override(imageWidth, imageHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(data.getTitle());

        //视频
        String videoPath = data.getVideoPath();
        // Without a video path the player is hidden and only the cover shows. With one, the clip
        // loops because repeat is set before the source.
        if (!CommonUtil.isEmpty(videoPath)) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setRepeat(true);
            videoPlayer.setSource(Uri.parse(videoPath));
        } else {
            videoPlayer.setVisibility(View.GONE);
        }

        String liveMark = data.getLiveMark();
        tvMark.setText(liveMark);
        tvMark.setVisibility(CommonUtil.isEmpty(liveMark) ? View.GONE : View.VISIBLE);
        // Runs on every bind, after the source is set, so the listener it installs refers to this
        // holder's current cover and player.
        startVideo();
        // Status 1 shows the live badge with the bare watch count. Status 2 shows the preview
        // badge and forces the cover visible. Any other value hides the badge and appends a
        // suffix, so "120" is shown as "120观看".
        if (data.getStatus() == 1) {
            tvStatusCn.setText("直播中");
            tvStatusCn.setBackgroundResource(R.drawable.sp_r2_tl_bl_gradient_primary_2_ff5b6a);
            tvStatusCn.setVisibility(View.VISIBLE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_rb_alpha_50_black);
            tvWatch.setText(data.getWatchCount());
        } else if (data.getStatus() == 2) {

            tvStatusCn.setText("预热中");
            tvStatusCn.setBackgroundResource(R.drawable.sp_r2_tl_bl_10b733);
            tvStatusCn.setVisibility(View.VISIBLE);
            imgCover.setVisibility(View.VISIBLE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_rb_alpha_50_black);
            tvWatch.setText(data.getWatchCount());
        } else {
            tvStatusCn.setText("回放");
            tvStatusCn.setVisibility(View.GONE);
            tvWatch.setBackgroundResource(R.drawable.sp_r2_alpha_50_black);
            tvWatch.setText(data.getWatchCount() + "观看");
        }
        // The follow marker needs both a collected item and fromType 1; either one alone hides it.
        if (data.isCollect() && fromType == 1) {
            tvFollow.setVisibility(View.VISIBLE);
        } else {
            tvFollow.setVisibility(View.GONE);
        }
    }

    private void startVideo() {
        // Turns off the player's controller so the card shows only the video surface.
        videoPlayer.setHasController(false);
        videoPlayer.setOnStateChangeListener(newState -> {
            switch (newState) {
                // States 1, 2 and 3 hide the cover (INVISIBLE keeps its space) so the video shows
                // through.
                case 1:
                case 2:
                case 3:
                    imgCover.setVisibility(View.INVISIBLE);
                    break;
                // States -1 and 0 bring the cover back and hide the shared list controller.
                case -1:
                case 0:
                    imgCover.setVisibility(View.VISIBLE);
                    ListVideoPlayerManager.hideController();
                    break;
                // State 4 restarts playback right away and shows the cover again until one of
                // states 1 to 3 hides it.
                case 4:
                    videoPlayer.startVideo();
                    imgCover.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

}
