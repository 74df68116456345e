/*
 * Shows a merchant's story videos as a vertical, top-snapping list. The first page comes from the
 * fragment arguments, and further pages are fetched from the server as the user scrolls. Arguments
 * are read in onCreate and views are built in onCreateView. The video list, the merchant and the
 * paging and follow subscriptions are shared state that onDestroyView releases. Tapping a video
 * scrolls it to the top before playback starts, and scrolling cross-fades each item's cover view.
 * Overscrolling past the end sends the host activity to the merchant home, and a follow bar lets a
 * customer follow the merchant once.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.dratenia.hljcommonlibrary.flat_model.MerchantVideo;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljDialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.MerchantStoryListAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryListViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantStoryActivity;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchantStoryVideoListFragment extends RefreshFragment {

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    OverScrollRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.btn_scroll_top)
    ImageButton btnScrollTop;
    @BindView(R2.id.img_logo)
    RoundedImageView imgLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.ll_merchant)
    LinearLayout llMerchant;
    private MerchantStoryListAdapter storyListAdapter;
    /**
     * Initial videos from the arguments, with later pages appended by the paging subscriber.
     * Paging only starts when this list is non-empty, so it is never null while pages arrive.
     */
    private List<MerchantVideo> videoList;
    private Merchant merchant;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null after
     * that.
     */
    Unbinder unbinder;
    private HljHttpSubscriber pageSub;
    private Subscription followSubscription;
    /**
     * Height of one list item plus 16dp of spacing, computed in initValue. It is used for the list
     * height and as the cover fade distance.
     */
    private int itemHeight;
    /**
     * Footer inflated without a parent; its loading and no-more hint children are handed to the
     * pagination tool as its load and end views.
     */
    private View footerView;
    private View endView;
    private View loadView;
    private LinearLayoutManager manager;
    /**
     * Target position and pending flag for the second step of smoothMoveToPosition, consumed when
     * the list next becomes idle.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Pages loaded so far. It starts at 1 for the page that came in the arguments and is raised
     * once for each page the paging subscriber receives, even an empty one.
     */
    private int loadedPage = 1;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the merchant again here so the tracked id does not depend on initValue having run;
        // with no merchant the id is 0.
        if (getArguments() != null){
            merchant = getArguments().getParcelable("merchant");
        }
        VTMetaData vtMetaData = new VTMetaData();
        vtMetaData.setDataType("Merchant");
        vtMetaData.setDataId(getMerchantId());
        return vtMetaData;
    }

    /**
     * Packs the first page of videos, the total page count and the merchant into the arguments.
     * The keys must stay in step with initValue, initWidget and pageTrackData, which read them
     * back.
     */
    public static MerchantStoryVideoListFragment newInstance(
            ArrayList<MerchantVideo> list,
            Merchant merchant,
            int pageCount) {
        MerchantStoryVideoListFragment fragment = new MerchantStoryVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("video_list", list);
        bundle.putInt("page_count", pageCount);
        bundle.putParcelable("merchant", merchant);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
    }

    /**
     * Falls back to 0 when no merchant was passed; both tracking and the paging request use this
     * id.
     */
    private long getMerchantId(){
        return merchant == null? 0 : merchant.getId();
    }

    private void initValue() {
        if (getArguments() != null) {
            videoList = getArguments().getParcelableArrayList("video_list");
            merchant = getArguments().getParcelable("merchant");
        }
        // Example: a holder height of 600px plus 16dp (48px at density 3) gives 648px.
        itemHeight = MerchantStoryListViewHolder.getHeight(getContext()) + CommonUtil.dp2px(
                getContext(),
                16);
        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.hlj_foot_no_more___cm, null, false);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_story_video_list___mh,
                container,
                false);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        unbinder = ButterKnife.bind(this, view);
        initWidget();
        return view;
    }

    private void initWidget() {
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // The space left for a video is the screen height minus 55dp, the status bar and one item.
        // Example: a 2340px screen, 55dp = 165px at density 3, a 72px status bar and a 648px item
        // give 1455px.
        int listHeight = CommonUtil.getDeviceSize(getContext()).y - CommonUtil.dp2px(getContext(),
                55) - HljBaseActivity.getStatusBarHeight(getContext()) - itemHeight;
        storyListAdapter = new MerchantStoryListAdapter(getContext(), listHeight);
        storyListAdapter.setOnVideoClickListener(new MerchantStoryListViewHolder.OnVideoClickListener() {

            @Override
            public void onVideoClickPlay(
                    final ListVideoPlayer videoPlayer, int position) {
                if (videoPlayer == null) {
                    return;
                }
                // Scrolls the tapped item to the top, then starts playback only after
                // ViewConfiguration's default scroll delay. A player whose state is 2 is left
                // alone.
                if (videoPlayer.getCurrentState() != 2) {
                    smoothMoveToPosition(recyclerView.getOverscrollView(), position);
                    videoPlayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoPlayer.startVideo();
                        }
                    }, ViewConfiguration.getScrollDefaultDelay());
                }
            }


        });

        // Snaps the item nearest the top edge into place when scrolling settles, so one video sits
        // at the top at a time.
        new GravitySnapHelper(Gravity.TOP).attachToRecyclerView(recyclerView.getOverscrollView());
        recyclerView.setDirection(OverscrollContainer.OverscrollDirection.Vertical);
        recyclerView.setOverAble(true);
        recyclerView.setNeedFindLast(true);
        // Overscrolling past the last item leaves for the merchant home. The cast requires the
        // host to be MerchantStoryActivity, and with no activity attached nothing happens.
        recyclerView.setOnLoadListener(new OverscrollContainer.OnLoadListener() {
            @Override
            public void onLoad() {
                MerchantStoryActivity activity = (MerchantStoryActivity) getActivity();
                if (activity != null) {
                    activity.goMerchantHome();
                }
            }
        });

        recyclerView.getOverscrollView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Second step of smoothMoveToPosition. A target that was below the visible
                        // items has now been scrolled into view, so once scrolling stops the move
                        // is repeated to bring its top to the list's top. The flag is cleared
                        // first so this runs once.
                        if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                            mShouldScroll = false;
                            smoothMoveToPosition(recyclerView, mToPosition);
                        }
                    }

                    @Override
                    public void onScrolled(
                            RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Each scroll step recomputes the cover fade of the two top items.
                        MerchantStoryVideoListFragment.this.onVideoScrolled(recyclerView, dx, dy);
                    }
                });
        recyclerView.getOverscrollView().setLayoutManager(manager);
        recyclerView.getOverscrollView().setAdapter(storyListAdapter);
        // Styles the empty state with a fixed background color and white hint text.
        emptyView.getEmptyViewHintView()
                .setBackgroundColor(Color.parseColor("#242321"));
        emptyView.getTvEmptyHint()
                .setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        // With no initial videos only the empty view shows; the merchant bar and paging are never
        // set up, so no further pages are requested.
        if (CommonUtil.isCollectionEmpty(videoList)) {
            emptyView.showEmptyView();
        } else {
            emptyView.hideEmptyView();
            setMerchant();
            storyListAdapter.setVideoList(videoList);
            storyListAdapter.notifyDataSetChanged();
            // The first page came in through the arguments, so paging continues after the last
            // page loaded (page 1 at first) with the given page count. Paging only starts when the
            // initial list is non-empty.
            initPagination(loadedPage, getArguments() != null ? getArguments().getInt("page_count") : 0);
        }

    }


    /**
     * Scrolls so the item at position ends with its top at the list's top, choosing by the visible
     * range first..last. If the item is above that range, it does a plain smooth scroll. If it is
     * inside the range, it scrolls by that child's top offset; for example, with items 3..5
     * visible and position 4, it uses child index 1's top. If it is below the range, a smooth
     * scroll only brings the item into view, so the position is saved for the idle handler to
     * finish.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(
                mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            // Guards the child index in case the attached children do not match the computed
            // range.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition)
                        .getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    private void setMerchant() {
        // The follow bar is only for a known merchant not yet followed; otherwise it is hidden and
        // no logo is loaded.
        if (merchant == null || merchant.isCollected()) {
            llMerchant.setVisibility(View.GONE);
            return;
        }
        llMerchant.setVisibility(View.VISIBLE);
        // The logo is requested cropped to the 44dp display size, with a placeholder until it
        // loads.
        int size = CommonUtil.dp2px(getContext(), 44);
        Glide.with(imgLogo)
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(size)
                        .height(size)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgLogo);
        tvName.setText(merchant.getName());
        tvFollow.setText(
                merchant.isCollected() ? R.string.label_followed___cm : R.string.label_follow1___cm);

    }

    @OnClick(R2.id.tv_follow)
    void onFollow() {
        // Guards apply in this order: only customers, only a merchant not yet followed, and only
        // after the login and binding check passes. A request is never sent while a previous
        // follow request is still subscribed, so repeated taps send one request.
        if(!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null || merchant.isCollected()) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (followSubscription != null && !followSubscription.isUnsubscribed()) {
            return;
        }
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // On success the local followed flag is flipped rather than read from the
                // response.
                merchant.setCollected(!merchant.isCollected());
                if (merchant.isCollected()) {
                    llMerchant.setVisibility(View.GONE);
                    // Hides the bar and broadcasts the new followed state to RxBus listeners. The
                    // first-follow dialog is shown when HljDialogUtil reports a first collect;
                    // otherwise a toast is shown.
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.REFRESH_FOLLOW,
                                    merchant.isCollected()));
                    if (HljDialogUtil.isNewFirstCollect(getContext(), 6)) {
                        HljDialogUtil.showFirstCollectNoticeDialog(getContext(),
                                6);
                    } else {
                        ToastUtil.showCustomToast(getContext(),
                                R.string.hint_collect_complete2___mh);
                    }
                } else {
                    ToastUtil.showCustomToast(getContext(),
                            R.string.hint_discollect_complete2___mh);

                }
            }
        };
        HljHttpSubscriber httpSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(onNextListener)
                .build();
        // Kept so the in-flight check above and onDestroyView can see and cancel the request.
        followSubscription = CommonApi.postMerchantFollowObb(merchant.getId())
                .subscribe(httpSubscriber);
    }


    /**
     * Cross-fades cover views as items pass the top. With one child, its cover is fully opaque.
     * Otherwise the next item's cover alpha is its top divided by half an item height, capped at
     * 1, and the first item gets the rest. Example: itemHeight 648 gives h 324; a next top of 162
     * gives 0.5 for both, and at 0 the next cover is clear while the first is fully covered.
     */
    private void onVideoScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = recyclerView.getChildCount();
        if (count <= 0) {
            return;
        }
        if (count == 1) {
            setCoverAlpha(recyclerView.getLayoutManager()
                    .getChildAt(0), 1);
            return;
        }
        int h = itemHeight / 2;
        int firstPosition = manager.findFirstVisibleItemPosition();
        View firstItemView = manager.findViewByPosition(firstPosition);
        View endItemView = manager.findViewByPosition(firstPosition + 1);
        if (firstItemView != null && endItemView != null) {
            int top = endItemView.getTop();
            float alpha = top >= h ? 1.0f : Math.min(1.0f, top * 1.0f / h);
            setCoverAlpha(endItemView, alpha);
            setCoverAlpha(firstItemView, 1.0f - alpha);
        }

    }

    /**
     * Items without a view_cover child are left unchanged.
     */
    private void setCoverAlpha(View videoView, float alpha) {
        View coverView = videoView.findViewById(R.id.view_cover);
        if (coverView != null) {
            coverView.setAlpha(alpha);
        }
    }

    /**
     * Starts paging from currentPage with pageCount as the total. Any earlier paging subscription
     * is cancelled first so only one feeds the list.
     */
    private void initPagination(int currentPage, int pageCount) {
        if (pageSub != null && !pageSub.isUnsubscribed()) {
            pageSub.unsubscribe();
        }
        Observable<HljHttpMerchantData<ArrayList<MerchantVideo>>> observable = PaginationTool.buildPagingObservable(
                recyclerView.getOverscrollView(),
                pageCount,
                new PagingListener<HljHttpMerchantData<ArrayList<MerchantVideo>>>() {

                    @Override
                    public Observable<HljHttpMerchantData<ArrayList<MerchantVideo>>> onNextPage(
                            int page) {

                        // Each page is fetched for the current merchant id, which is 0 if none was
                        // passed.
                        return MerchantApi.getMerchantStoryVideo(getMerchantId(), page);
                    }
                })
                .setLoadView(loadView)
                .setCurrentPage(currentPage)
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpMerchantData<ArrayList<MerchantVideo>>>() {
                    @Override
                    public void onNext(HljHttpMerchantData<ArrayList<MerchantVideo>> data) {
                        // Every emission counts as a loaded page and hides the progress bar; null
                        // or empty pages add nothing.
                        loadedPage++;
                        progressBar.setVisibility(View.GONE);
                        if (data == null || CommonUtil.isCollectionEmpty(data.getData())) {
                            return;
                        }
                        // New videos go into both the fragment's list and the adapter.
                        videoList.addAll(data.getData());
                        storyListAdapter.addVideoList(data.getData());
                    }
                })
                .build();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);

    }

    /**
     * Opts into page tracking, which uses the metadata from pageTrackData.
     */
    @Override
    public boolean isTrackedPage() {
        return true;
    }

    @Override
    public void onShowScreen() {
        // Registers the list with the visible-video tracker while the page is on screen;
        // onHiddenScreen removes the same two registrations.
        ListVideoVisibleTracker.setScreenView(recyclerView);
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    @Override
    public void onHiddenScreen() {
        ListVideoVisibleTracker.removeScreenView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and the paging and follow requests are cancelled, so no callback
        // touches a released view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        CommonUtil.unSubscribeSubs(pageSub, followSubscription);
    }

    @Override
    public void refresh(Object... params) {

    }
}
