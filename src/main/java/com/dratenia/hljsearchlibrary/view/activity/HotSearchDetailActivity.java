/*
 * Shows a paged list of word info for one keyword passed in through the intent. onCreate prepares
 * the footer and adapter, then loads page 1 through onSearch. When that response reports more than
 * one page, initPage attaches a pager that appends later pages to the same adapter. The two
 * subscriptions, searchSub and pageSub, are each cancelled before being replaced, and both are
 * cancelled in onDestroy. Submitting the search box does not reload this list; it opens a search
 * result screen with the typed text.
 */
package com.dratenia.hljsearchlibrary.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.adapters.HotSearchDetailAdapter;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.model.SearchWordInfo;
import com.dratenia.hljsearchlibrary.util.NewSearchUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 搜索详情页
 */

@Route(path = "/search_lib/hot_search_detail_activity")
public class HotSearchDetailActivity extends HljBaseNoBarActivity {

    /**
     * Set from the "keyword" extra by ARouter injection and read again in initValue; both the
     * first-page and later-page requests use this field.
     */
    @Autowired(name = "keyword")
    String keyWord;
    @BindView(R2.id.et_keyword)
    ClearableEditText etKeyword;
    @BindView(R2.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Kept so scrollToTop can reset the list position before each fresh search.
     */
    private LinearLayoutManager manager;
    private HotSearchDetailAdapter detailAdapter;
    private View endView;
    private View loadView;
    /**
     * Subscription for the first-page request; replaced on each onSearch call.
     */
    private HljHttpSubscriber searchSub;
    /**
     * Subscription for later pages; replaced each time initPage runs.
     */
    private HljHttpSubscriber pageSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_search_detail___search);
        ButterKnife.bind(this);
        initValue();
        initWidget();
        initLoad();
        initEditor();
        initTracker();
    }

    private void initValue() {
        if (getIntent() != null) {
            // Read directly so the keyword is set even when ARouter injection did not run for this
            // launch.
            keyWord = getIntent().getStringExtra("keyword");
        }
        // One footer view holds both the no-more hint and the loading indicator, and both are
        // handed to the pager in initPage.
        View footView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = footView.findViewById(R.id.no_more_hint);
        loadView = footView.findViewById(R.id.loading);
        detailAdapter = new HotSearchDetailAdapter(this);
        detailAdapter.setFooterView(footView);
        // The adapter gets the same keyword that the requests use.
        detailAdapter.setKeyWord(keyWord);
    }

    private void initWidget() {
        hideKeyboard();
        setActionBarPadding(actionLayout);
        // Pull-to-refresh is off, so later pages arrive only through the pager built in initPage.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        manager = new LinearLayoutManager(this);
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        recyclerView.getRefreshableView()
                .setAdapter(detailAdapter);
    }

    private void initLoad() {
        onSearch(keyWord);
    }

    private void initEditor() {
        etKeyword.setText(keyWord);
        // On the search key, this opens the result screen and hides the keyboard. Any other editor
        // action returns true, which consumes it without searching.
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                goSearchResultActivity();
                hideKeyboard();
                return false;
            }
            return true;
        });
    }

    /**
     * Empty input does nothing; otherwise the text goes to NewSearchUtil with no search type and
     * no tab set.
     */
    private void goSearchResultActivity() {
        // Reads the edited text into a local, so paging requests on this list keep the keyword
        // that loaded it.
        String keyWord = etKeyword.getText()
                .toString();
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        NewSearchUtil.performSearchResultJump(this, keyWord, null, null);
    }

    private void onSearch(String keyword) {
        scrollToTop();
        // An empty keyword shows the empty view at once. The request chain below still runs, but
        // its filter drops the empty value, so no request is made.
        if (TextUtils.isEmpty(keyword)) {
            emptyView.showEmptyView();
        }
        // Old rows are cleared and any earlier first-page request is cancelled, so a late response
        // cannot fill the list after this search starts.
        detailAdapter.clearData();
        CommonUtil.unSubscribeSubs(searchSub);
        searchSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .setOnNextListener(httpData -> setSearchWorkInfo((HljHttpData<List<SearchWordInfo>>)
                        httpData))
                .setOnErrorListener(throwable -> emptyView.showEmptyView())
                .build();
        // Only page 1 is requested here; later pages come from initPage.
        Observable.just(keyword)
                .filter(s -> !TextUtils.isEmpty(s))
                .concatMap(s -> NewSearchApi.getSearchWordInfo(s, 1))
                .subscribe(searchSub);
    }

    private void scrollToTop() {
        manager.scrollToPosition(0);
    }

    /**
     * A null response leaves the empty or error state as it was. With a page count of 1 no pager
     * is built; with a count of 3, initPage hands 3 to the pager, and the pages it fetches are
     * appended below page 1.
     */
    private void setSearchWorkInfo(HljHttpData<List<SearchWordInfo>> wordInfoHljHttpData) {
        if (wordInfoHljHttpData == null) {
            return;
        }
        emptyView.hideEmptyView();
        detailAdapter.setWordInfoList(wordInfoHljHttpData.getData());
        if (wordInfoHljHttpData.getPageCount() > 1) {
            initPage(wordInfoHljHttpData.getPageCount());
        }
    }

    private void initPage(int pageCount) {
        CommonUtil.unSubscribeSubs(pageSub);
        // The pager is built on the inner RecyclerView with the total page count. For each page
        // number it needs, it calls NewSearchApi with the field keyWord. Results arrive on the
        // main thread so the adapter can be changed.
        Observable observable = PaginationTool.buildPagingObservable(recyclerView
                        .getRefreshableView(),
                pageCount,
                page -> NewSearchApi.getSearchWordInfo(keyWord, page))
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());
        // Each page's data is appended, not replaced; the casts assume every page holds a List of
        // SearchWordInfo.
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData>) httpData -> detailAdapter
                        .addWordInfoList((List<SearchWordInfo>) httpData.getData()))
                .build();
        observable.subscribe(pageSub);
    }

    @Override
    public void hideKeyboard() {
        // The keyboard is hidden only when some view has focus, because the window token comes
        // from the focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Empty; no tracking is set up on this screen.
     */
    private void initTracker() {

    }

    @OnClick(R2.id.btn_back)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled so no callback touches the views after the activity is gone.
        CommonUtil.unSubscribeSubs(searchSub);
        CommonUtil.unSubscribeSubs(pageSub);
        super.onDestroy();
    }
}
