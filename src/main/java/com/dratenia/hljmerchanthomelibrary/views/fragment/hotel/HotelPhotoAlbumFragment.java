/*
 * Shows a hotel's photo album as a two-column grid, with a tab indicator that stays in step with
 * the scroll position. The hotel id and optional mark id come from the arguments in onCreate,
 * onCreateView binds the views and sets up the grid, and onActivityCreated starts the first load.
 * Each response first has its hall and menu lists saved into two shared photo caches keyed by TAG,
 * and only then reaches the adapter and the tabs. Tapping a tab scrolls the grid to that group,
 * and scrolling the grid selects the matching tab.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelPhotoAlbumAdapter;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPhotoAlbum;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelHallPhoto;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelMenuPhoto;
import com.dratenia.hljmerchanthomelibrary.util.hotel.HotelHallPhotosObbUtil;
import com.dratenia.hljmerchanthomelibrary.util.hotel.HotelMenuPhotosObbUtil;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

public class HotelPhotoAlbumFragment extends RefreshFragment {

    /**
     * Set once, when the class loads, from the server clock and shared by every instance; it is
     * the cache key for both photo caches, which each load clears and refills.
     */
    public static final long TAG = HljTimeUtils.getServerCurrentTimeMillis();

    /**
     * A mark id above 0 makes the first, non-refresh load jump to that mark's tab; 0 disables the
     * jump.
     */
    public static HotelPhotoAlbumFragment newInstance(long id, long markId) {
        HotelPhotoAlbumFragment fragment = new HotelPhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putLong("mark_id", markId);
        fragment.setArguments(args);
        return fragment;
    }

    private long id;
    private long markId;
    private Unbinder unbinder;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private GridLayoutManager layoutManager;
    private HotelPhotoAlbumAdapter adapter;
    /**
     * Tab marks from the latest album: a tab's position is its index here, and a mark's id is the
     * adapter group it scrolls to.
     */
    private List<BaseMark> marks;
    private HljHttpSubscriber loadSub;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
    }

    private void initValue() {
        // Without arguments, id and markId stay 0, so no initial tab jump happens.
        if (getArguments() != null) {
            id = getArguments().getLong("id", 0);
            markId = getArguments().getLong("mark_id", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_hotel_photo_album_layout___mh,
                container,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        initWidget();
        return rootView;
    }

    private void initWidget() {
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // A tap on the network error view reloads with the progress bar, while pull-to-refresh
        // reloads without it.
        emptyView.setNetworkErrorClickListener(() -> initLoad(false));
        recyclerView.setOnRefreshListener(refreshView -> initLoad(true));

        indicator.setTabViewId(R.layout.menu_round_tab_widget___cm);
        indicator.setOnTabChangeListener(this::onTabScroll);

        RecyclerView recyclerView = this.recyclerView.getRefreshableView();
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // View types 1, 2 and 4 take one of the two spans, so two of them share a row; every other
        // type fills the whole width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This reads the adapter field. It is set before the layout manager lays out any
                // rows, because layout only starts once the adapter is attached.
                int type = adapter.getItemViewType(position);
                if (type == 1 ||
                        type == 2 ||
                        type == 4) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Context context = parent.getContext();
                int itemPadding = CommonUtil.dp2px(context, 4);
                int padding = CommonUtil.dp2px(context, 16);
                int bottomPadding = CommonUtil.dp2px(context, 8);
                int position = parent.getChildAdapterPosition(view);
                int type = parent.getAdapter()
                        .getItemViewType(position);
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // For half-width cells the outer edge gets 16dp and the inner edge 4dp, so
                // neighbouring columns sit 8dp apart with an 8dp gap below; full-width rows get no
                // offsets.
                if (type == 1 ||
                        type == 2 ||
                        type == 4) {
                    outRect.left = params.getSpanIndex() == 0 ? padding : itemPadding;
                    outRect.right = params.getSpanIndex() == 0 ? itemPadding : padding;
                    outRect.bottom = bottomPadding;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HotelPhotoAlbumAdapter();
        adapter.setMerchantId(id);
        recyclerView.setAdapter(adapter);
        // Every scroll step re-selects the tab for the group now at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onScrollTabChange(recyclerView);
            }
        });

    }

    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after the views exist, and shows the progress bar.
        initLoad(false);
    }

    /**
     * Both caches are cleared and any earlier request is cancelled before a new one starts, so a
     * late older response cannot overwrite the new data. The subscriber drives the empty view, the
     * pull-to-refresh state and the content view.
     */
    private void initLoad(boolean isRefresh) {
        HotelHallPhotosObbUtil.INSTANCE.onClear(TAG);
        HotelMenuPhotosObbUtil.INSTANCE.onClear(TAG);
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HotelPhotoAlbum>() {
                    @Override
                    public void onNext(HotelPhotoAlbum hotelPhotoAlbum) {
                        setPhotoAlbum(isRefresh, hotelPhotoAlbum);
                    }
                })
                .setEmptyView(emptyView)
                .setPullToRefreshBase(recyclerView)
                .setContentView(recyclerView)
                .setProgressBar(isRefresh ? null : progressBar)
                .build();
        HotelApi.getHotelAllData(id)
                .doOnNext(albumHljHttpData -> {
                    if (albumHljHttpData != null) {
                        List<HotelHallPhoto> halls = albumHljHttpData.getListHall();
                        HljHttpData<List<HotelHallPhoto>> hallPhotoHljHttpData = new HljHttpData<>();
                        hallPhotoHljHttpData.setData(halls);
                        hallPhotoHljHttpData.setPageCount(1);
                        hallPhotoHljHttpData.setTotalCount(CommonUtil.getCollectionSize(halls));
                        HotelHallPhotosObbUtil.INSTANCE.savePhotosDataToCache(
                                TAG,
                                1,
                                hallPhotoHljHttpData);
                        List<HotelMenuPhoto> menus = albumHljHttpData.getListMenu();
                        HljHttpData<List<HotelMenuPhoto>> menuPhotoHljHttpData = new HljHttpData<>();
                        menuPhotoHljHttpData.setData(menus);
                        menuPhotoHljHttpData.setPageCount(1);
                        menuPhotoHljHttpData.setTotalCount(CommonUtil.getCollectionSize(menus));
                        HotelMenuPhotosObbUtil.INSTANCE.savePhotosDataToCache(
                                TAG,
                                1,
                                menuPhotoHljHttpData);
                    }
                })
                .subscribe(loadSub);
    }

    /**
     * The indicator is shown only when the album has marks. The adapter's group state is reset
     * before the new album is set, and a pull-to-refresh does not repeat the jump to markId.
     */
    private void setPhotoAlbum(boolean isRefresh, HotelPhotoAlbum hotelPhotoAlbum) {
        marks = hotelPhotoAlbum.getTabMarks();
        if (CommonUtil.getCollectionSize(marks) > 0) {
            indicator.setPagerAdapter(marks);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        adapter.resetGroup();
        adapter.setHotelPhotoAlbum(hotelPhotoAlbum);
        if (!isRefresh && markId > 0) {
            onTabScroll(getRealIndex(markId));
        }
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    @Override
    public void onShowScreen() {
        // While the page is on screen, videos may autoplay on mobile data and the list is tracked
        // for video visibility; onHiddenScreen undoes each of these steps.
        ListVideoVisibleTracker.setIs4GPlay(true);
        ListVideoVisibleTracker.setScreenView(recyclerView);
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    @Override
    public void onHiddenScreen() {
        ListVideoVisibleTracker.reset4GPlay();
        ListVideoVisibleTracker.removeScreenView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    /**
     * Returns the index of the first mark whose id matches, or 0 when nothing matches or there are
     * no marks. For example, mark ids [1, 3, 5] and markId 5 give 2, while markId 4 gives 0.
     */
    private int getRealIndex(long markId) {
        if (CommonUtil.isCollectionEmpty(marks)) {
            return 0;
        } else {
            int index = 0;

            for (BaseMark mark : marks) {
                if (mark.getId() == markId) {
                    index = marks.indexOf(mark);
                    break;
                }
            }
            return index;
        }
    }

    /**
     * Takes the group of the first visible child and treats group indexes of 2 and above as mark
     * ids, capped at 7, then finds that mark's tab; anything below 2 selects tab 0. For example,
     * group 9 looks up mark 7, and if mark 7 is absent getRealIndex falls back to tab 0.
     */
    private void onScrollTabChange(RecyclerView recyclerView) {
        View view = recyclerView.getChildAt(0);
        int viewHolderIndex = recyclerView.getChildAdapterPosition(view);
        int groupIndex = adapter.getGroupIndex(viewHolderIndex);
        if (groupIndex >= 7) {
            indicator.setCurrentItem(getRealIndex(7));
        } else if (groupIndex >= 6) {
            indicator.setCurrentItem(getRealIndex(6));
        } else if (groupIndex >= 5) {
            indicator.setCurrentItem(getRealIndex(5));
        } else if (groupIndex >= 4) {
            indicator.setCurrentItem(getRealIndex(4));
        } else if (groupIndex >= 3) {
            indicator.setCurrentItem(getRealIndex(3));
        } else if (groupIndex >= 2) {
            indicator.setCurrentItem(getRealIndex(2));
        } else {
            indicator.setCurrentItem(0);
        }
    }

    /**
     * Looks up the mark id at the tapped position. Only ids 1 to 7 get a group offset; any other
     * id, or a negative offset, leaves scrollIndex below 0 and nothing scrolls.
     */
    private void onTabScroll(int position) {
        if (CommonUtil.isCollectionEmpty(marks)) {
            return;
        }
        int scrollIndex = -1;
        int markId = (int) marks.get(position)
                .getId();
        switch (markId) {
            case 1:
                scrollIndex = adapter.getGroupOffset(1);
                break;
            case 2:
                scrollIndex = adapter.getGroupOffset(2);
                break;
            case 3:
                scrollIndex = adapter.getGroupOffset(3);
                break;
            case 4:
                scrollIndex = adapter.getGroupOffset(4);
                break;
            case 5:
                scrollIndex = adapter.getGroupOffset(5);
                break;
            case 6:
                scrollIndex = adapter.getGroupOffset(6);
                break;
            case 7:
                scrollIndex = adapter.getGroupOffset(7);
                break;
        }
        if (scrollIndex >= 0) {
            // Videos are released and any fling is stopped, so the jump places the group's first
            // item at the top (offset 0) and a running fling cannot carry it further.
            ListVideoPlayerManager.releaseAllVideos();
            recyclerView.getRefreshableView()
                    .stopScroll();
            layoutManager.scrollToPositionWithOffset(scrollIndex, 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and the pending load is cancelled, so no response can reach the
        // released views.
        super.onDestroyView();
        unbinder.unbind();
        CommonUtil.unSubscribeSubs(loadSub);
    }
}
