/*
 * Extends the picture pager so that it shows both pictures and videos. initMedia loads the list
 * from the "medias" extra or from converted "images", drops every item whose type is not 1 or 2,
 * and sets the page count. getMedia maps each item to a PageMediaModel, and videos get their own
 * view type, bound by VideoPageViewHolder to a ListVideoPlayer. onResume registers the content
 * layout and pager with ListVideoVisibleTracker and onPause removes them, so the tracker only
 * watches this page while it is in front.
 */
package com.dratenia.hljvideolibrary.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ModelConvertUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.models.PageMediaModel;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.views.activities.PicsPageViewActivity;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.hljvideolibrary.utils.VideoUtil;

import java.util.Iterator;
import java.util.List;

@Route(path = "/video_lib/media_page_view_activity")
public class MediaPageViewActivity extends PicsPageViewActivity {
    /**
     * Filtered in place by initMedia, so positions passed to getMedia index the same list whose
     * size was given to setMediaCount.
     */
    public List<BaseMedia> medias;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMedia();
    }

    protected void initMedia() {
        // "medias" takes priority, and "images" is only converted when that extra is absent.
        medias = getIntent().getParcelableArrayListExtra("medias");
        if (medias == null) {
            medias = ModelConvertUtil.covertToMedias(getIntent().getParcelableArrayListExtra(
                    "images"));
        }
        if (!CommonUtil.isCollectionEmpty(medias)) {
            // Iterator.remove is used because removing through the list while iterating it would
            // throw ConcurrentModificationException.
            Iterator<BaseMedia> iterator = medias.iterator();
            while (iterator.hasNext()) {
                int type = iterator.next()
                        .getType();
                // 只保留图片和视频
                if (!(type == 2 || type == 1)) {
                    iterator.remove();
                }
            }
        }
        setMediaCount(CommonUtil.getCollectionSize(medias));
    }

    @Override
    public PageMediaModel getMedia(int position) {
        // Position must be below the count set in initMedia.
        BaseMedia media = medias.get(position);
        // Type 2 builds a video model whose image is the cover, with the video's path, size, mute
        // flag and progress; every other kept type becomes a picture-only model.
        if (media.getType() == 2) {
            return new PageMediaModel(media.getCoverPath(),
                    media.getVideo()
                            .getVideoPath(),
                    media.getVideo()
                            .getWidth(),
                    media.getVideo()
                            .getHeight(),
                    media.getVideo().getMute(),
                    media.getVideo()
                            .getProgress());
        } else {
            return new PageMediaModel(media.getCoverPath());
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // A new model is built on each call just to test isVideo.
        PageMediaModel media = getMedia(position);
        if (media.isVideo()) {
            // This value must match the check in getAdapterView, which routes it to the video
            // holder.
            return 1;
        } else {
            return super.getAdapterItemViewType(position);
        }
    }

    @Override
    public View getAdapterView(int position, View convertView, ViewGroup parent, int type) {
        if (type == 1) {
            return getAdapterVideoView(position, convertView, parent, type);
        } else {
            return super.getAdapterView(position, convertView, parent, type);
        }
    }

    public View getAdapterVideoView(int position, View convertView, ViewGroup parent, int type) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_page_item_view___video,
                            null,
                            false);
        }
        // The holder is cached in the view's tag, so findViewById runs only once per inflated
        // view.
        VideoPageViewHolder holder = (VideoPageViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new VideoPageViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Every call rebinds the holder, because convertView may have held another position.
        holder.setViewData(parent.getContext(), getMedia(position), position, type);
        return convertView;
    }

    @Override
    public int getAdapterViewTypeCount() {
        // Covers the picture type handled by the superclass plus the video type 1.
        return 2;
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (ListVideoPlayerManager.getCurrentVideo() != null && ListVideoPlayerManager
                .getCurrentVideo()
                .getCurrentMode() == 1001) {
            ListVideoPlayerManager.getCurrentVideo()
                    .exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, so the tracker drops this page's views whenever it
        // is paused.
        ListVideoVisibleTracker.removeScreenView(mContentLayout);
        ListVideoVisibleTracker.removeScrollView(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ListVideoVisibleTracker.setScreenView(mContentLayout);
        ListVideoVisibleTracker.addScrollView(mViewPager);
    }

    private class VideoPageViewHolder extends BaseViewHolder<PageMediaModel> {
        private ImageView ivCover;
        private ListVideoPlayer videoPlayer;
        private View rlVideo;
        private View ivPlay;
        /**
         * Screen width in pixels, used as the display width for both the video box and the cover
         * request.
         */
        int width;

        VideoPageViewHolder(View view) {
            super(view);
            rlVideo = view.findViewById(R.id.rl_video);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            ivPlay = view.findViewById(R.id.play);
            videoPlayer = (ListVideoPlayer) view.findViewById(R.id.video_player);
            width = CommonUtil.getDeviceSize(view.getContext()).x;
        }
        @Override
        protected void setViewData(Context mContext, final PageMediaModel data, int position, int viewType) {
            ivPlay.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
            // Scales the box to screen width while keeping the video's aspect ratio, e.g. a
            // 720×1280 video on a 1080-pixel screen gives 1280*1080/720 = 1920. Zero or negative
            // dimensions fall back to 300dp below.
            int height = data.getWidth() > 0 && data.getHeight() > 0 ? Math.round(data.getHeight() * width / data.getWidth()) : 0;
            if (height == 0) {
                height = CommonUtil.dp2px(itemView.getContext(), 300);
            }
            rlVideo.getLayoutParams().height = height;
            if (!TextUtils.isEmpty(data.getImagePath())) {
                // Glide's frame(0) takes the frame at time zero when the path resolves to a video,
                // and the request is sized to the box computed above.
                Glide.with(ivCover)
                        .load(ImagePath.buildPath(data.getImagePath())
                                .width(width)
                                .height(height)
                                .path())
                        .apply(new RequestOptions().frame(0))
                        .into(ivCover);
            }
            // The source is set only when a path exists.
            if (!TextUtils.isEmpty(data.getVideoPath())) {
                videoPlayer.setSource(Uri.parse(data.getVideoPath()));
            }
            videoPlayer.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER);
            videoPlayer.setHasController(true);
            videoPlayer.setSeekBarThumb(true);
            // The listener is replaced on each bind, so it always acts on the current data and
            // views. States 1 and 2 hide the cover and play button, apply the mute flag and show
            // the controller. State 4 hides the cover, shows the play button, hides the controller
            // and starts the video again. States -1 and 0 restore the cover and play button.
            videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
                @Override
                public void OnStateChange(int playState) {
                    switch (playState) {
                        case 1:
                        case 2:
                            ivCover.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.GONE);
                            // Volume is set on the shared MediaManager instance rather than on
                            // this player, with a mute flag of 1 giving minimum volume.
                            if(data.getMute() == 1) {
                                MediaManager.INSTANCE()
                                        .setVolumeMin();
                            } else {
                                MediaManager.INSTANCE()
                                        .setVolumeMax();
                            }
                            ListVideoPlayerManager.showController();
                            break;
                        case 4:
                            ivCover.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.VISIBLE);
                            ListVideoPlayerManager.hideController();
                            videoPlayer.startVideo();
                            break;
                        case -1:
                        case 0:
                            ivCover.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.VISIBLE);
                            ListVideoPlayerManager.hideController();
                            break;
                        default:
                            break;
                    }
                }
            });
            // Plays at once if the tracker already allows mobile-data playback or Wi-Fi is
            // connected. Otherwise a dialog is shown, and only its confirm click starts the video.
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (videoPlayer == null) {
                        return;
                    }
                    if (ListVideoVisibleTracker.is4GPlay() || VideoUtil.isWifiConnected(v.getContext())) {
                        videoPlayer.startVideo();
                    } else {
                        final Context context = v.getContext();
                        ListVideoVisibleTracker.show4GDialog(context,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HljViewTracker.fireViewClickEvent(v);
                                        videoPlayer.startVideo();
                                    }
                                });
                    }
                }
            });
        }
    }


}
