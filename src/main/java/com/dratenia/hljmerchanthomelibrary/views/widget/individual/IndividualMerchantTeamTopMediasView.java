/*
 * Shows a merchant's top media strip as a horizontally paged viewer. It prefers videos; when there
 * are none, it shows the first real photo; when there is neither, it shows an empty view. Callers
 * pass in the merchant, the first batch of videos and the total video count, then call
 * refreshData. Selecting a page near the end of the loaded list fetches the next page of videos,
 * ten at a time. When a video finishes playing, the pager advances to the next page. When the host
 * is a FragmentActivity, its lifecycle registers the pager with the video visibility tracker on
 * resume, removes it on pause, and cancels any pending page request on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.individual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ModelConvertUtil;
import com.dratenia.hljcommonlibrary.views.widgets.CustomViewPager;
import com.dratenia.hljcommonviewlibrary.adapters.ScrollPagerMediasAdapter;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

/**
 * Acts as its own item click and playback state listener for the pager adapter, and as a lifecycle
 * observer for its hosting activity.
 */
public class IndividualMerchantTeamTopMediasView extends FrameLayout implements LifecycleObserver,
        OnItemClickListener, ListVideoPlayer.OnStateChangeListener {

    @BindView(R2.id.view_media_empty)
    View viewMediaEmpty;
    @BindView(R2.id.vp_medias)
    CustomViewPager vpMedias;
    @BindView(R2.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R2.id.tv_image_count)
    TextView tvImageCount;

    /**
     * Must be set through setMerchant before refreshData or a page change runs, since hasImages
     * and the paging request read it without a null check.
     */
    private MerchantInfo merchant;
    private List<BaseVideo> videos;
    /**
     * Cover size in pixels passed to the adapter, fixed at construction from the device width.
     */
    private int coverWidth;
    private int coverHeight;

    /**
     * Total number of videos reported by the caller, used as the stop point for paging; it can
     * exceed the size of the videos list.
     */
    private int videoCount;
    /**
     * Last page of videos already loaded; refreshData treats the supplied list as page 1.
     */
    private int videoCurrentPage;
    private ScrollPagerMediasAdapter adapter;

    public IndividualMerchantTeamTopMediasView(Context context) {
        this(context, null);
    }

    public IndividualMerchantTeamTopMediasView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndividualMerchantTeamTopMediasView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(
                this,
                View.inflate(
                        context,
                        R.layout.layout_individual_merchant_team_top_medias___mh,
                        this));
        initValues();
        initViews();
        // Registration happens only for FragmentActivity contexts; in any other context the
        // resume, pause and destroy callbacks never fire, so the tracker is not updated and
        // pending requests are not cancelled.
        registerLifecycle();
    }

    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    private void initValues() {
        coverWidth = CommonUtil.getDeviceSize(getContext()).x;
        // Keeps a 375:260 aspect ratio, for example a 1080-pixel-wide screen gives round(1080 *
        // 260 / 375) = round(748.8) = 749.
        coverHeight = Math.round(coverWidth * 260f / 375f);
    }

    private void initViews() {
        vpMedias.setTouchable(false);
        vpMedias.setAdapter(adapter = initPagerAdapter());
        // Each page selection may trigger loading of the next batch of videos.
        vpMedias.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initPageVideos(position);
            }
        });
    }

    private ScrollPagerMediasAdapter initPagerAdapter() {
        return new ScrollPagerMediasAdapter.Builder(getContext()).setCoverWidth(coverWidth)
                .setCoverHeight(coverHeight)
                .setShowVideoSeekBar(false)
                .setImageMaskDrawable(ContextCompat.getDrawable(
                        getContext(),
                        R.color.colorBlackAlpha70))
                .setOnItemClickListener(this)
                .setOnStateChangeListener(this)
                .build();
    }

    @Override
    public void onItemClick(int dataPos, Object data) {
        // A tap on any page opens the same screen as the matching count label, chosen by whether
        // videos are present.
        if (hasVideos()) {
            onClickVideoCount();
        } else {
            onClickImageCount();
        }
    }

    @Override
    public void OnStateChange(int state) {
        switch (state) {
            // playback finished: move on to the next page, wrapping around to the first
            case 4:
                // Wraps around, for example with 3 loaded pages and current item 2, position
                // becomes 3, which is at least the count, so it resets to 0.
                int position = vpMedias.getCurrentItem() + 1;
                if (position >= adapter.getCount()) {
                    position = 0;
                }
                // Passing false jumps without the smooth scroll animation.
                vpMedias.setCurrentItem(position, false);
                break;
        }
    }

    public void setMerchant(MerchantInfo merchant) {
        this.merchant = merchant;
        // The merchant must not be null here, since setImageCount dereferences it directly.
        setImageCount(merchant);
    }

    public void setImageCount(MerchantInfo merchant) {
        if (merchant.getRealPhotosCount() > 0) {
            tvImageCount.setVisibility(VISIBLE);
            tvImageCount.setText(String.valueOf(merchant.getRealPhotosCount()));
        } else {
            tvImageCount.setVisibility(GONE);
        }
    }

    /**
     * Only stores the list; the pager does not change until refreshData is called.
     */
    public void setVideos(List<BaseVideo> videos) {
        this.videos = videos;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
        if (videoCount > 0) {
            tvVideoCount.setVisibility(VISIBLE);
            tvVideoCount.setText(String.valueOf(videoCount));
        } else {
            tvVideoCount.setVisibility(GONE);
        }
    }

    /**
     * Videos take priority over photos; when both lists are empty, checkIsNull has already swapped
     * in the empty view and nothing is loaded.
     */
    public void refreshData() {
        if (checkIsNull()) {
            return;
        }
        if (hasVideos()) {
            // Resets paging so the next request asks for page 2 after the supplied first batch.
            videoCurrentPage = 1;
            adapter.setMedias(ModelConvertUtil.convertToMedias(videos));
        } else if (hasImages()) {
            List<Photo> photos = merchant.getRealPhotos();
            // Only the first real photo is shown, not the whole photo list.
            adapter.setMedias(ModelConvertUtil.convertToMedias(photos.get(0)));
        }
    }

    private boolean checkIsNull() {
        // Besides returning the result, this toggles visibility so that exactly one of the empty
        // view and the pager is shown.
        boolean isNull = !hasVideos() && !hasImages();
        if (isNull) {
            viewMediaEmpty.setVisibility(VISIBLE);
            vpMedias.setVisibility(GONE);
        } else {
            viewMediaEmpty.setVisibility(GONE);
            vpMedias.setVisibility(VISIBLE);
        }
        return isNull;
    }

    private boolean hasVideos() {
        return !CommonUtil.isCollectionEmpty(videos);
    }

    private boolean hasImages() {
        return !CommonUtil.isCollectionEmpty(merchant.getRealPhotos());
    }

    /**
     * Loads more only while fewer items are loaded than videoCount and the selected page is within
     * three of the end; for example, with 10 loaded, videoCount 25 and position 7, 10 - 7 = 3 is
     * not more than 3, so page videoCurrentPage + 1 = 2 is requested.
     */
    private void initPageVideos(int position) {
        if (!hasVideos()) {
            return;
        }
        int count = adapter.getCount();
        if (count >= videoCount || count - position > 3) {
            return;
        }
        // Allows at most one page request in flight; a new one starts only after the previous
        // subscriber has been unsubscribed.
        if (pageVideosSub == null || pageVideosSub.isUnsubscribed()) {
            pageVideosSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<BaseVideo>>>() {
                        @Override
                        public void onNext(HljHttpData<List<BaseVideo>> data) {
                            // The page number advances only on a successful response, so a failed
                            // page is requested again on a later page selection.
                            videoCurrentPage++;
                            adapter.addMedias(ModelConvertUtil.convertToMedias(data.getData()));
                        }
                    })
                    .build();
            MerchantApi.getMerchantVideosObb(merchant.getId(), videoCurrentPage + 1, 10)
                    .subscribe(pageVideosSub);
        }
    }

    /**
     * Kept so a running request can be detected and cancelled in onDestroy.
     */
    private HljHttpSubscriber pageVideosSub;

    @OnClick(R2.id.tv_video_count)
    void onClickVideoCount() {
        // Non-customer users get no navigation from either the label or a page tap.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_story_activity")
                    .withLong("id", merchant.getId())
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.tv_image_count)
    void onClickImageCount() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_story_activity")
                    .withLong("id", merchant.getId())
                    .withInt("index", 1)
                    .navigation(getContext());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Lets the video tracker watch the pager only while the host is resumed; onPause undoes
        // this.
        ListVideoVisibleTracker.addScrollView(vpMedias);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        ListVideoVisibleTracker.removeScrollView(vpMedias);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels an unfinished paging request so its callback cannot touch the adapter after the
        // host is destroyed.
        CommonUtil.unSubscribeSubs(pageVideosSub);
    }

}
