/*
 * Shows a vertically snapping list of MV template videos, starting at a given position, loads
 * further pages from the server as the user scrolls, and opens the video maker for the template at
 * the top of the list. newInstance packs the arguments; onViewCreated reads them in initValue,
 * then initWidget builds the list, snap helper and scroll listener, and starts pagination. The
 * scroll listener, smoothMoveToPosition and makeMv share mCurrentPosition, scrollState, mDy and
 * the pending-scroll pair mToPosition/mShouldScroll. The listener keeps these current,
 * smoothMoveToPosition sets the target, and makeMv uses them to either finish a snap or launch.
 * While scrolling, the covers on the top two visible items cross-fade by how far the second item
 * has risen.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.activities.VideoMakeActivity;
import com.ixtefen.hljmvlibrary.adapters.MvTemplatePreviewAdapter;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;
import com.ixtefen.hljmvlibrary.viewholder.MvTemplateListViewHolder;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MvTemplatePreviewFragment extends RefreshFragment {

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    OverScrollRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.btn_scroll_top)
    ImageButton btnScrollTop;
    @BindView(R2.id.make_tv)
    TextView makeTv;
    Unbinder unbinder;
    /**
     * Built in initWidget with a per-item height, and it receives both the initial list and each
     * later page.
     */
    private MvTemplatePreviewAdapter storyListAdapter;
    private LinearLayoutManager manager;

    private List<MvTemplateListBean> videoList;
    private long labelId;
    private boolean hasNext;
    private int currentPage;
    /**
     * Inflated once in initValue; endView and loadView are its children, which the paginator shows
     * for "no more" and "loading".
     */
    private View footerView;
    private View endView;
    private View loadView;
    /**
     * Paging subscription; initPagination cancels any earlier one and onDestroyView cancels it
     * too.
     */
    private HljHttpSubscriber pageSub;
    /**
     * Template item height plus 82dp; it is subtracted from the adapter's height and halved for
     * the cover fade in onVideoScrolled.
     */
    private int itemHeight;
    /**
     * Last state reported by onScrollStateChanged; makeMv and smoothMoveToPosition treat anything
     * but idle as still moving.
     */
    private int scrollState;
    private int mCurrentPosition;//most large percentage position
    /**
     * Target held while a scroll to an off-screen item runs, so the idle callback can align it
     * afterwards.
     */
    private int mToPosition;
    /**
     * Vertical delta of the most recent onScrolled frame only; positive means the content moved up
     * toward later items.
     */
    private int mDy;
    /**
     * Set only when the target lay after the last visible item; cleared by the next idle scroll
     * state.
     */
    private boolean mShouldScroll;

    private WeddingSiteMvParams mMvParams;

    public MvTemplatePreviewFragment() {
        // Required empty public constructor
    }

    /**
     * Keys here must match those read in initValue. The list is stored through a cast to
     * ArrayList, so callers must pass an ArrayList of Parcelable items.
     */
    public static MvTemplatePreviewFragment newInstance(
            List<MvTemplateListBean> videos, long labelId, int currentPage, boolean hasNext,
            int currentPosition, WeddingSiteMvParams mvParams) {
        MvTemplatePreviewFragment fragment = new MvTemplatePreviewFragment();
        Bundle args = new Bundle();
        args.putLong("label_id", labelId);
        args.putParcelableArrayList("video_list", (ArrayList<? extends Parcelable>) videos);
        args.putInt("current_page", currentPage);
        args.putParcelable("mvParams", mvParams);
        args.putInt("current_position", currentPosition);
        args.putBoolean("has_next", hasNext);
        fragment.setArguments(args);
        return fragment;
    }

    private void initValue() {
        // Without arguments the fields keep their defaults: a null list, page 0 and position 0.
        if (getArguments() != null) {
            videoList = getArguments().getParcelableArrayList("video_list");
            labelId = getArguments().getLong("label_id");
            currentPage = getArguments().getInt("current_page");
            hasNext = getArguments().getBoolean("has_next");
            mCurrentPosition = getArguments().getInt("current_position");
            mMvParams = getArguments().getParcelable("mvParams");
        }
        itemHeight = MvTemplateListViewHolder.getHeight(getContext()) + CommonUtil.dp2px(
                getContext(),
                82);
        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.hlj_foot_no_more___cm, null, false);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_mv_template_preview_layout,
                container,
                false);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initValue must run first because initWidget reads itemHeight, footerView, videoList and
        // mCurrentPosition. The tracker call with true only clears any tag on the make button.
        initValue();
        initWidget();
        initMessageTracker(true);
    }

    @OnClick(R2.id.make_tv)
    void makeMv() {
        // If the list is still moving by more than 20 px per frame, a tap finishes the snap
        // instead of launching. Moving down targets the next item and wraps to 0 past the end;
        // otherwise it returns to the current item. Example: with 5 items and mDy 35, position 3
        // goes to 4, and position 4 goes to 0.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE && Math.abs(mDy) > 20) {
            recyclerView.getOverscrollView()
                    .stopScroll();//当手指离开屏幕的时候scrollby数值也变为零,所以要停止Recycview的滑动
            int dy = 0;
            if (mDy > 20) {
                dy = mCurrentPosition + 1 < videoList.size() ? mCurrentPosition + 1 : 0;
            } else {
                dy = mCurrentPosition;
            }
            smoothMoveToPosition(recyclerView.getOverscrollView(), dy);
            return;
        }
        // Passes the current template's mould id and the wedding-site params to the maker screen.
        Intent intent = new Intent();
        intent.putExtra("arg_mould_id", videoList.get(mCurrentPosition)
                .getMouldId());
        intent.putExtra("arg_mv_params", mMvParams);
        intent.setClass(getContext(), VideoMakeActivity.class);
        startActivity(intent);
    }

    /**
     * With clear true it only removes the tag. Otherwise it tags the make button with the current
     * template's id and position; any exception, such as an out-of-range index on an empty list,
     * is caught and printed.
     */
    private void initMessageTracker(boolean clear) {
        if (clear) {
            HljVTTagger.buildTagger(makeTv)
                    .clear();
            return;
        }
        try {
            HljVTTagger.buildTagger(makeTv)
                    .tagName("to_create_mv_B")
                    .dataId(videoList.get(mCurrentPosition)
                            .getMouldId())
                    .atPosition(mCurrentPosition)
                    .dataType("Video")
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initWidget() {
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adapter height equals screen height minus 55dp, the status bar and itemHeight. Example:
        // 1920 px screen, 165 px for 55dp, 72 px status bar and a 600 px itemHeight give 1083.
        int height = CommonUtil.getDeviceSize(getContext()).y - CommonUtil.dp2px(getContext(), 55)
                - HljBaseActivity.getStatusBarHeight(getContext()) - itemHeight;

        storyListAdapter = new MvTemplatePreviewAdapter(getContext(), height);

        storyListAdapter.setOnItemClickListener(new MvTemplatePreviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ListVideoPlayer videoPlayer, int position) {
                // A tap on a video that isn't playing scrolls it to the top, then starts it after
                // the default scroll delay so playback begins once the scroll is under way.
                if (videoPlayer == null) {
                    return;
                }
                // 2 is the player's playing state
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
        // Snaps each settled scroll so an item's top edge lines up with the list top.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.TOP);
        snapHelper.attachToRecyclerView(recyclerView.getOverscrollView());
        recyclerView.setDirection(OverscrollContainer.OverscrollDirection.Vertical);
        recyclerView.setOverAble(true);
        recyclerView.setNeedFindLast(true);
        recyclerView.getOverscrollView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // A scroll to an off-screen target ends with that item merely on screen;
                        // on idle, a second smoothMoveToPosition call aligns it to the top. The
                        // first visible item then becomes current, and the button is tagged only
                        // when idle.
                        scrollState = newState;
                        if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            mShouldScroll = false;
                            smoothMoveToPosition(recyclerView, mToPosition);
                        }
                        mCurrentPosition = manager.findFirstVisibleItemPosition();
                        initMessageTracker(newState != RecyclerView.SCROLL_STATE_IDLE);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        onVideoScrolled(recyclerView, dx, dy);
                        mDy = dy;
                    }
                });

        recyclerView.getOverscrollView()
                .setLayoutManager(manager);
        recyclerView.getOverscrollView()
                .setAdapter(storyListAdapter);

        emptyView.getEmptyViewHintView()
                .setBackgroundColor(Color.parseColor("#242321"));
        emptyView.getTvEmptyHint()
                .setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        // Requests the starting position before the list is filled; the layout manager applies it
        // on the next layout.
        recyclerView.getOverscrollView()
                .scrollToPosition(mCurrentPosition);
        storyListAdapter.setFooterView(footerView);
        // An empty list shows the empty view and starts no pagination.
        if (CommonUtil.isCollectionEmpty(videoList)) {
            emptyView.showEmptyView();
        } else {
            emptyView.hideEmptyView();
            storyListAdapter.setVideoList(videoList);
            storyListAdapter.notifyDataSetChanged();
            initPagination();
        }
    }

    /**
     * Item positions before the first visible item use smoothScrollToPosition. Those on screen are
     * scrolled by their child's top offset so they land exactly at the top. Example: with items 2
     * to 4 visible, position 3 is child 1, and the list scrolls by that child's top. Items after
     * the last visible one are first brought on screen, then aligned by the idle callback.
     * mCurrentPosition takes the target at once in every case.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView
                .getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(远远超出屏幕范围)，则直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之間
            int movePosition = position - firstItem;
            // Guards the child index so getChildAt can't return null when the layout changed
            // between reads.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition)
                        .getTop();
                // smoothScrollBy 会首先动画滚动到顶部，然后再小滑动调整至位置
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置之后lastItem(远远超出屏幕范围)，则直接跳转
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            // 设置成执行顺滑滚动
            mShouldScroll = true;
        }
        mCurrentPosition = position;
        // Tags the button with the new position only when the list is idle, and clears the tag
        // otherwise.
        initMessageTracker(scrollState != RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Fades covers by the second visible item's top against half of itemHeight. Example: with
     * itemHeight 600 (half 300) and top2 150, factor is 0.5 and both covers are at 0.5. At top2 0,
     * the second item's cover is 0 and the first's is 1. At 300 or more, the values are reversed.
     */
    private void onVideoScrolled(RecyclerView view, int dx, int dy) {
        int num = view.getChildCount();
        if (num <= 0) {
            return;
        }
        // A single visible child gets a full cover and skips the pair lookup.
        if (num == 1) {
            setCoverAlpha(view.getLayoutManager()
                    .getChildAt(0), 1);
            return;
        }

        int half = itemHeight / 2;
        int pos = manager.findFirstVisibleItemPosition();
        View view1 = manager.findViewByPosition(pos);
        View view2 = manager.findViewByPosition(pos + 1);
        // Either view can be null during layout changes, so the frame is skipped.
        if (view1 == null || view2 == null) {
            return;
        }
        int top2 = view2.getTop();
        float factor = top2 >= half ? 1 : Math.min(1, top2 * 1.0f / half);

        setCoverAlpha(view2, factor);
        setCoverAlpha(view1, 1 - factor);
    }

    /**
     * Items without a cover view, such as the footer, are left unchanged because each lookup is
     * null-checked.
     */
    private void setCoverAlpha(View view, float alpha) {
        View viewCover = view.findViewById(R.id.view_cover);
        View textCover = view.findViewById(R.id.text_cover);
        if (viewCover != null) {
            viewCover.setAlpha(alpha);
        }
        if (textCover != null) {
            textCover.setAlpha(alpha);
        }
    }

    private void initPagination() {
        // Cancels a running subscription so only one paging stream appends to the list.
        if (pageSub != null && !pageSub.isUnsubscribed()) {
            pageSub.unsubscribe();
        }
        // Seeded with the argument-supplied currentPage and hasNext, so loading continues after
        // the pages the caller already had. Each requested page is recorded and fetched for
        // labelId.
        Observable<HljHttpData<List<MvTemplateListBean>>> pagingObservable = PaginationTool.buildPagingObservable(
                recyclerView.getOverscrollView(),
                hasNext,
                new PagingListener<HljHttpData<List<MvTemplateListBean>>>() {
                    @Override
                    public Observable<HljHttpData<List<MvTemplateListBean>>> onNextPage(int page) {
                        currentPage = page;
                        return MvApi.getMvTemplateVideos(page, labelId);
                    }
                })
                .setLoadView(loadView)
                .setCurrentPage(currentPage)
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MvTemplateListBean>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MvTemplateListBean>> data) {
                        // Appends to both videoList and the adapter so that list positions index
                        // both the same way; this keeps makeMv and the tracker reading the right
                        // template.
                        progressBar.setVisibility(View.GONE);
                        if (data != null && !CommonUtil.isCollectionEmpty(data.getData())) {
                            videoList.addAll(data.getData());
                            storyListAdapter.addVideoList(data.getData());
                        }
                        if (data != null) {
                            hasNext = data.isHasNext();
                        }
                    }
                })
                .build();

        pagingObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void refresh(Object... contents) {

    }


    @Override
    public void onShowScreen() {
        // Registers the list with the video visibility tracker while the screen is shown;
        // onHiddenScreen removes both registrations.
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
        // After unbinding, the paging subscription is cancelled so later pages can't reach the
        // cleared view fields.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        CommonUtil.unSubscribeSubs(pageSub);
    }
}
