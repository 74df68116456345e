/*
 * Shows received cash gifts of one type (the "type" argument) in a header, above a two-column grid
 * of recommended products that pages in as the list scrolls. When the view is created, the first
 * gift page and, for customers only, the first recommendation page are requested together and
 * zipped into one result. Either request that fails yields null, so the zip still emits. That one
 * result updates the header, the stored newest-gift id, the grid and the totals on the host
 * activity. Stored notifications of type 14 for the current user are set to status 2 both when the
 * view is created and when the fragment is destroyed. A scroll-to-top button slides in once the
 * list has moved past its first few items.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.adapter.ReceiveCashProductAdapter;
import com.dratenia.hljcardcustomerlibrary.adapter.ReceiveCashRecyclerAdapter;
import com.dratenia.hljcardcustomerlibrary.adapter.viewholder.CashHeadViewHolder;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcardcustomerlibrary.impl.OnCashGiftFinishListener;
import com.dratenia.hljcardcustomerlibrary.impl.OnHiddenClickListener;
import com.dratenia.hljcardcustomerlibrary.models.UserGift;
import com.dratenia.hljcardcustomerlibrary.views.activities.ReceiveGiftCashActivity;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.realm.Notification;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpCardData;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.makeramen.rounded.RoundedImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ReceiveCashFragment extends ScrollAbleFragment implements
        ReceiveCashRecyclerAdapter.OnReplyGiftCashClickListener, OnCashGiftFinishListener,
        OnHiddenClickListener {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.iv_card_view)
    RoundedImageView ivCardView;
    @BindView(R2.id.poster_layout)
    RelativeLayout posterLayout;
    @BindView(R2.id.btn_scroll_top)
    ImageButton btnScrollTop;

    private Realm realm;
    private ArrayList<UserGift> userGifts;
    /**
     * Gift category from the arguments, 0 when absent; it selects the gift request and the
     * preference key "user_cash_last_id_<type>".
     */
    private int type;
    Unbinder unbinder;
    private User user;
    private boolean isFromCard;//是否是从请柬进来的
    private View endView, loadView;
    private View headView; // 头布局
    private CashHeadViewHolder mCashHeadViewHolder;
    /**
     * Id of the newest gift saved by the last load for this same user and type; it stays 0 when no
     * entry exists or the entry belongs to another user.
     */
    private long cashLastId;
    private ReceiveCashProductAdapter adapter;
    /**
     * Intended state of the scroll-top button; it guards both animations against repeating and
     * gates clicks in onScrollTop.
     */
    private boolean isShowTopBtn;
    /**
     * Each subscriber is checked before a new request starts, so a tap or refresh while the same
     * request is still running is ignored.
     */
    private HljHttpSubscriber hiddenSubscriber;
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber initSubscriber;

    private ScrollTopClickListener mScrollTopClickListener;

    public void setScrollTopClickListener(ScrollTopClickListener scrollTopClickListener) {
        mScrollTopClickListener = scrollTopClickListener;
    }

    public interface ScrollTopClickListener {
        void scrollTop();
    }

    /**
     * The type goes into the arguments rather than a field so that onCreate can read it back when
     * the fragment is recreated.
     */
    public static ReceiveCashFragment newInstance(int type) {
        Bundle args = new Bundle();
        ReceiveCashFragment fragment = new ReceiveCashFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        // Runs here because initValue needs getActivity() and getContext(), which are available
        // once the fragment is attached.
        initValue();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_product_cash, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(
            View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initLoad();
        readAll();
    }


    /**
     * Preference value format is "<userId>_<lastGiftId>" with default "0_0". Example: stored
     * "42_1007" with current user 42 gives cashLastId 1007, while user 43 leaves it at 0. The
     * preference is read twice, once for each half.
     */
    private void initValue() {
        userGifts = new ArrayList<>();
        realm = Realm.getDefaultInstance();
        isFromCard = getActivity().getIntent()
                .getBooleanExtra("is_from_card",
                        false);
        user = UserSession.getInstance()
                .getUser(getContext());
        // stored as "<userId>_<lastGiftId>"
        String lastCustomer = getContext().getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE)
                .getString("user_cash_last_id_" + type, "0_0")
                .split("_")[0];
        if (user != null && user.getId() == Long.valueOf(lastCustomer)) {
            cashLastId = Long.valueOf(getContext().getSharedPreferences("HljCommonpref",
                    Context.MODE_PRIVATE)
                    .getString("user_cash_last_id_" + type, "0_0")
                    .split("_")[1]);
        }
    }

    /**
     * The flag check makes repeated scroll events start the slide-in only once per change of
     * state.
     */
    private void showFiltrateAnimation() {
        if (isShowTopBtn) {
            return;
        }
        isShowTopBtn = true;
        // Starting the slide-in replaces a slide-out still running, so a fast change of direction
        // still shows the button.
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_bottom2);
        animation.setFillBefore(true);
        btnScrollTop.startAnimation(animation);
        // The button becomes visible only here; hiding never resets visibility.
        btnScrollTop.setVisibility(View.VISIBLE);
    }

    private void hideFiltrateAnimation() {
        if (!isShowTopBtn) {
            return;
        }
        isShowTopBtn = false;
        // Starting the slide-out replaces a slide-in still running.
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_out_bottom2);
        // Keeping the end state holds the button slid out, but the view stays VISIBLE and a view
        // animation does not move its touch area. This is why onScrollTop checks the flag.
        animation.setFillAfter(true);
        btnScrollTop.startAnimation(animation);
    }

    @OnClick(R2.id.btn_scroll_top)
    public void onScrollTop() {
        // Ignores taps on the slid-out button, which can still receive clicks at its original
        // place.
        if (!isShowTopBtn) {
            return;
        }
        // Jumps without animating, then lets the listener set by setScrollTopClickListener react,
        // if there is one.
        recyclerView.scrollToPosition(0);
        if (mScrollTopClickListener != null) {
            mScrollTopClickListener.scrollTop();
        }
    }


    /**
     * Must run after ButterKnife binding, since it uses recyclerView. Header and footer are
     * inflated without a parent. The footer holds both the loading and no-more views, and both
     * stay INVISIBLE until paging shows them.
     */
    private void initView() {
        headView = View.inflate(getContext(), R.layout.item_cash_fragment_head_layout, null);
        mCashHeadViewHolder = new CashHeadViewHolder(headView);
        View view = View.inflate(getContext(), R.layout.cash_product_foot_no_more___card, null);
        endView = view.findViewById(R.id.no_more_hint);
        loadView = view.findViewById(R.id.loading);
        endView.setVisibility(View.INVISIBLE);
        loadView.setVisibility(View.INVISIBLE);
        // Tapping the no-more hint opens the "/app/main_activity" route with action "product".
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                ARouter.getInstance()
                        .build("/app/main_activity")
                        .withString("action", "product")
                        .navigation();
            }
        });
        mCashHeadViewHolder.setOnHiddenClickListener(this);
        mCashHeadViewHolder.setType(type);
        mCashHeadViewHolder.setOnCashGiftFinishListener(this);
        // Two columns stacked vertically. SpacesItemDecoration reads each item's span index from
        // this manager.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL);
        adapter = new ReceiveCashProductAdapter(getActivity());
        adapter.setFooterView(view);
        adapter.setHeaderView(headView);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    RecyclerView recyclerView,
                    int dx,
                    int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                    return;
                }
                onRecyclerViewScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 列表滚动状态：靠近顶部时隐藏回到顶部按钮，否则显示
     */
    private void onRecyclerViewScrolled(
            RecyclerView recyclerView,
            int dx,
            int dy) {
        // Uses the adapter position of the first child view. Example: position 3 gives true and
        // hides the button; position 7 shows it.
        boolean isScrollUp = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) < 5;
        if (isScrollUp) {
            hideFiltrateAnimation();
        } else {
            showFiltrateAnimation();
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onCashFinish() {
        // Null once detached, so a late callback from the header does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void initLoad() {
        // A refresh during a running load is skipped rather than queued.
        if (initSubscriber == null || initSubscriber.isUnsubscribed()) {
            initSubscriber = HljHttpSubscriber.buildSubscriber(getActivity())
                    .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                        @Override
                        public void onNext(ResultZip result) {
                            HljHttpCardData<List<UserGift>> giftData = result.giftData;
                            // cashLastId is the value read in initValue; saving a newer id below
                            // does not change it, so later refreshes in this instance pass the
                            // same id to the header.
                            mCashHeadViewHolder.setCashLastId(cashLastId);
                            mCashHeadViewHolder.setFromCard(isFromCard);
                            if (giftData != null) {
                                mCashHeadViewHolder.setViewData(giftData);
                            }
                            // The first gift in the response is taken as the newest. Example: user
                            // 42 with first gift id 1010 stores "42_1010" for the next visit.
                            if (giftData != null && giftData.getData() != null && !CommonUtil.isCollectionEmpty(
                                    giftData.getData())) {
                                if (user != null) {
                                    long lastId = giftData.getData()
                                            .get(0)
                                            .getId();
                                    long userId = user.getId();
                                    getContext().getSharedPreferences("HljCommonpref",
                                            Context.MODE_PRIVATE)
                                            .edit()
                                            .putString("user_cash_last_id_" + type,
                                                    userId + "_" + lastId)
                                            .apply();
                                }
                                // The list is replaced only when the response has gifts; an empty
                                // or failed response keeps the previous list.
                                userGifts.clear();
                                userGifts.addAll(giftData.getData());
                            }
                            HljHttpData<List<SearchResultFeed>> commendData = result.commendData;
                            if (commendData != null && !CommonUtil.isCollectionEmpty(
                                    commendData.getData())) {
                                // When recommendations come back, paging starts from their hasNext
                                // flag and the list turns white. With none, the product-more view
                                // is off and the background colour is used.
                                adapter.setList(commendData.getData());
                                initPagination(commendData.isHasNext());
                                mCashHeadViewHolder.updateProductMoreView(true);
                                recyclerView.setBackgroundColor(getContext().getResources()
                                        .getColor(R.color.colorWhite));
                            } else {
                                mCashHeadViewHolder.updateProductMoreView(false);
                                recyclerView.setBackgroundColor(getContext().getResources()
                                        .getColor(R.color.colorBackground));
                            }
                            ReceiveGiftCashActivity receiveGiftCashActivity = getReceiveGiftCashActivity();
                            if (receiveGiftCashActivity != null) {
                                if (giftData != null) {
                                    receiveGiftCashActivity.refreshHeadView(giftData.getTotalMoney(),
                                            giftData.getCashMoney(),
                                            giftData.getGiftMoney());
                                }
                                // When there are no gifts, the latest time for this type is set to
                                // epoch zero; otherwise it is the creation time of the first
                                // stored gift.
                                if (CommonUtil.isCollectionEmpty(userGifts)) {
                                    receiveGiftCashActivity.setLatestTimeOfType(type,
                                            new DateTime().withMillis(0));
                                } else {
                                    receiveGiftCashActivity.setLatestTimeOfType(type,
                                            userGifts.get(0)
                                                    .getCreatedAt());
                                }
                            }
                        }
                    })
                    .setDataNullable(true)
                    .setProgressBar(progressBar)
                    .build();
            // Page 1 of gifts; an error becomes a null item so zip still emits and the header can
            // still update.
            Observable<HljHttpCardData<List<UserGift>>> giftObb = CustomerCardApi.getUserCashGiftsObb(
                    type, 1)
                    .onErrorReturn(new Func1<Throwable, HljHttpCardData<List<UserGift>>>() {
                        @Override
                        public HljHttpCardData<List<UserGift>> call(Throwable throwable) {
                            return null;
                        }
                    });
            // Non-customers never request recommendations; just(null) lets the zip complete with
            // only gift data.
            Observable<HljHttpData<List<SearchResultFeed>>> commendObb =
                    HljCard.isCustomer(getContext()) ? NewSearchApi.getProductRecommendList(
                            1).onErrorReturn(new Func1<Throwable, HljHttpData<List<SearchResultFeed>>>() {
                        @Override
                        public HljHttpData<List<SearchResultFeed>> call(Throwable throwable) {
                            return null;
                        }
                    }) : Observable.just(null);
            // Emits once, after both sources have produced their single item; commendData comes
            // first in the pair.
            Observable.zip(commendObb,
                    giftObb,
                    new Func2<HljHttpData<List<SearchResultFeed>>, HljHttpCardData<List<UserGift>>, ResultZip>() {
                        @Override
                        public ResultZip call(
                                HljHttpData<List<SearchResultFeed>> listHljHttpData,
                                HljHttpCardData<List<UserGift>> listHljHttpCardData) {
                            return new ResultZip(listHljHttpData, listHljHttpCardData);
                        }
                    })
                    .subscribe(initSubscriber);
        }
    }

    /**
     * Holds the pair from the zip; either field may be null after an error or for non-customers.
     */
    private class ResultZip {
        private HljHttpData<List<SearchResultFeed>> commendData;
        private HljHttpCardData<List<UserGift>> giftData;

        public ResultZip(
                HljHttpData<List<SearchResultFeed>> commendData,
                HljHttpCardData<List<UserGift>> giftData) {
            this.commendData = commendData;
            this.giftData = giftData;
        }
    }

    /**
     * Cancels any earlier paging stream first, so a refresh does not leave two streams appending
     * to the adapter. Later pages are requested by page number through onNextPage.
     */
    private void initPagination(boolean hasNext) {
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<SearchResultFeed>>> pagingObb = PaginationTool.buildPagingObservable(
                recyclerView,
                hasNext,
                new PagingListener<HljHttpData<List<SearchResultFeed>>>() {
                    @Override
                    public Observable<HljHttpData<List<SearchResultFeed>>> onNextPage(int page) {
                        return NewSearchApi.getProductRecommendList(page);
                    }
                })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<SearchResultFeed>>>() {
                    @Override
                    public void onNext(HljHttpData<List<SearchResultFeed>> listHljHttpData) {
                        // An empty page swaps the loading view for the no-more hint.
                        if (CommonUtil.isCollectionEmpty(listHljHttpData.getData())) {
                            loadView.setVisibility(View.GONE);
                            endView.setVisibility(View.VISIBLE);
                        }
                        // Appends after the items already shown.
                        adapter.addItems(listHljHttpData.getData());
                    }
                })
                .build();
        pagingObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void onDestroy() {
        // The last status update must come before realm.close(), because readAll uses this Realm.
        readAll();
        realm.close();
        super.onDestroy();
        CommonUtil.unSubscribeSubs(initSubscriber, hiddenSubscriber, pageSub);
    }

    /**
     * Adds spacing only to view types 1 and 4; every other type, such as the header and footer,
     * gets none. The left column gets 12dp outside and 3dp toward the middle, and the right column
     * mirrors it, for 6dp between columns. Example: span 0 gives left 12dp and right 3dp; span 1
     * gives left 3dp and right 12dp. Top and bottom are 8dp each.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int leftAndRight;
        private int middleSpace;
        private int top;
        private int mBottom;

        public SpacesItemDecoration(Context context) {
            leftAndRight = CommonUtil.dp2px(context, 12);
            middleSpace = CommonUtil.dp2px(context, 3);
            top = CommonUtil.dp2px(context, 8);
            mBottom = CommonUtil.dp2px(context, 8);
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                RecyclerView parent,
                @NonNull RecyclerView.State state) {
            // Adapter position of this child, used to look up its view type.
            int position = parent.getChildAdapterPosition(view);
            if (parent.getAdapter()
                    .getItemViewType(position) != 1 && parent.getAdapter()
                    .getItemViewType(position) != 4) {
                return;
            }
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            outRect.left = lp.getSpanIndex() == 0 ? leftAndRight : middleSpace;
            outRect.right = lp.getSpanIndex() == 0 ? middleSpace : leftAndRight;
            outRect.top = top;
            outRect.bottom = mBottom;
        }
    }

    /**
     * Sets status 2 on every stored notification of type 14 for the current user whose status is
     * not already 2. All changes run in one transaction.
     */
    private void readAll() {
        // Realm only allows changes to managed objects inside a write transaction, so setStatus
        // below depends on this.
        realm.beginTransaction();
        RealmResults<Notification> results = realm.where(Notification.class)
                .equalTo("userId", UserSession.getInstance()
                        .getUserId(getActivity()))
                .notEqualTo("status", 2)
                .equalTo("notifyType", 14)
                .findAll();
        for (Notification notification : results) {
            notification.setStatus(2);
        }
        realm.commitTransaction();
    }

    /**
     * Ignores the passed data and reloads the first pages; the guard in initLoad drops the call
     * while a load is running.
     */
    @Override
    public void refresh(Object... data) {
        initLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed, while the fragment itself may
        // live on.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Flips the gift's hidden flag at once and sends the new value, then flips it back if the
     * request fails. A tap while a request is pending does nothing.
     */
    @Override
    public void onHidden(final UserGift gift, int position) {
        if (hiddenSubscriber == null || hiddenSubscriber.isUnsubscribed()) {
            gift.setHidden(!gift.isHidden());
            hiddenSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {

                        }
                    })
                    .setOnErrorListener(new SubscriberOnErrorListener() {
                        @Override
                        public void onError(Object o) {
                            gift.setHidden(!gift.isHidden());
                        }
                    })
                    .setProgressBar(progressBar)
                    .build();
            CardApi.hiddenCardGiftObb(gift.getId(), gift.isHidden())
                    .subscribe(hiddenSubscriber);
        }
    }


    /**
     * Returns the host as ReceiveGiftCashActivity, or null when detached or hosted by another
     * activity.
     */
    private ReceiveGiftCashActivity getReceiveGiftCashActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReceiveGiftCashActivity) {
            return (ReceiveGiftCashActivity) activity;
        }
        return null;
    }

}
