/*
 * Supplies the pages of a ViewPager that shows a case's media, each page either an image or a
 * video with a cover, play button and progress bar. setData provides the media list together with
 * a cover width and a height for each position. instantiateItem then inflates a page, attaches a
 * holder in the view tag, tags the page for view tracking and binds the media. Holders listen to
 * the player's state changes to switch the cover and play button, and poll the shared MediaManager
 * to move the seek bar. destroyItem and the activity's destroy event both call onDestroy, which
 * stops that polling.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CaseDetailHeaderMediasAdapter extends PagerAdapter {


    private Context context;
    private List<BaseMedia> medias;
    private int coverWidth;
    /**
     * The cover height for each page, indexed by position; it needs an entry for every position in
     * medias, or binding a page throws.
     */
    private int[] coverHeights;

    private OnItemClickListener<BaseMedia> onItemClickListener;

    public CaseDetailHeaderMediasAdapter(Context context) {
        this.context = context;
    }

    public List<BaseMedia> getData() {
        return medias;
    }

    /**
     * Replaces the data and calls notifyDataSetChanged; because getItemPosition returns
     * POSITION_NONE, every page is rebuilt.
     */
    public void setData(List<BaseMedia> medias, int coverWidth, int[] coverHeights) {
        this.medias = medias;
        this.coverWidth = coverWidth;
        this.coverHeights = coverHeights;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<BaseMedia> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(medias);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The holder stored in the tag by instantiateItem is looked up here so its timer and
        // lifecycle observer are released together with the page.
        container.removeView((View) object);
        Object holder = ((View) object).getTag();
        if (holder instanceof WorkDetailTopMediaItemViewHolder) {
            ((WorkDetailTopMediaItemViewHolder) holder).onDestroy();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with the container as root attaches the new layout and returns the container,
        // so the page is taken as the container's last child.
        View.inflate(container.getContext(), R.layout.case_detail_header_media_item___mh, container);
        View view =container.getChildAt(container.getChildCount()-1);
        WorkDetailTopMediaItemViewHolder viewHolder = (WorkDetailTopMediaItemViewHolder) view.getTag();
        // A holder is created only when the view has no tag, and it is stored there so destroyItem
        // can find it.
        if(viewHolder==null) {
            viewHolder=new WorkDetailTopMediaItemViewHolder(view);
            view.setTag(viewHolder);
        }
        // Tracking extras carry the cover path only when it is non-empty.
        HashMap<String, Object> extraHashMap = new HashMap<>();
        BaseMedia media = medias.get(position);
        String path = media.getCoverPath();
        if (!TextUtils.isEmpty(path)) {
            extraHashMap.put("path", path);
        }
        HljVTTagger.buildTagger(viewHolder.itemView)
                .dataType("Photo")
                .tagName("example_top_photo")
                .addChildDataExtra(extraHashMap)
                .tag();
        viewHolder.setView(media, position);
        // The page view itself is the key object, which is what isViewFromObject compares against.
        return view;
    }

    public class WorkDetailTopMediaItemViewHolder extends BaseViewHolder<BaseMedia> implements LifecycleObserver, ListVideoPlayer.OnStateChangeListener {

        @BindView(R2.id.iv_cover)
        ImageView ivCover;
        @BindView(R2.id.iv_play)
        ImageView ivPlay;
        @BindView(R2.id.video_player)
        ListVideoPlayer videoPlayer;
        @BindView(R2.id.seek_bar)
        SeekBar seekBar;
        private Subscription intervalSub;

        WorkDetailTopMediaItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Observing the activity lifecycle lets onDestroy run when the activity is destroyed,
            // even for pages that destroyItem never removed.
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getLifecycle()
                        .addObserver(this);
            }
            // The tracking click event fires every time, but the item listener is reached only
            // when HljMerchantHome.isCustomer() is true.
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), getItem());
                }
            });
        }

        @Override
        public void OnStateChange(int state) {
            // changeWaveIcon only sets MediaManager's volume to maximum, so every state change
            // does that first.
            changeWaveIcon();
            switch (state) {
                case -1:
                case 0:
                    ivCover.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ivCover.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ivCover.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                    MediaManager.INSTANCE()
                            .setVolumeMax();
                    break;
                case 2:
                    ivCover.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                    seekBar.setVisibility(View.VISIBLE);
                    MediaManager.INSTANCE()
                            .setVolumeMax();
                    break;
                case 4:
                    if (ListVideoPlayerManager.getCurrentVideo() != null && ListVideoPlayerManager.getCurrentVideo()
                            .getCurrentMode() == 1001) {
                        ivCover.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        videoPlayer.startVideo();
                        ivCover.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);

                    }
                    break;
            }
        }

        /**
         * Cancels any earlier subscription first, so each holder runs at most one progress timer.
         * The timer then ticks every 500 ms on the main thread.
         */
        void intervalPlay() {
            CommonUtil.unSubscribeSubs(intervalSub);
            intervalSub = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (seekBar == null) {
                                return;
                            }
                            // Position and duration come from the shared MediaManager, not from
                            // this page's player.
                            int playPer = MediaManager.INSTANCE()
                                    .getCurrentPosition();
                            long total = MediaManager.INSTANCE()
                                    .getDuration();
                            // Skips the update while the duration is still zero, which would
                            // otherwise divide by zero.
                            if (total == 0) {
                                return;
                            }
                            // Progress is a percentage; for example, position 15000 with duration
                            // 60000 gives 1500000 / 60000 = 25.
                            long progress = (playPer * 100) / total;
                            seekBar.setProgress((int) (progress));
                            request(1);
                        }
                    });
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Called both by destroyItem and by the lifecycle event, so it stops the timer and
            // also deregisters the observer.
            CommonUtil.unSubscribeSubs(intervalSub);
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getLifecycle()
                        .removeObserver(this);
            }
        }

        @Override
        protected void setViewData(Context mContext, BaseMedia model, int position, int subPosition) {
            // A null model leaves the page's views as inflated.
            if (model == null) {
                return;
            }
            String coverPath = null;
            String videoPath = null;
            // Type 2 with a video uses the video's cover and source; type 1 with an image uses the
            // image path. Any other case leaves both paths null.
            if (model.getType() == 2 && model.getVideo() != null) {
                // Uses a 3:4 threshold: with coverWidth 300 the limit is 400, so a height of 400
                // or more fits the video inside the frame, while a shorter one crops it to fill.
                if (coverHeights[position] >= Math.round(coverWidth * 4.0f / 3.0f)) {
                    videoPlayer.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER);
                } else {
                    videoPlayer.setScaleType(ListVideoPlayer.ScaleType.CENTER_CROP);
                }
                changeWaveIcon();
                BaseVideo baseVideo = model.getVideo();
                coverPath = baseVideo.getCoverPath();
                videoPath = baseVideo.getVideoPath();
                videoPlayer.setOnStateChangeListener(this);
            } else if (model.getType() == 1 && model.getImage() != null) {
                coverPath = model.getImage()
                        .getImagePath();
            }
            // Without a video path, all the video controls are hidden. Otherwise the progress
            // timer starts and the play button shows, and playback starts at once only when isWifi
            // allows it.
            if (CommonUtil.isEmpty(videoPath)) {
                ivPlay.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
            } else {
                intervalPlay();
                changeWaveIcon();
                ivPlay.setVisibility(View.VISIBLE);
                if (isWifi()) {
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.setSource(Uri.parse(videoPath));
                    videoPlayer.startVideo();
                    seekBar.setVisibility(View.VISIBLE);
                    seekBar.setProgress(0);
                } else {
                    videoPlayer.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                }
            }

            // The cover is requested at exactly coverWidth by coverHeights[position], with a
            // placeholder shown until it loads.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(coverPath)
                            .width(coverWidth)
                            .height(coverHeights[position])
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .override(coverWidth, coverHeights[position]))
                    .into(ivCover);
        }

        private void changeWaveIcon() {
            MediaManager.INSTANCE()
                    .setVolumeMax();
        }

        @OnClick(R2.id.iv_play)
        void onPlayVideo(View view) {
            // Acts only on type 2 media, reading its video, and does nothing when the video path
            // is empty.
            BaseMedia model = getItem();
            if (model != null && model.getType() == 2) {
                BaseVideo baseVideo = model.getVideo();
                if (CommonUtil.isEmpty(baseVideo.getVideoPath())) {
                    return;
                }
                // On Wi-Fi the source is set and playback starts at once; on mobile data the user
                // confirms first, and then the source is set and playback starts.
                if (isWifi()) {
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.setSource(Uri.parse(baseVideo.getVideoPath()));
                    videoPlayer.startVideo();
                    seekBar.setVisibility(View.VISIBLE);
                    seekBar.setProgress(0);
                } else {
                    ListVideoVisibleTracker.show4GDialog(view.getContext(), v1 -> {
                        HljViewTracker.fireViewClickEvent(v1);
                        videoPlayer.setVisibility(View.VISIBLE);
                        videoPlayer.setSource(Uri.parse(baseVideo.getVideoPath()));
                        videoPlayer.startVideo();
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setProgress(0);
                    });
                }
            }
        }
    }

    // True on Wi-Fi, or when playback over mobile data has been allowed.
    private boolean isWifi() {
        return CommonUtil.isWifi(context) || ListVideoVisibleTracker.is4GPlay();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting POSITION_NONE makes the pager discard and recreate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view == object;
    }

}
