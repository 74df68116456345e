/*
 * Shows thread and Q&A search results in a single-column list with no filter panel.
 * getRefreshListObb fetches data only for the DATA list type, reusing the held first page when it
 * can. Every page then goes through filterQaById, which drops non-advertised duplicates of
 * advertised questions. initViews labels a shortcut button for the social or Q&A search type;
 * gotoQuestionPage sends it to the matching creation screen with the keyword as title. initViews
 * also registers a HljSonicSession callback that maps list positions to diary ids and fetches
 * their detail JSON.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.sonic.HljSonicSession;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.api.CommonService;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljsearchlibrary.adapters.SearchThreadResultAdapter;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.model.SearchDiaryDetail;
import com.dratenia.hljsearchlibrary.model.SearchQuestion;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

public class SearchThreadsResultFragment extends BaseSearchResultFragment {

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SearchThreadResultAdapter adapter = new SearchThreadResultAdapter();
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
        // The shortcut is shown only for the social and Q&A types; other types leave its
        // visibility unchanged.
        if (searchType != null) {
            if (searchType.getType()
                    .equals(SearchType.SEARCH_TYPE_SOCIAL.getType())) {
                tvGotoQuestion.setText("去发帖讨论");
                tvGotoQuestion.setVisibility(View.VISIBLE);
            } else if (searchType.getType()
                    .equals(SearchType.SEARCH_TYPE_QA.getType())) {
                tvGotoQuestion.setText("向达人提问");
                tvGotoQuestion.setVisibility(View.VISIBLE);
            }
        }
        tvGotoQuestion.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            gotoQuestionPage();
        });

        HljSonicSession.getInstance()
                .observe(recyclerView, new HljSonicSession.HljSonicSessionCallBack() {

                    @Override
                    public long predicate(int position) {
                        if (getData() != null && position < getData().size()) {
                            SearchResultFeed resultFeed = getData().get(position);
                            if ("diary".equals(resultFeed.getEntityType())) {
                                return resultFeed.parseEntityObj(SearchDiaryDetail.class)
                                        .getId();
                            }
                        }
                        return 0;
                    }


                    @Override
                    public String fetchDataToJson(long id) {
                        // The request runs synchronously through execute, so it blocks the calling
                        // thread; an unsuccessful response or any exception gives null.
                        try {
                            Response<JsonElement> response = HljHttp.getRetrofit()
                                    .create(CommonService.class)
                                    .getDiaryDetail(id)
                                    .execute();
                            if (response.isSuccessful()) {
                                return response.body()
                                        .toString();
                            }
                            return null;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                });
    }

    /**
     * A null searchType or any type other than social and Q&A makes the click do nothing.
     */
    private void gotoQuestionPage() {
        if (searchType != null) {
            if (searchType.getType()
                    .equals(SearchType.SEARCH_TYPE_SOCIAL.getType())) {
                ARouter.getInstance()
                        .build("/app/create_thread_activity")
                        .withString("title", keyword)
                        .navigation(getContext());
            } else if (searchType.getType()
                    .equals(SearchType.SEARCH_TYPE_QA.getType())) {
                ARouter.getInstance()
                        .build("/question_answer_lib/create_question_title_activity")
                        .withString("title", keyword)
                        .navigation(getContext());
            }
        }
    }

    @Override
    public Observable<HljHttpData<List<SearchResultFeed>>> getRefreshListObb(
            int curPage, NewSearchApi.ListType listType, boolean isOfficialSearch) {
        // Only the DATA type loads anything; every other type emits null.
        if (listType == NewSearchApi.ListType.DATA) {
            // For a repeated first-page load, the held mSearchResultData is converted and reused
            // instead of requesting it again.
            if (mSearchResultData != null && curPage == 1 && !firstLoad) {
                return Observable.just(transformToHttpData(mSearchResultData))
                        .doOnNext(this::filterQaById);
            }
            return NewSearchApi.getThreadsList(
                    keyword,
                    curPage)

                    .doOnNext(this::filterQaById);
        }
        return Observable.just(null);
    }

    /*
     * 移除与广告(cpm)问答同id的非广告问答
     * */
    private void filterQaById(HljHttpData<List<SearchResultFeed>> result) {
        // Uses the same two passes as the product filter, but only "qa" entities are checked and
        // removed, and every other entity type stays in place. For question ids 3 (cpm), 3 (no
        // cpm) and 4, only the second entry is dropped. cpmMerchantIds is cleared first, so it
        // holds only this page's advertised ids.
        cpmMerchantIds.clear();
        if (result == null) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(result.getData())) {
            return;
        }
        SearchQuestion question;
        for (SearchResultFeed item : result.getData()) {
            if (!"qa".equals(item.getEntityType())) {
                continue;
            }
            question = item.parseEntityObj(SearchQuestion.class);
            if (!TextUtils.isEmpty(question.getCpm())) {
                cpmMerchantIds.add(question.getId());
            }
        }
        if (cpmMerchantIds.isEmpty()) {
            return;
        }
        Iterator<SearchResultFeed> iterator = result.getData()
                .iterator();
        // Iterator.remove allows deletion during the traversal without
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            SearchResultFeed next = iterator.next();
            if (!"qa".equals(next.getEntityType())) {
                continue;
            }
            question = next.parseEntityObj(SearchQuestion.class);
            if (cpmMerchantIds.contains(question.getId()) && TextUtils.isEmpty(question.getCpm())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void resetFilterView() {
        // Passing null leaves this result list without a filter view.
        setFilterView(null);
    }
}
