/*
 * Loads the first page of received gifts of the type given in the intent, then hands further pages
 * to PaginationTool, which asks for them as the list scrolls. Every page is appended to the single
 * gifts list that the adapter reads. Taps on a row come back through onHidden, which flips the
 * gift's hidden flag before telling the server. Three subscriptions are kept (the first load, the
 * paging stream and the latest hide request), and all of them are dropped when the screen
 * finishes.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.adapter.ReceiveCashRecyclerAdapter;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcardcustomerlibrary.impl.OnHiddenClickListener;
import com.dratenia.hljcardcustomerlibrary.models.UserGift;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpCardData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * All the cash gifts (extra "arg_type": 0 cash gifts, 1 gifts) received, page by page; a tap on
 * one hides it from the guests or shows it again.
 */
@Route(path = "/customer_card_lib/cash_gift_list_activity")
public class CashGiftListActivity extends HljBaseActivity implements OnHiddenClickListener {

    /**
     * Looked up with findViewById in onCreate after setContentView; they are null before that.
     */
    RecyclerView recyclerView;
    HljEmptyView emptyView;
    ProgressBar progressBar;

    /**
     * Read once in onCreate, with 0 when the extra is absent, and sent with every page request.
     */
    private int type;
    /**
     * The adapter draws from this same list, so every change to it must be followed by a notify
     * call.
     */
    private final List<UserGift> gifts = new ArrayList<>();
    private ReceiveCashRecyclerAdapter adapter;
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber pageSub;
    /**
     * Also serves as a busy flag: while it is still subscribed, onHidden ignores new taps.
     */
    private HljHttpSubscriber hiddenSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_recycler_view___cm);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.emptyView);
        progressBar = findViewById(R.id.progress_bar);
        type = getIntent().getIntExtra("arg_type", 0);
        // Only TYPE_GIFT gets the gifts title; any other value, including an unknown one, gets the
        // cash gifts title.
        setTitle(type == ReceiveGiftCashActivity.TYPE_GIFT ? "收到的礼物" : "收到的礼金");
        adapter = new ReceiveCashRecyclerAdapter(this, gifts);
        adapter.setCashLastId(Long.MAX_VALUE);
        adapter.setOnHiddenClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load is tied to the progress bar, empty view and list; its result is appended,
        // and pagination is set up from its hasNext flag.
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpCardData<List<UserGift>>>() {
                    @Override
                    public void onNext(HljHttpCardData<List<UserGift>> data) {
                        addGifts(data.getData());
                        initPagination(data.isHasNext());
                    }
                })
                .build();
        // Page 1 is asked for here; later page numbers come from PaginationTool.
        CustomerCardApi.getUserCashGiftsObb(type, 1)
                .subscribe(loadSub);
    }

    /**
     * An empty page changes nothing and skips the redraw; otherwise the page goes after the gifts
     * already loaded, keeping server order.
     */
    private void addGifts(List<UserGift> page) {
        if (!CommonUtil.isCollectionEmpty(page)) {
            gifts.addAll(page);
            adapter.notifyDataSetChanged();
        }
    }

    private void initPagination(boolean hasNext) {
        // Any earlier paging subscription is dropped first, so only one paging stream adds pages
        // to the list.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpCardData<List<UserGift>>> pagingObb = PaginationTool
                .buildPagingObservable(recyclerView,
                        hasNext,
                        new PagingListener<HljHttpCardData<List<UserGift>>>() {
                            @Override
                            public Observable<HljHttpCardData<List<UserGift>>> onNextPage(
                                    int page) {
                                // Uses the same type as the first load, so all pages belong to one
                                // kind of gift.
                                return CustomerCardApi.getUserCashGiftsObb(type, page);
                            }
                        })
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpCardData<List<UserGift>>>() {
                    @Override
                    public void onNext(HljHttpCardData<List<UserGift>> data) {
                        addGifts(data.getData());
                    }
                })
                .build();
        // Results are observed on the main thread because addGifts changes the adapter's list and
        // redraws it.
        pagingObb.observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    /**
     * The hidden flag changes at once and back again if the server refuses.
     */
    @Override
    public void onHidden(final UserGift gift, int position) {
        // One hide request at a time: a tap while the previous request is still running is
        // dropped.
        if (!CommonUtil.isUnsubscribed(hiddenSub)) {
            return;
        }
        // Example: a shown gift (hidden false) becomes hidden true here, and the request below
        // sends true for its id.
        gift.setHidden(!gift.isHidden());
        hiddenSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult result) {
                    }
                })
                .setOnErrorListener(new SubscriberOnErrorListener() {
                    // On failure the flag is flipped back, returning the gift to its earlier
                    // state, and the list is redrawn.
                    @Override
                    public void onError(Object o) {
                        gift.setHidden(!gift.isHidden());
                        adapter.notifyDataSetChanged();
                    }
                })
                .build();
        // The flag sent is the new one, read after the flip above.
        CardApi.hiddenCardGiftObb(gift.getId(), gift.isHidden())
                .subscribe(hiddenSub);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Dropping all three keeps late responses from touching the list or views after the screen
        // is gone.
        CommonUtil.unSubscribeSubs(loadSub, pageSub, hiddenSub);
    }
}
