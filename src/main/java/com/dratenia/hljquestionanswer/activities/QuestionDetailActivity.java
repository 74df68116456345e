/*
 * Loads a question, then its answers, into one list whose adapter shows the question above the
 * answers. The chain runs onLoad, then loadAnswers for page 1 once the question has arrived, then
 * initPagination with that page's count, which appends later pages. The adapter reports taps on 赞同
 * and 反对 to onPraise, which sends the new state through the api and then redraws the row from the
 * answer with showPraise. pageSub holds first the first answer page and then the paging stream,
 * and all subscribers are dropped in onDestroy.
 */
package com.dratenia.hljquestionanswer.activities;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.adapters.QuestionDetailInfoAdapter;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.List;

import rx.Observable;

/**
 * 问题详情: the question (questionId) with its tags and text, then all its answers, paged; an
 * answer opens its detail, and its 赞同/反对 are sent from here.
 */
@Route(path = "/question_answer_lib/question_detail_activity")
public class QuestionDetailActivity extends HljBaseActivity {

    private PullToRefreshVerticalRecyclerView recyclerView;
    private ProgressBar progressBar;
    private HljEmptyView emptyView;
    private QuestionDetailInfoAdapter adapter;
    private long questionId;
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber praiseSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_expert_list);
        setTitle(R.string.title_question_detail___qa);
        // The key is "questionId", the one the merchant question row sends; the value is 0 when
        // absent.
        questionId = getIntent().getLongExtra("questionId", 0);
        recyclerView = findViewById(R.id.recycle_view);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view);
        adapter = new QuestionDetailInfoAdapter(this);
        adapter.setOnPraiseClickListener(this::onPraise);
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        onLoad();
    }

    private void onLoad() {
        CommonUtil.unSubscribeSubs(loadSub);
        // Only this first request drives the progress bar and empty view; answer pages do not.
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<Question>) question -> {
                    adapter.setQuestion(question);
                    adapter.notifyDataSetChanged();
                    // Answers are fetched only after the question succeeds, so a failed question
                    // load shows no answers.
                    loadAnswers();
                })
                .build();
        QuestionAnswerApi.getQuestionDetail(questionId)
                .subscribe(loadSub);
    }

    private void loadAnswers() {
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Answer>>>) data -> {
                    // The total count is taken from the first page; later pages do not update it.
                    adapter.setTotalCount(data.getTotalCount());
                    adapter.setAllAnswer(data.getData());
                    adapter.notifyDataSetChanged();
                    // Pagination is built from the first page's page count, so each run of
                    // loadAnswers rebuilds it.
                    initPagination(data.getPageCount());
                })
                .build();
        QuestionAnswerApi.getAnswerList(questionId, 1)
                .subscribe(pageSub);
    }

    private void initPagination(int pageCount) {
        RecyclerView list = recyclerView.getRefreshableView();
        Observable<HljHttpData<List<Answer>>> obb = PaginationTool.buildPagingObservable(list,
                pageCount,
                new PagingListener<HljHttpData<List<Answer>>>() {
                    @Override
                    public Observable<HljHttpData<List<Answer>>> onNextPage(int page) {
                        return QuestionAnswerApi.getAnswerList(questionId, page);
                    }
                })
                .build()
                .getPagingObservable();
        // From here the field holds the paging subscriber, so onDestroy cancels the paging stream.
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Answer>>>) data -> {
                    // Later pages are appended to the answers already shown.
                    adapter.addAllAnswer(data.getData());
                    adapter.notifyDataSetChanged();
                })
                .build();
        obb.subscribe(pageSub);
    }

    /**
     * A tap of 赞同 (isUp) or 反对 has already flipped that toggle; the same one again takes it
     * back. Once the server agrees the answer and its row show the new state, else the row shows
     * the answer's old state again.
     */
    private void onPraise(
            boolean isUp,
            CheckableLinearLayout praiseView,
            CheckableLinearLayout opposeView,
            TextView textView,
            Answer answer) {
        // While a request runs, a new tap is undone at once: the row is redrawn from the answer,
        // which still holds its state from before the tap.
        if (praiseSub != null && !praiseSub.isUnsubscribed()) {
            showPraise(answer, praiseView, opposeView, textView);
            return;
        }
        // praiseAnswer's doOnNext runs before this onNext, so on success showPraise reads the like
        // type and count already written into the answer.
        praiseSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(data -> showPraise(answer, praiseView, opposeView, textView))
                .setOnErrorListener(error -> showPraise(answer, praiseView, opposeView, textView))
                .setDataNullable(true)
                .build();
        // isUp says which toggle was tapped; the api works out the new like type from the answer's
        // current one.
        QuestionAnswerApi.praiseAnswer(answer, isUp)
                .subscribe(praiseSub);
    }

    /**
     * As the answer row binds them: -1 opposed, 1 praised; no count shows the word 赞同.
     */
    private void showPraise(
            Answer answer,
            CheckableLinearLayout praiseView,
            CheckableLinearLayout opposeView,
            TextView textView) {
        // For example, like type 1 with 3 up votes checks 赞同, unchecks 反对 and shows "3"; like type
        // 0 with 0 votes leaves both unchecked.
        praiseView.setChecked(answer.getLikeType() == 1);
        opposeView.setChecked(answer.getLikeType() == -1);
        textView.setText(answer.getUpCount() <= 0 ? "赞同" : String.valueOf(answer.getUpCount()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so no callback touches the views after destroy.
        CommonUtil.unSubscribeSubs(loadSub, pageSub, praiseSub);
    }
}
