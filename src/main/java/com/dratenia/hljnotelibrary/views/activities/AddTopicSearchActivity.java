/*
 * Lets the user search note topics and returns the picked topic's title and id to the caller as
 * RESULT_OK. Each change to the keyword field cancels the running search and starts a new one
 * after 150ms, so fast typing sends only the last keyword. A first page that reports more than one
 * page enables scroll paging, whose results are appended to the same adapter. Both the search
 * subscription and the paging subscription are replaced on each new search and are cancelled in
 * onFinish.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.note.NoteTopic;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljnotelibrary.adapters.viewholder.NoteTopicSearchViewHolder;
import com.dratenia.hljnotelibrary.api.NoteApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Route(path = "/note_lib/Add_Topic_Search_Activity")
public class AddTopicSearchActivity extends HljBaseNoBarActivity {
    @BindView(R2.id.hlj_empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.et_keyword)
    ClearableEditText etKeyword;
    /**
     * Footer shown under the list; loadView and endView are handed to the paginator to show
     * loading and no-more states.
     */
    protected View footerView;
    protected View loadView;
    protected View endView;
    private BaseCommonRecyclerAdapter<NoteTopic> searchAdapter;
    private HljHttpSubscriber searchSubscriber;
    /**
     * The current trimmed search text, read by both the first-page request and every paging
     * request at the time they run.
     */
    String keyword;
    private HljHttpSubscriber pageSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic_search___note);
        // Binding here also attaches the text watcher, so text changes from this point on call
        // afterTextChanged.
        ButterKnife.bind(this);
        setDefaultStatusBarPadding();
        initFooter();
        initView();
        // The first search runs here, after initView has created the adapter that results are
        // written to.
        initLoad();

    }

    private void initFooter() {
        footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view for its window token; with no focus the keyboard is left as it is.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnTextChanged(value = R2.id.et_keyword,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // The keyword is trimmed, so text that only adds or removes spaces still restarts the
        // search with the same keyword.
        this.keyword = s.toString()
                .trim();
        // If initView's setText fires this callback, the adapter does not exist yet and the load
        // is skipped. onCreate's own initLoad covers that first search.
        if(searchAdapter!=null){
            initLoad();
        }
    }

    @OnClick(R2.id.btn_cancel)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        if (!CommonUtil.isEmpty(keyword)) {
            etKeyword.setText(keyword);
        }
        emptyView.setHintText("无搜索结果");
        // Pull-to-refresh is turned off; new results come only from typing, the network-error
        // retry or scroll paging.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(),
                R.color.colorWhite));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView refreshableView = recyclerView.getRefreshableView();
        refreshableView.setLayoutManager(mLayoutManager);
        searchAdapter = new BaseCommonRecyclerAdapter<NoteTopic>() {
            @Override
            protected BaseViewHolder<NoteTopic> getItemViewHolder(ViewGroup parent) {
                return new NoteTopicSearchViewHolder(parent);
            }
        };
        searchAdapter.setFooterView(footerView);
        searchAdapter.setOnItemClickListener(new OnItemClickListener<NoteTopic>() {
            @Override
            public void onItemClick(int position, NoteTopic noteTopic) {
                // The picked topic goes back to the caller as topic_title and topic_title_id;
                // onBackPressed then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("topic_title", noteTopic.getTitle());
                intent.putExtra("topic_title_id", noteTopic.getId());
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
        refreshableView.setAdapter(searchAdapter);
        refreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    RecyclerView recyclerView, int dx, int dy
            ) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling by at least the touch slop hides the keyboard, so small jitters don't
                // close it.
                if (Math.abs(dy) >= ViewConfiguration.get(AddTopicSearchActivity.this)
                        .getScaledTouchSlop()) {
                    hideKeyboard();
                }

            }
        });
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                // Retrying after a network error reruns the search with the current keyword.
                initLoad();
            }
        });

    }


    private void initLoad() {
        // Cancelling the previous subscriber also drops its pending timer, so only the latest
        // keyword's request can deliver results.
        CommonUtil.unSubscribeSubs(searchSubscriber);
        Observable<HljHttpData<List<NoteTopic>>> observable = Observable.timer(150, TimeUnit
                .MILLISECONDS)
                .concatMap(new Func1<Long, Observable<HljHttpData<List<NoteTopic>>>>() {
                    @Override
                    public Observable<HljHttpData<List<NoteTopic>>> call(Long aLong) {
                        // Always asks for page 1; later pages come from initPage.
                        return NoteApi.getSearchTopic(keyword, 1)
                                .onErrorReturn(new Func1<Throwable, HljHttpData<List<NoteTopic>>>
                                        () {
                                    @Override
                                    public HljHttpData<List<NoteTopic>> call(Throwable throwable) {
                                        // A failed request becomes a null item instead of an
                                        // error, so onNext shows the empty view;
                                        // setDataNullable(true) is set on the subscriber
                                        // alongside.
                                        return null;
                                    }
                                });
                    }
                });
           searchSubscriber = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<NoteTopic>>>() {
                    @Override
                    public void onNext(HljHttpData<List<NoteTopic>> data) {
                        List<NoteTopic> topicList = null;
                        int pageCount = 0;
                        if (data != null) {
                            topicList = data.getData();
                            pageCount = data.getPageCount();
                        }
                        // The list is replaced, not appended, on each new search; a null or empty
                        // list hides the list and shows "无搜索结果".
                        searchAdapter.setData(topicList);
                        if (data != null && !CommonUtil.isCollectionEmpty(topicList)) {
                            emptyView.hideEmptyView();
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.showEmptyView();
                            recyclerView.setVisibility(View.GONE);
                        }
                        // Paging is enabled only when the first page reports more than one page;
                        // for example a pageCount of 1 or a failed request passes false.
                        initPage(pageCount > 1);
                    }
                })
                .setDataNullable(true)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .build();
        observable.subscribe(searchSubscriber);
    }

    protected void initPage(boolean hasPage) {
        // Any earlier paginator is cancelled so a search for an old keyword cannot append pages to
        // new results.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<NoteTopic>>> pagingObservable = PaginationTool
                .buildPagingObservable(recyclerView.getRefreshableView(), hasPage, new
                        PagingListener<HljHttpData<List<NoteTopic>>>() {
                    @Override
                    public Observable<HljHttpData<List<NoteTopic>>> onNextPage(int page) {
                        // Uses the keyword value at the moment each page is requested.
                        return NoteApi.getSearchTopic(keyword, page);
                    }
                })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());
          pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<NoteTopic>>>() {
                    @Override
                    public void onNext(HljHttpData<List<NoteTopic>> data) {
                        // Pages are appended after the first page's items.
                        searchAdapter.addData(data.getData());
                    }
                })
                .build();
        pagingObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);


    }


    @Override
    protected void onFinish() {
        super.onFinish();
        // Both subscriptions are cancelled when the screen finishes, so no late result reaches the
        // adapter or views.
        CommonUtil.unSubscribeSubs(searchSubscriber,pageSub);
    }
}
