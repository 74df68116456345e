/*
 * Loads one hall's details by the id given to newInstance and shows them in a single list that
 * cannot be pulled to refresh, filling a HotelHallAdapter with the merchant, the hall and that
 * merchant's menus. onCreate reads the id and builds the adapter; onActivityCreated sets up the
 * list and then starts the load through onRefresh. onRefresh chains the hall-detail request into a
 * menu request and merges both into a ResultZip, which the subscriber hands to the adapter and to
 * the optional OnDataLoadedListener. A scroll listener counts down a pixel budget to fire the
 * optional easy-chat trigger once. The request and the view bindings are released in
 * onDestroyView.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.adapters.GroupItemDecoration;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelHallAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HotelHallDetail;

import java.util.List;

public class HotelHallFragment extends RefreshFragment implements PullToRefreshBase
        .OnRefreshListener<RecyclerView> {

    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;

    private HotelHallAdapter adapter;
    private HljHttpSubscriber refreshSub;

    /**
     * Read from the "id" argument in onCreate; 0 when the argument is absent.
     */
    private long id;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private OnDataLoadedListener onDataLoadedListener;
    private OnEasyChatTriggerListener onEasyChatTriggerListener;

    public interface OnDataLoadedListener {
        void onDataLoaded(HotelHallDetail hotelHallDetail);
    }
    public interface OnEasyChatTriggerListener {
        void onEasyChatTrigger();
    }

    /**
     * The value is stored under "id", the key onCreate and pageTrackData read; it is what later
     * goes to getHotelHallDetailObb.
     */
    public static HotelHallFragment newInstance(long merchantId) {
        HotelHallFragment fragment = new HotelHallFragment();
        Bundle args = new Bundle();
        args.putLong("id", merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    @Override
    public VTMetaData pageTrackData() {
        // Reads the argument directly instead of the field, and falls back to the parent's data
        // when there are no arguments.
        if (getArguments() != null) {
            long id = getArguments().getLong("id", 0);
            return new VTMetaData(id, "Banquet");
        }
        return super.pageTrackData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getLong("id", 0);
        }
        // Built here rather than with the view, so getHall has an adapter to ask once onCreate has
        // run; initViews attaches it to the list.
        adapter = new HotelHallAdapter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.hlj_common_fragment_ptr_recycler_view_trans___cm,
                container,
                false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refresh(Object... param) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Starts the first load with no pull view; the subscriber still gets recyclerView as its
        // refresh view.
        onRefresh(null);
    }

    private void initViews() {
        // Without a context the list is left unconfigured and the adapter is never attached.
        if (getContext() == null) {
            return;
        }
        // Pull-to-refresh is off, so the only load is the one onActivityCreated starts.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.getRefreshableView()
                .setPadding(0, 0, 0, CommonUtil.dp2px(getContext(), 10));
        // Puts a 10dp gap between items, except at the positions the adapter reports through
        // getNoSpaceIndexs.
        recyclerView.getRefreshableView()
                .addItemDecoration(new GroupItemDecoration(CommonUtil.dp2px(getContext(),
                        10),
                        adapter.getNoSpaceIndexs()));
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        recyclerView.getRefreshableView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        onScrollListenerEayChat(dy);
                    }
                });

    }

    /**
     * Remaining scroll distance in pixels before the easy-chat trigger fires. Scrolls of dy 300,
     * 300 and 250 leave 500, 200 and then -50, so the trigger fires on the third; once the value
     * is at or below 0 it is never changed again. Upward scrolls (negative dy) add distance back
     * before that point.
     */
    private int scrollStartDelta = 800;

    private void onScrollListenerEayChat(int dy) {
        // With app type 2 the budget is never consumed, so the trigger never fires.
        if (CommonUtil.getAppType() == 2) {
            return;
        }
        // Fire the easy-chat trigger once, after the list has scrolled past the threshold
        if (scrollStartDelta > 0) {
            scrollStartDelta = scrollStartDelta - dy;
            if (scrollStartDelta <= 0 && onEasyChatTriggerListener != null) {
                onEasyChatTriggerListener.onEasyChatTrigger();
            }
        }
    }


    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A new request starts only when none exists or the last one has finished, so repeated
        // calls do not run overlapping loads.
        if (refreshSub == null || refreshSub.isUnsubscribed()) {
            refreshSub = getHttpSubscriber((SubscriberOnNextListener<ResultZip>) zip -> {
                HotelHallDetail hotelHallDetail = zip.getHotelHallDetail();
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.onDataLoaded(hotelHallDetail);
                }
                // The adapter gets all three parts from the same response; the menu list may be
                // null when the menu request failed.
                adapter.setMerchant(hotelHallDetail.getMerchant());
                adapter.setHall(hotelHallDetail.getHall());
                adapter.setHotelMenus(zip.hotelMenus);
            }, refreshView);
            // The menu request needs the merchant id from the hall detail, hence flatMap; it asks
            // for page 1 with 100 items. A failed menu request becomes a null list so the hall
            // still shows, while a failed hall request goes to the subscriber's error handling.
            MerchantApi.getHotelHallDetailObb(id)
                    .flatMap(detail -> HotelApi.getHotelMenuList(detail.getMerchant().getId(), 1, 100)
                            .map(HljHttpData::getData)
                            .onErrorReturn(e -> null)
                            .map(list -> new ResultZip(detail, list)))
                    .subscribe(refreshSub);
        }
    }

    /**
     * Pairs the hall detail with its menu list so a single onNext receives both.
     */
    class ResultZip {
        HotelHallDetail hotelHallDetail;
        List<HotelMenu> hotelMenus;

        public ResultZip(
                HotelHallDetail hotelHallDetail,
                List<HotelMenu> hotelMenus) {
            this.hotelHallDetail = hotelHallDetail;
            this.hotelMenus = hotelMenus;
        }

        public HotelHallDetail getHotelHallDetail() {
            // Hands back an empty detail instead of null, so the getMerchant and getHall calls in
            // onNext always have an object to call.
            if (hotelHallDetail == null) {
                hotelHallDetail = new HotelHallDetail();
            }
            return hotelHallDetail;
        }
    }

    /**
     * The progress bar is passed only when the list is not in a pull refresh, so a pull shows its
     * own indicator and not both.
     */
    private HljHttpSubscriber getHttpSubscriber(SubscriberOnNextListener<ResultZip> onNext,
            PullToRefreshBase<RecyclerView> refreshView) {
        return HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(onNext)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setPullToRefreshBase(refreshView)
                .setPullToRefreshBase(recyclerView)
                .setProgressBar(recyclerView.isRefreshing() ? null : progressBar)
                .build();
    }

    /**
     * Null when onCreate has not yet built the adapter; otherwise whatever hall the last load set.
     */
    public HotelHall getHall() {
        return adapter != null ? adapter.getHall() : null;
    }

    public void setOnDataLoadedListener(OnDataLoadedListener onDataLoadedListener) {
        this.onDataLoadedListener = onDataLoadedListener;
    }

    public void setOnEasyChatTriggerListener(OnEasyChatTriggerListener onEasyChatTriggerListener) {
        this.onEasyChatTriggerListener = onEasyChatTriggerListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling the request stops onNext from reaching the adapter and listeners after the
        // views are gone.
        CommonUtil.unSubscribeSubs(refreshSub);
    }
}
