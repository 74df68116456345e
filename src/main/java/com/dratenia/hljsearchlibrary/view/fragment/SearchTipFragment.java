/*
 * Shows live search suggestions for the current keyword and routes a tapped suggestion to its
 * destination. A load starts when the view is created, when refresh passes a new keyword, or when
 * the empty view's network-error retry is tapped. Each load clears the list, cancels the previous
 * request and waits 150 ms before querying, so only the latest keyword within that window reaches
 * the server. Tapped tips are dispatched by their runtime type: some save a history entry through
 * the host activity, and several ask the host, via OnShowFragmentListener, to close the current
 * page.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.search.PageType;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.adapters.SearchTipAdapter;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.interf.OnSearchItemClickListener;
import com.dratenia.hljsearchlibrary.model.HotTip;
import com.dratenia.hljsearchlibrary.model.HotelTip;
import com.dratenia.hljsearchlibrary.model.IntentTip;
import com.dratenia.hljsearchlibrary.model.MerchantTip;
import com.dratenia.hljsearchlibrary.model.NewSearchTip;
import com.dratenia.hljsearchlibrary.model.RouteTip;
import com.dratenia.hljsearchlibrary.util.NewSearchUtil;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchActivity;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 模糊匹配搜索结果
 */

public class SearchTipFragment extends RefreshFragment implements OnSearchItemClickListener {
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and released in onDestroyView, which also cancels any pending request.
     */
    Unbinder unbinder;

    /**
     * Updated by refresh, and read both when the request is built and when results are shown, so
     * matches are highlighted against the keyword actually queried.
     */
    private String keyword;
    /**
     * Derived once in onCreate from searchType and passed to the adapter in initView, which runs
     * later.
     */
    private String trackerPageType;
    private String tab;
    private SearchType searchType;

    private SearchTipAdapter searchAdapter;

    /**
     * Holds the in-flight load so the next onLoad, or view destruction, can cancel it.
     */
    private HljHttpSubscriber searchSubscriber;

