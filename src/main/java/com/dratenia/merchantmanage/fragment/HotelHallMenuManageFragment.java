/*
 * Shows one tab of a merchant's hotel halls (type 0) or menus (any other type), filtered by a
 * subType code that onCreate turns into status and isPublished query values. loadData fetches page
 * 1 and fills the adapter through hallListener or menuListener. It also reports counts or notices
 * to the host through OnFragmentInteractionListener, then rebuilds pagination from the returned
 * page count. Row buttons route to editData, which posts a status change with a btn code, removes
 * the row on success and notifies the host or, via RxBus, other tabs. Pull to refresh and RxBus
 * events rerun loadData, the host Activity must implement the listener, and every request is
 * cancelled in onDestroyView.
 */
package com.dratenia.merchantmanage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.bridefen.mvp.BaseFragment;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.R2;
import com.dratenia.merchantmanage.adapter.HotelHallManageAdapter;
import com.dratenia.merchantmanage.adapter.HotelMenuManageAdapter;
import com.dratenia.merchantmanage.api.HotelManageApi;
import com.dratenia.merchantmanage.model.HotelHallMenuManageResult;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelHallMenuManageFragment extends BaseFragment implements PullToRefreshBase
        .OnRefreshListener<RecyclerView> {


    @BindView(R2.id.ptr_recycler_view)
    PullToRefreshVerticalRecyclerView ptrRecyclerView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    private HotelHallManageAdapter mHallManageAdapter;
    private HotelMenuManageAdapter mMenuManageAdapter;
    private OnFragmentInteractionListener mListener;
    private int type;// 0 为场地，1为餐饮
    private int subType; // 433：下架，434：待审核，435：未通过，455：已通过
    /**
     * Query filter set from subType in onCreate; null leaves it out of the request.
     */
    private Integer isPublished;
    /**
     * True only until the first refresh or RxBus reload, and never set back, so every later reload
     * runs without the progress bar.
     */
    private boolean showProgress = true;
    /**
     * Total from the latest page-1 response. In tabs 434 and 435, editData lowers it locally after
     * a removal and reports it, without a reload.
     */
    private int totalCount;
    /**
     * Query filter set from subType in onCreate; null leaves it out of the request.
     */
    private Integer status;
    /**
     * Rows of the most recent extra page, stored by the paging request and appended by pageSub's
     * listener.
     */
    private List<HotelHall> mHallList;
    private List<HotelMenu> mMenuList;
    /**
     * Children of the shared footer, handed to PaginationTool as its end and loading views.
     */
    private View endView;
    private View loadView;
    /**
     * initSub serves page 1, pageSub serves later pages, and editSub serves the single status
     * change allowed at a time.
     */
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber editSub;
    /**
     * Page-1 handlers replace the rows rather than append, keep the total, and restart pagination
     * from the new page count, so each reload drops the old paging chain.
     */
    private SubscriberOnNextListener<HotelHallMenuManageResult<HotelHall>> hallListener = result -> {
        mHallManageAdapter.setNewData(result.getData());
        totalCount = result.getTotalCount();
        initPagination(result.getPageCount());
    };
    private SubscriberOnNextListener<HotelHallMenuManageResult<HotelMenu>> menuListener = result -> {
        mMenuManageAdapter.setNewData(result.getData());
        totalCount = result.getTotalCount();
        initPagination(result.getPageCount());
    };

    public HotelHallMenuManageFragment() {
    }

    /**
     * type and subType travel in the arguments Bundle and are read back in onCreate.
     */
    public static HotelHallMenuManageFragment newInstance(int type, int subType) {
        HotelHallMenuManageFragment fragment = new HotelHallMenuManageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("sub_type", subType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // subType 455 sends status 1 and is_published 1, 433 sends only is_published 0, 434 sends
        // only status 0, and any other value, 435 included, sends status 2. Without arguments,
        // type and subType stay 0, so the tab lists halls with status 2.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            subType = getArguments().getInt("sub_type");
            if (subType == 455) {
                status = 1;
                isPublished = 1;
            } else if (subType == 433) {
                isPublished = 0;
            } else if (subType == 434) {
                status = 0;
            } else {
                status = 2;
            }
        }
    }

    @Override
    protected boolean isSupportRxBus() {
        // Returns false only for subType 433, so that tab opts out of RxBus events.
        return subType != 433;
    }

    @Override
    protected void onReceiveRxEvent(RxEvent event) {
        // Hall or menu events reload page 1 without the progress bar. A delete event, posted by
        // the 434 and 435 tabs, reloads only the 455 tab.
        if (event.getType() == RxEvent.RxEventType.HOTEL_MENU || event.getType() == RxEvent
                .RxEventType.HOTEL_HALL) {
            showProgress = false;
            loadData();
        } else if (event.getType() == RxEvent.RxEventType.HOTEL_MANAGE_DELETE) {
            if (subType == 455) {
                loadData();
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hotel_hall_menu_manage;
    }

    @Override
    protected void initView(View rootView) {
        emptyView.getEmptyViewHintView()
                .setBackground(null);

        // One footer is shared by the adapter and the pager. Its loading view starts invisible,
        // and its no-more hint is the pager's end view.
        View footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        loadView.setVisibility(View.INVISIBLE);

        ptrRecyclerView.setOnRefreshListener(this);
        ptrRecyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(getContext()));

        if (type == 0) {
            mHallManageAdapter = new HotelHallManageAdapter(getContext(), subType);
            mHallManageAdapter.setFooterView(footerView);
            ptrRecyclerView.getRefreshableView()
                    .setAdapter(mHallManageAdapter);
            // tv_delete asks for confirmation and tv_edit opens the editor. Any other child sends
            // btn 2 in tab 455 and btn 1 in every other tab.
            mHallManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_delete) {
                    onDeleteClick(position);
                } else if (view.getId() == R.id.tv_edit) {
                    onEditClick(position);
                } else {
                    if (subType == 455) {
                        onShelveClick(position);
                    } else {
                        onSoldOutClick(position);
                    }
                }
            });
            // Only tab 455 opens a detail page on a row tap; in other tabs a tap does nothing.
            mHallManageAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (subType == 455) {
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_hall_detail_activity")
                            .withLong("id", mHallManageAdapter.getData()
                                    .get(position)
                                    .getId())
                            .navigation(getContext());
                }
            });
        } else {
            mMenuManageAdapter = new HotelMenuManageAdapter(getContext(), subType);
            mMenuManageAdapter.setFooterView(footerView);
            ptrRecyclerView.getRefreshableView()
                    .setAdapter(mMenuManageAdapter);
            mMenuManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_delete) {
                    onDeleteClick(position);
                } else if (view.getId() == R.id.tv_edit) {
                    onEditClick(position);
                } else {
                    if (subType == 455) {
                        onShelveClick(position);
                    } else {
                        onSoldOutClick(position);
                    }
                }
            });
            // The menu detail page needs both the menu id and its merchant id, read from the
            // tapped row.
            mMenuManageAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (subType == 455) {
                    HotelMenu menu = mMenuManageAdapter.getData()
                            .get(position);
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_menu_activity")
                            .withLong("menu_id", menu.getId())
                            .withLong("merchant_id", menu.getMerchantId())
                            .navigation(getContext());
                }
            });

        }
    }

    /**
     * Opens the publish editor with the row's id, passed as hall_id for halls and menu_id for
     * menus.
     */
    private void onEditClick(int position) {
        if (type == 0) {
            ARouter.getInstance()
                    .build("/merchant_manage_lib/publish_hotel_hall_activity")
                    .withLong("hall_id", mHallManageAdapter.getData()
                            .get(position)
                            .getId())
                    .navigation(getContext());
        } else {
            ARouter.getInstance()
                    .build("/merchant_manage_lib/publish_hotel_menu_activity")
                    .withLong("menu_id", mMenuManageAdapter.getData()
                            .get(position)
                            .getId())
                    .navigation(getContext());
        }
    }

    /**
     * Nothing is sent until the dialog's confirm button is pressed, which calls editData with btn
     * 4.
     */
    private void onDeleteClick(int position) {
        String title = type == 0 ? "确定删除该场地？" : "确定删除该菜单？";
        DialogUtil.createDoubleButtonDialog(getContext(),
                title,
                null,
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        editData(position, 4);
                    }
                },
                null).show();
    }

    private void editData(int position, int btn) {
        // Ignores the request while a previous edit is still in flight, so a double tap cannot
        // send a second change.
        if (editSub != null && !editSub.isUnsubscribed()) {
            return;
        }
        editSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setDataNullable(true)
                .setOnNextListener((SubscriberOnNextListener<String>) s -> {
                    // The row is removed by the position captured at click time. When the last row
                    // goes, the list is hidden and the empty view is shown.
                    if (type == 0) {
                        mHallManageAdapter.remove(position);
                        if (mHallManageAdapter.getData()
                                .isEmpty()) {
                            ptrRecyclerView.setVisibility(View.GONE);
                            emptyView.showEmptyView();
                        }
                    } else {
                        mMenuManageAdapter.remove(position);
                        if (mMenuManageAdapter.getData()
                                .isEmpty()) {
                            ptrRecyclerView.setVisibility(View.GONE);
                            emptyView.showEmptyView();
                        }
                        // 返回 true 或 false 时不提示
                        if (!CommonUtil.isEmpty(s) && !s.contains("true") && !s.contains("false")) {
                            // Only menu edits can show the server text; a hall edit never shows a
                            // toast.
                            ToastUtil.showToast(getContext(), s, 0);
                        }
                    }
                    // Follow-up per tab: 455 calls onSoldOut and 433 calls onShelve. 434 and 435
                    // broadcast HOTEL_MANAGE_DELETE, which reloads tab 455, and report the lowered
                    // count, so a total of 5 becomes 4.
                    if (subType == 455) {
                        mListener.onSoldOut();
                    } else if (subType == 433) {
                        mListener.onShelve();
                    } else if (subType == 434) {
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.HOTEL_MANAGE_DELETE, null));
                        totalCount -= 1;
                        mListener.onUpdateAuditTab(totalCount);
                    } else if (subType == 435) {
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.HOTEL_MANAGE_DELETE, null));
                        totalCount -= 1;
                        mListener.onUpdateAuditFailTab(totalCount);
                    }
                })
                .build();
        // The id is read from the row at position when the request is built, after the subscriber
        // already exists.
        if (type == 0) {
            HotelManageApi.editHall(mHallManageAdapter.getItem(position)
                    .getId(), btn)
                    .subscribe(editSub);
        } else {
            HotelManageApi.editMenu(mMenuManageAdapter.getItem(position)
                    .getId(), btn)
                    .subscribe(editSub);
        }
    }

    private void onShelveClick(int position) {
        editData(position, 2);
    }

    private void onSoldOutClick(int position) {
        editData(position, 1);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        loadData();
    }

    /**
     * Always requests page 1 with the current filters. The previous page-1 request is unsubscribed
     * first, so its response cannot overwrite a newer one.
     */
    private void loadData() {
        CommonUtil.unSubscribeSubs(initSub);
        // Hidden first; the subscriber is given the bar only while showProgress is set.
        progressBar.setVisibility(View.GONE);
        initSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(showProgress ? progressBar : null)
                .setEmptyView(emptyView)
                .setContentView(ptrRecyclerView)
                .setPullToRefreshBase(ptrRecyclerView)
                .setOnNextListener(type == 0 ? hallListener : menuListener)
                .build();
        // doOnNext runs updateNoticeOrTab before the listener fills the adapter, and both run on
        // the main thread.
        if (type == 0) {
            HotelManageApi.getHallList(1, status, isPublished)
                    .doOnNext(this::updateNoticeOrTab)
                    .subscribe(initSub);
        } else {
            HotelManageApi.getMenuList(1, status, isPublished)
                    .doOnNext(this::updateNoticeOrTab)
                    .subscribe(initSub);
        }
    }

    /**
     * Raw type, because the method serves both hall and menu results. Tab 455 passes the status
     * map to onSetNotice even when it is null. Tabs 434 and 435 report the pending and fail counts
     * only when a map is present, and 433 reports nothing.
     */
    private void updateNoticeOrTab(HotelHallMenuManageResult result) {
        if (subType == 455 && result != null) {
            mListener.onSetNotice(result.getStatusMap());
        } else if (subType == 434 && result != null && result.getStatusMap() != null) {
            mListener.onUpdateAuditTab(result.getStatusMap()
                    .getPendingNum());
        } else if (subType == 435 && result != null && result.getStatusMap() != null) {
            mListener.onUpdateAuditFailTab(result.getStatusMap()
                    .getFailNum());
        }
    }

    /**
     * Unsubscribes the previous pager and builds a new one for pageCount pages. Its page function
     * fetches the requested page with the same filters as page 1.
     */
    private void initPagination(int pageCount) {
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setDataNullable(true)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData>) data -> {
                    if (type == 0) {
                        if (!CommonUtil.isCollectionEmpty(mHallList)) {
                            mHallManageAdapter.addData(mHallList);
                        }
                    } else {
                        if (!CommonUtil.isCollectionEmpty(mMenuList)) {
                            mMenuManageAdapter.addData(mMenuList);
                        }
                    }
                })
                .build();

        PaginationTool.buildPagingObservable(ptrRecyclerView.getRefreshableView(),
                pageCount,
                page -> {
                    if (type == 0) {
                        return HotelManageApi.getHallList(page, status, isPublished)
                                .flatMap(result -> {
                                    mHallList = result.getData();
                                    return Observable.just(result);
                                });
                    } else {
                        return HotelManageApi.getMenuList(page, status, isPublished)
                                .flatMap(result -> {
                                    mMenuList = result.getData();
                                    return Observable.just(result);
                                });
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes all three requests so no callback touches the views after they are
        // destroyed.
        CommonUtil.unSubscribeSubs(initSub, pageSub, editSub);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached host.
        mListener = null;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A pull-down reloads page 1 without the progress bar. The subscriber also gets
        // ptrRecyclerView as its pull-to-refresh view.
        showProgress = false;
        loadData();
    }

    /**
     * onUpdateAuditTab and onUpdateAuditFailTab receive either a count from the server status map
     * or the locally lowered totalCount.
     */
    public interface OnFragmentInteractionListener {

        void onSetNotice(HotelHallMenuManageResult.StatusMapBean statusMap);

        void onShelve();

        void onSoldOut();

        void onUpdateAuditTab(int totalCount);

        void onUpdateAuditFailTab(int totalCount);
    }
}
