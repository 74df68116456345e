/*
 * Shows a paged two-column grid of card themes from CardApi.getThemes, filtered by the arguments
 * set in newInstance. initLoad fetches page 1, resets the adapter and the empty state, then calls
 * initPagination with the returned page count; initPagination fetches later pages and appends
 * them. In collection mode the empty view gets its own hint and a button that calls
 * OnCollectBtnClickListener, and a COLLECT_CARD event on RxBus reloads the grid. Each reload
 * unsubscribes the previous first-page or paging request, and onDestroyView unsubscribes all three
 * subscriptions.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.adapter.CardThemeAdapter;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.CardMarkHttpData;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * The template grid of one category (markId), of the member templates (isMember), of one theme
 * type, or of the user's collection (isCollect). The list's hasUnlock flag tells whether the user
 * has the member privilege, which hides the help locks.
 */
@Route(path = "/card_base_lib/card_theme_fragment")
public class CardThemeFragment extends ScrollAbleFragment {

    /**
     * The same page size is used for the first page and for every later page, so page numbers line
     * up.
     */
    private static final int PER_PAGE = 20;

    private RecyclerView recyclerView;
    private HljEmptyView emptyView;
    private ProgressBar progressBar;
    private View endView;
    private View loadView;

    private long markId;
    private boolean isMember;
    private int type;
    private boolean isCollect;
    private String title;

    private CardThemeAdapter adapter;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber pageSub;
    private Subscription rxEventSub;
    private OnCollectBtnClickListener onCollectBtnClickListener;

    /**
     * The five filters travel in the arguments Bundle, so they survive the fragment being
     * recreated.
     */
    public static CardThemeFragment newInstance(
            long markId, boolean isMember, int type, boolean isCollect, String title) {
        Bundle args = new Bundle();
        args.putLong("mark_id", markId);
        args.putBoolean("is_member", isMember);
        args.putInt("type", type);
        args.putBoolean("is_collect", isCollect);
        args.putString("title", title);
        CardThemeFragment fragment = new CardThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCollectBtnClickListener(OnCollectBtnClickListener listener) {
        this.onCollectBtnClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every filter keeps its default of 0, false or null.
        if (getArguments() != null) {
            markId = getArguments().getLong("mark_id");
            isMember = getArguments().getBoolean("is_member");
            type = getArguments().getInt("type");
            isCollect = getArguments().getBoolean("is_collect");
            title = getArguments().getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_theme___card, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        progressBar = view.findViewById(R.id.progress_bar);
        // One footer holds both the no-more hint and the loading indicator, which go to the
        // paginator as its end and load views.
        View footerView = inflater.inflate(R.layout.hlj_foot_no_more___cm, recyclerView, false);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        adapter = new CardThemeAdapter(getContext());
        // Type 1 turns the adapter's setMv flag on.
        adapter.setMv(type == 1);
        adapter.setFooterView(footerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Items of view type 0 take one of the two columns; every other view type spans the whole
        // row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 0 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only the collection grid gets this hint text, button label and button handler.
        if (isCollect) {
            emptyView.setHintText("还没有收藏的模板");
            emptyView.setEmptyClickStr("去逛逛");
            emptyView.setOnEmptyBtnClickListener(new HljEmptyView.OnEmptyBtnClickListener() {
                @Override
                public void onEmptyBtnClickListener() {
                    // If the host never set a listener, the button does nothing.
                    if (onCollectBtnClickListener != null) {
                        onCollectBtnClickListener.onCollectBtnClick();
                    }
                }
            });
        }
        // Retrying after a network error runs the full first-page load again, which also rebuilds
        // the paging.
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                initLoad();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The RxBus subscription is set up before the first load, and only once per view.
        registerRxBusEvent();
        initLoad();
    }

    /**
     * A theme collected or uncollected in the preview changes the collection: it is loaded again.
     */
    private void registerRxBusEvent() {
        // Only the collection grid listens for collect changes; other grids leave rxEventSub null.
        if (!isCollect) {
            return;
        }
        rxEventSub = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .subscribe(new RxBusSubscriber<RxEvent>() {
                    @Override
                    protected void onEvent(RxEvent rxEvent) {
                        if (rxEvent.getType() == RxEvent.RxEventType.COLLECT_CARD) {
                            initLoad();
                        }
                    }
                });
    }

    private void initLoad() {
        // The running first-page request is unsubscribed, so only the newest request's reply
        // reaches onNext.
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<CardMarkHttpData<List<Theme>>>() {
                    @Override
                    public void onNext(CardMarkHttpData<List<Theme>> data) {
                        // A fresh copy is made; a null data list gives an empty grid and the empty
                        // view.
                        List<Theme> themes = new ArrayList<>();
                        if (data.getData() != null) {
                            themes.addAll(data.getData());
                        }
                        // hasUnlock comes with every first page and is set on the adapter together
                        // with the new themes.
                        adapter.setHasMemberPrivilege(data.isHasUnlock());
                        adapter.setThemes(themes);
                        if (themes.isEmpty()) {
                            emptyView.showEmptyView();
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.hideEmptyView();
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        // The paginator is rebuilt after each first page, using that reply's page
                        // count.
                        initPagination(data.getPageCount());
                    }
                })
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setProgressBar(progressBar)
                .build();
        CardApi.getThemes(markId, isMember, type, isCollect, 1, PER_PAGE)
                .subscribe(initSub);
    }

    private void initPagination(int pageCount) {
        // Drops the previous paginator's subscription, so two paginators never append to the same
        // adapter.
        CommonUtil.unSubscribeSubs(pageSub);
        // onNextPage fetches whichever page number it is asked for, with the same filters and page
        // size as the first load.
        Observable<CardMarkHttpData<List<Theme>>> pageObb = PaginationTool.buildPagingObservable(
                recyclerView,
                pageCount,
                new PagingListener<CardMarkHttpData<List<Theme>>>() {
                    @Override
                    public Observable<CardMarkHttpData<List<Theme>>> onNextPage(int page) {
                        return CardApi.getThemes(markId, isMember, type, isCollect, page, PER_PAGE);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<CardMarkHttpData<List<Theme>>>() {
                    @Override
                    public void onNext(CardMarkHttpData<List<Theme>> data) {
                        // Later pages are appended to the themes already shown.
                        adapter.addThemes(data.getData());
                    }
                })
                .build();
        pageObb.subscribe(pageSub);
    }

    @Override
    public void refresh(Object... params) {
        initLoad();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All three subscriptions belong to the view, so they end with it; rxEventSub is null
        // unless in collection mode.
        CommonUtil.unSubscribeSubs(initSub, pageSub, rxEventSub);
    }

    public interface OnCollectBtnClickListener {
        void onCollectBtnClick();
    }
}
