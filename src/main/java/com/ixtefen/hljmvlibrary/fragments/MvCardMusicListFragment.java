/*
 * Shows a four-column, paged grid of music tracks for a mark id and mould id, previews the tapped
 * track with one MediaPlayer, and publishes the chosen path on the RxBus. Loading runs in two
 * stages: onActivityCreated calls onRefresh for page 1, whose result replaces the shared list and
 * then starts initPagination, which appends later pages to the same list. Tapping an item checks
 * it alone, clears the adapter's echo path and hands the item to playMusic, which rebuilds the
 * player for a new path and records currentMusicPath. The done button stops playback, posts that
 * path and asks the listener to dismiss; the player is also released on back, hide, view
 * destruction and destroy.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.adapters.MvMusicAdapter;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.event.RxMvMusicEvent;
import com.ixtefen.hljmvlibrary.models.MvMusic;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * pc 封面 音乐选择
 */
public class MvCardMusicListFragment extends RefreshFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView>, MvMusicAdapter.OnItemClickListener {
    @BindView(R2.id.recyclerView)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    /**
     * First-page request; it is unsubscribed before each new load and in onDestroyView, so only
     * the latest request delivers results.
     */
    private HljHttpSubscriber refreshSubscriber;
    private HljHttpSubscriber pageSubscriber;
    private Unbinder unbinder;
    private MvMusicAdapter adapter;
    /**
     * List handed to the adapter in initWidget; both loaders change it in place and then notify
     * the adapter.
     */
    private List<MvMusic> musics;
    private long markId;
    /**
     * Path of a previously chosen track. It stays null unless a non-empty "echo" argument was
     * given, and it is re-applied to the adapter after every page load.
     */
    private String echoPath;
    private long mouldId;

    /**
     * Stores the ids in the arguments. The echo path is stored only when non-empty, so a blank
     * value leaves echoPath null in onCreate.
     */
    public static MvCardMusicListFragment newInstance(long markId, long mouldId, String echo) {
        MvCardMusicListFragment musicFragment = new MvCardMusicListFragment();
        Bundle args = new Bundle();
        args.putLong("markId", markId);
        args.putLong("mouldId", mouldId);
        if (!TextUtils.isEmpty(echo)) {
            args.putString("echo", echo);
        }
        musicFragment.setArguments(args);
        return musicFragment;
    }

    private OnMusicFragmentDismissListener onMusicFragmentDismissListener;

    public void setOnMusicFragmentDismiss(OnMusicFragmentDismissListener onMusicFragmentDismissListener) {
        this.onMusicFragmentDismissListener = onMusicFragmentDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing ids default to 0 and are sent as such with every music request.
            markId = getArguments().getLong("markId", 0);
            if (!TextUtils.isEmpty(getArguments().getString("echo"))) {
                echoPath = getArguments().getString("echo");
            }
            mouldId = getArguments().getLong("mouldId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mv_music_choose_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initWidget();
        return view;
    }

    /**
     * Path recorded by playMusic for the last tapped track. The next tap's path is compared
     * against it, and onConfirm posts it. It is null until a track with a playable path is tapped.
     */
    private String currentMusicPath;

    /**
     * Picks the item's m3u8 address when it has one, else its mp3. When no player exists or the
     * path differs from currentMusicPath, a new player is prepared with the spinner showing;
     * otherwise the same player toggles between pause and start.
     */
    private void playMusic(MvMusic mvMusic) {
        if (mvMusic == null) {
            return;
        }
        String path;
        if (TextUtils.isEmpty(mvMusic.getM3u8Path())) {
            //mp3地址
            path = mvMusic.getMp3();
        } else {
            //m3u8播放地址
            path = mvMusic.getM3u8Path();
        }

        if (!CommonUtil.isEmpty(path)) {
            if (mPlayer == null || !path.equals(currentMusicPath)) {
                // stopPlaying releases and nulls the old player, so mediaPlayerPrepare builds a
                // fresh one here. It also hides the spinner, which is why the spinner is shown
                // again after it.
                stopPlaying();
                progressBar.setVisibility(View.VISIBLE);
                mediaPlayerPrepare(path);
            } else {
                //音乐正在播放中，暂停播放
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    //音乐暂停了，开始播放
                    mPlayer.start();
                }
            }
            currentMusicPath = mvMusic.getMp3();
        } else {
            // No playable address: whatever is playing is stopped, and currentMusicPath keeps its
            // previous value.
            stopPlaying();
        }
    }

    @Override
    public void onHiddenScreen() {
        stopPlaying();
        super.onHiddenScreen();
    }