    /**
     * The argument keys must match the ones read back in onCreate.
     */
    public static SearchTipFragment newInstance(String keyword, String tab, SearchType searchType) {
        Bundle args = new Bundle();
        SearchTipFragment fragment = new SearchTipFragment();
        args.putString("key_word", keyword);
        args.putString("show_tabs", tab);
        args.putSerializable("search_type", searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh(Object... params) {
        // A first parameter that is not a String throws, and the exception is only logged.
        if (params != null && params.length > 0) {
            try {
                this.keyword = (String) params[0];
                // Reuses the same cancel-and-delay pipeline as the first load, so quick successive
                // calls collapse into one request.
                onLoad();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = arguments.getString("key_word");
            tab = getArguments().getString("show_tabs");
            searchType = (SearchType) arguments.getSerializable("search_type");
            // With no arguments, searchType stays null and the request is sent with a null type.
            this.trackerPageType = PageType.getTrackerPageType(PageType.getPageType(searchType));
        }
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hlj_common_recycler_view___cm, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before onLoad, because onLoad clears and fills searchAdapter.
        initView();
        onLoad();
        initError();
    }

    private void initError() {
        // Retrying reruns the whole load with the keyword currently stored.
        emptyView.setNetworkErrorClickListener(() -> onLoad());
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Returns without doing anything when nothing has focus, since there is no window token to
        // hide the keyboard from.
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initView() {
        recyclerView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(),
                R.color.colorWhite));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        searchAdapter = new SearchTipAdapter(getContext());
        searchAdapter.setTrackerPageType(this.trackerPageType);
        searchAdapter.setOnSearchItemClickListener(this);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Small jitters below the touch slop are ignored. For example, with a slop of 8
                // px, a dy of 3 keeps the keyboard open, while a dy of -12 hides it.
                if (Math.abs(dy) >= ViewConfiguration.get(getContext())
                        .getScaledTouchSlop()) {
                    hideKeyboard();
                }
            }
        });
    }

    private void onLoad() {
        // Old tips disappear at once, even when the new keyword is empty and no request follows.
        searchAdapter.clearData();
        // Cancelling the previous subscription also cancels its pending timer. Typing "a" and then
        // "ab" 100 ms apart therefore sends only the "ab" request.
        CommonUtil.unSubscribeSubs(searchSubscriber);
        Observable ob = Observable.timer(150, TimeUnit.MILLISECONDS)
                .filter(aLong -> !TextUtils.isEmpty(keyword))
                .concatMap(aLong -> getHttpObservable());
        searchSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<NewSearchTip>>>)
                        listHljHttpData -> {
                            List<NewSearchTip> list = listHljHttpData != null ?
                                    listHljHttpData.getData() : null;
                            // Null data, including a failed request turned into null by
                            // getHttpObservable, takes this branch. The host activity is told
                            // instead, and the list stays cleared.
                            if (CommonUtil.isCollectionEmpty(list)) {
                                if (getActivity() instanceof OnShowFragmentListener) {
                                    ((OnShowFragmentListener) getActivity()).onShowFragment();
                                }
                                return;
                            }
                            searchAdapter.setKeyword(keyword);
                            searchAdapter.setNewSearchTips(list);
                        })
                .setDataNullable(true)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .build();
        ob.subscribe(searchSubscriber);
    }

    private Observable<HljHttpData<List<NewSearchTip>>> getHttpObservable() {
        // A null searchType is sent as a null type parameter.
        return NewSearchApi.getSearchTips(keyword, searchType == null ? null : searchType
                .getType()).onErrorReturn(new Func1<Throwable, HljHttpData<List<NewSearchTip>>>() {
            @Override
            public HljHttpData<List<NewSearchTip>> call(Throwable throwable) {
                // Turns any request failure into a null result, so the error path is handled like
                // an empty result.
                return null;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        CommonUtil.unSubscribeSubs(searchSubscriber);
    }

    @Override
    public void onSearchItemClick(Object obj) {
        // RouteTip, IntentTip and HotTip are handled by the jump helpers below. Merchant and hotel
        // tips first save a history entry; a plain String starts a full search and then closes the
        // page.
        if (obj instanceof RouteTip) {
            jumpToSearchResultActivity((RouteTip) obj);
        } else if (obj instanceof MerchantTip) {
            // The two host activities take different saveKeywordToHistory signatures. Any other
            // host saves no history but still navigates.
            if (getActivity() instanceof NewSearchActivity) {
                ((NewSearchActivity) getActivity()).saveKeywordToHistory(((MerchantTip) obj)
                        .getName(), ((MerchantTip) obj).getId(), null, null);
            } else if (getActivity() instanceof NewSearchResultActivity) {
                ((NewSearchResultActivity) getActivity()).saveKeywordToHistory(((MerchantTip) obj)
                        .getName(), ((MerchantTip) obj).getId(), null);
            }
            jumpToMerchantDetailActivity(((MerchantTip) obj).getId());
        } else if (obj instanceof HotelTip) {
            if (getActivity() instanceof NewSearchActivity) {
                ((NewSearchActivity) getActivity()).saveKeywordToHistory(((HotelTip) obj)
                        .getName(), ((HotelTip) obj).getId(), null, null);
            } else if (getActivity() instanceof NewSearchResultActivity) {
                ((NewSearchResultActivity) getActivity()).saveKeywordToHistory(((HotelTip) obj)
                        .getName(), ((HotelTip) obj).getId(), null);
            }
            jumpToMerchantDetailActivity(((HotelTip) obj).getId());
        } else if (obj instanceof IntentTip) {
            jumpToIntentActivity((IntentTip) obj);
        } else if (obj instanceof String) {
            // The string itself becomes the search keyword; this branch saves no history entry
            // here.
            NewSearchUtil.performSearchResultJump(getContext(), (String) obj, searchType, tab);
            if (getActivity() instanceof OnShowFragmentListener) {
                ((OnShowFragmentListener) getActivity()).finishCurrentPage();
            }
        } else if (obj instanceof HotTip) {
            jumpToHotWordActivity((HotTip) obj);
        }
    }

    private void jumpToIntentActivity(IntentTip ti) {
        // Uses the fragment's typed keyword, not text from the tip. The tip only contributes an
        // optional category.
        if (!TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(getContext(), NewSearchResultActivity.class);
            intent.putExtra("show_tabs", tab);
            if (!TextUtils.isEmpty(ti.getType())) {
                intent.putExtra("search_select_category", ti.getType());
            }
            intent.putExtra("keyword", keyword);
            startActivity(intent);
            if (getActivity() instanceof OnShowFragmentListener) {
                ((OnShowFragmentListener) getActivity()).finishCurrentPage();
            }
        }
    }

    private void jumpToHotWordActivity(HotTip ti) {
        String keywordTxt = ti.getTitle();
        if (!TextUtils.isEmpty(keywordTxt)) {
            // Strips highlight tags from the title, so "<em>wed</em>ding" becomes the keyword
            // "wedding".
            keywordTxt = keywordTxt.replace("<em>", "")
                    .replace("</em>", "");
            Intent intent = new Intent(getContext(), NewSearchResultActivity.class);
            intent.putExtra("show_tabs", tab);
            intent.putExtra("search_type", searchType);
            intent.putExtra("keyword", keywordTxt);
            startActivity(intent);
            if (getActivity() instanceof NewSearchActivity) {
                ((NewSearchActivity) getActivity()).saveKeywordToHistory(keywordTxt, 0, null, null);
            }
            if (getActivity() instanceof OnShowFragmentListener) {
                ((OnShowFragmentListener) getActivity()).finishCurrentPage();
            }
        }
    }

    private void jumpToSearchResultActivity(RouteTip rt) {
        try {
            // The router string is parsed as a URI and opened through ARouter. A malformed value
            // or a navigation failure is caught and only logged.
            String router = rt.getRouter();
            if (!TextUtils.isEmpty(router)) {
                ARouter.getInstance()
                        .build(Uri.parse(router))
                        .navigation(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jumpToMerchantDetailActivity(long merchantId) {
        // Ids of zero or below are ignored, so nothing opens for a tip without an id.
        if (merchantId > 0) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchantId)
                    .navigation(getContext());

        }
    }

    /**
     * Implemented by the host activity. onShowFragment is called when a load yields no tips;
     * finishCurrentPage is called after a jump that should close the page.
     */
    public interface OnShowFragmentListener {
        void onShowFragment();

        void finishCurrentPage();
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }
}