    /**
     * Hides the spinner, then stops, releases and nulls the player, so the next playMusic builds a
     * new one. A second call does nothing further. The progressBar null check matters after
     * onDestroyView, where ButterKnife's unbind clears the bound views.
     */
    public void stopPlaying() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    private MediaPlayer mPlayer;

    /**
     * Resets an existing player or creates one, sets the listeners and the source, then prepares
     * asynchronously. Playback starts in onPrepared, not here.
     */
    private void mediaPlayerPrepare(String musicPath) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            mPlayer.reset();
        }
        try {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation finished: the spinner is hidden and playback starts unless it is
                    // already running.
                    progressBar.setVisibility(View.GONE);
                    if (!mPlayer.isPlaying()) {
                        mPlayer.start();
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false tells MediaPlayer the error was not handled, so it goes on
                    // to call the completion listener, which is empty here.
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

            mPlayer.setDataSource(musicPath);
            // prepareAsync returns at once; the spinner stays visible until onPrepared or onError
            // hides it.
            mPlayer.prepareAsync();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException ex) {
            // On a bad source the player is released and dropped, and the next tap builds a new
            // one.
            mPlayer.release();
            mPlayer = null;
            progressBar.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }


    private View footerView;
    private View endView;
    private View loadView;

    /**
     * Sets up the paging indicators, the empty shared list, a four-column vertical grid with
     * spacing, and the adapter with this fragment as its click listener. The refresh listener is
     * registered, but the mode is DISABLED, so pulling the list does not refresh it.
     */
    private void initWidget() {
        footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        // endView and loadView are passed to PaginationTool in initPagination as its end-of-list
        // and loading indicators.
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);

        musics = new ArrayList<>();
        recyclerView.setOnRefreshListener(this);
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The column count of 4 must match the modulo 4 arithmetic in ListItemDecoration.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.getRefreshableView()
                .setLayoutManager(layoutManager);
        //item修饰
        ListItemDecoration listItemDecoration = new ListItemDecoration(getContext());
        recyclerView.getRefreshableView().addItemDecoration(listItemDecoration);
        adapter = new MvMusicAdapter(getContext(), musics);
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        // With no item animator, check-state changes redraw items directly instead of animating
        // them.
        recyclerView.getRefreshableView().setItemAnimator(null);
        adapter.setOnItemClickListener(this);
    }

    //关闭
    @OnClick(R2.id.iv_back)
    void onBack() {
        // Closes without posting a choice: playback stops and only the dismiss listener is told.
        stopPlaying();
        if (onMusicFragmentDismissListener != null) {
            onMusicFragmentDismissListener.onMusicFragmentDismiss();
        }
    }

    /**
     * 选择音乐并关闭页面
     */
    @OnClick(R2.id.tv_done)
    void onConfirm() {
        // Playback stops before the post. The event carries currentMusicPath, which is null if
        // nothing playable was tapped; RxMvMusicEvent's getter turns that into an empty string.
        stopPlaying();
        RxBus.getDefault().post(new RxMvMusicEvent(currentMusicPath));
        if (onMusicFragmentDismissListener != null) {
            onMusicFragmentDismissListener.onMusicFragmentDismiss();
        }
    }

    @Override
    public void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial load: a null refreshView makes onRefresh pass the page's progress bar to the
        // subscriber as its loading indicator.
        onRefresh(null);
    }

    @Override
    public void refresh(Object... objs) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Drops any in-flight first-page request before starting a new one.
        CommonUtil.unSubscribeSubs(refreshSubscriber);
        //初始化第一页
        Observable<HljHttpData<List<MvMusic>>> musicObservable = MvApi.getMvMusic(1, markId, mouldId);
        refreshSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setContentView(recyclerView)
                .setPullToRefreshBase(recyclerView)
                .setEmptyView(emptyView)
                .setProgressBar(refreshView == null ? progressBar : null)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MvMusic>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MvMusic>> moulds) {
                        // Page 1 replaces the list. On an empty or null page the list stays
                        // cleared and the empty view is shown.
                        musics.clear();
                        List<MvMusic> musicList = moulds.getData();
                        if (musicList != null && musicList.size() > 0) {
                            musics.clear();
                            musics.addAll(musicList);
                            emptyView.hideEmptyView();
                            adapter.notifyDataSetChanged();
                            // A passed-in echo path takes priority. Only without one is the first
                            // item pre-checked, and only when it is flagged default.
                            if (!TextUtils.isEmpty(echoPath)) {
                                adapter.setEchoPath(echoPath);
                            } else if (musicList.get(0) != null && musicList.get(0).isDefault()) {
                                musicList.get(0).setCheck(true);
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            emptyView.showEmptyView();
                        }
                        // Paging starts only after page 1 arrives and uses the server's hasNext
                        // flag; each load replaces the previous paging subscription.
                        initPagination(moulds.isHasNext());
                    }
                })
                .build();
        musicObservable.subscribe(refreshSubscriber);
    }

    /***网络请求相关***/

    private void initPagination(boolean hasNext) {
        // Builds a paging observable on the grid's scrolling through PaginationTool. onNextPage
        // forwards the requested page number with the same ids, and each page that arrives is
        // appended.
        CommonUtil.unSubscribeSubs(pageSubscriber);
        Observable<HljHttpData<List<MvMusic>>> musicObservable = PaginationTool
                .buildPagingObservable(recyclerView.getRefreshableView(), hasNext
                        , new PagingListener<HljHttpData<List<MvMusic>>>() {
                            @Override
                            public Observable<HljHttpData<List<MvMusic>>> onNextPage(int page) {
                                return MvApi.getMvMusic(page, markId, mouldId);
                            }
                        })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());
        pageSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MvMusic>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MvMusic>> httpData) {
                        if (httpData != null && httpData.getData() != null) {
                            List<MvMusic> musics = httpData.getData();
                            // Inserts start at the old list size: with 20 items and a 20-item
                            // page, the range inserted is 20 to 39. The local musics shadows the
                            // field, so the field is reached through the outer-class reference.
                            int positionStart = MvCardMusicListFragment.this.musics.size();
                            MvCardMusicListFragment.this.musics.addAll(musics);
                            adapter.notifyItemRangeInserted(positionStart, musics.size());
                            // The echo path is re-applied to the adapter after each appended page.
                            if (!TextUtils.isEmpty(echoPath)) {
                                adapter.setEchoPath(echoPath);
                            }
                        }
                    }
                })
                .build();
        // Requests run on the io scheduler and results arrive on the main thread, where the list
        // and adapter are changed.
        musicObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSubscriber);
    }

    @Override
    public void onDestroyView() {
        // Playback stops while the views are still bound. Then the views are unbound and both
        // requests are unsubscribed, so their onNext callbacks no longer reach the released views.
        stopPlaying();
        if (unbinder != null) {
            unbinder.unbind();
        }
        CommonUtil.unSubscribeSubs(refreshSubscriber, pageSubscriber);
        super.onDestroyView();
    }

    public interface OnMusicFragmentDismissListener {
        void onMusicFragmentDismiss();
    }

    @Override
    public void itemClick(int position) {
        // Tapping the already-checked item does nothing. Otherwise only the tapped item is
        // checked, the adapter's echo path is set to an empty string, and the item is passed to
        // playMusic.
        if (musics.get(position).isCheck())
            return;
        for (int i = 0; i < musics.size(); i++) {
            if (i == position) {
                musics.get(i).setCheck(true);
            } else {
                musics.get(i).setCheck(false);
            }
        }
        adapter.setEchoPath("");
        playMusic(musics.get(position));
    }

    /**
     * 列表item修饰
     */
    public class ListItemDecoration extends RecyclerView.ItemDecoration {
        //上下左右的间距
        private int top;
        private int bottom;
        private int left;
        private int right;

        /**
         * All four gaps are 4dp converted to pixels for the given context.
         */
        public ListItemDecoration(Context context) {
            top = CommonUtil.dp2px(context, 4);
            bottom = CommonUtil.dp2px(context, 4);
            left = CommonUtil.dp2px(context, 4);
            right = CommonUtil.dp2px(context, 4);

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // For four columns, the first column (position % 4 == 0) gets a full left gap and a
            // half right gap, the last column the reverse, and middle columns half on both sides.
            // With 4dp this gives 4dp outer edges, and each pair of neighbours adds 2dp + 2dp, so
            // every inner gap is 4dp.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition % 4 == 0) {
                outRect.left = left;
                outRect.right = right / 2;
            } else if ((childAdapterPosition + 1) % 4 == 0) {
                outRect.left = left / 2;
                outRect.right = right;
            } else {
                outRect.left = left / 2;
                outRect.right = right / 2;
            }
            // Only the first row (positions 0 to 3) gets a top gap. Every item gets the bottom
            // gap, so rows end up 4dp apart.
            if (parent.getChildAdapterPosition(view) / 4 == 0) {
                outRect.top = top;
            } else {
                outRect.top = 0;
            }

            outRect.bottom = this.bottom;

        }
    }
}
