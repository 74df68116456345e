/*
 * onCreate sets up the list with its footer and calls onLoad, which fetches the first page of
 * questions for merchant_id into the shared questions list that the adapter reads. onAskQuestion
 * posts the typed text and, once the question is created, clears the box and runs onLoad again, so
 * the new question appears through a full reload rather than an insert.
 */
package com.dratenia.hljquestionanswer.activities;

import android.os.Bundle;
import android.view.View;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.adapters.QuestionAdapter;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 向商家提问: the questions already put to a merchant (merchant_id), and a box to ask one more.
 */
@Route(path = "/question_answer_lib/ask_question_list_activity")
public class AskQuestionListActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.et_content)
    EditText etContent;

    private long merchantId;
    /**
     * The adapter was given this list itself, so onLoad changes it in place and then notifies.
     */
    private final ArrayList<Question> questions = new ArrayList<>();
    private QuestionAdapter adapter;
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber askSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_list___qa);
        ButterKnife.bind(this);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
        tvQuestionTitle.setText(R.string.title_ask_question_list___qa);
        adapter = new QuestionAdapter(this, questions);
        // The adapter types its last row as the footer, so it needs one.
        adapter.setFooterView(View.inflate(this, R.layout.hlj_foot_no_more___cm, null));
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        // With is_show_key_board, the text box takes focus at once.
        if (getIntent().getBooleanExtra("is_show_key_board", false)) {
            etContent.requestFocus();
        }
        onLoad();
    }

    private void onLoad() {
        // A load still running is cancelled, so only the latest answer fills the list.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Question>>>) data -> {
                    // The list is replaced with the first page; a null page leaves it empty.
                    questions.clear();
                    if (data.getData() != null) {
                        questions.addAll(data.getData());
                    }
                    adapter.notifyDataSetChanged();
                })
                .build();
        QuestionAnswerApi.getQuestionList(0, merchantId, 1)
                .subscribe(loadSub);
    }

    @OnClick(R2.id.tv_ask_question)
    void onAskQuestion() {
        String content = etContent.getText()
                .toString()
                .trim();
        // A box that is blank after trimming, or a question still being sent, makes the tap do
        // nothing, so repeated taps cannot post the same text twice.
        if (TextUtils.isEmpty(content) || (askSub != null && !askSub.isUnsubscribed())) {
            return;
        }
        askSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<Question>) question -> {
                    // The box is cleared only after the server answers, so a failed send keeps the
                    // text.
                    etContent.setText(null);
                    onLoad();
                })
                .build();
        // CreateQuestionTitleActivity calls this with title, text, 0 and markId; here the typed
        // text takes the title's place, the text is null, merchantId fills the place that gets 0
        // there, and 0 fills the markId place.
        QuestionAnswerApi.createQuestion(content, null, merchantId, 0)
                .subscribe(askSub);
    }

    @OnClick(R2.id.action_back)
    void actionBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are dropped, so neither answer touches the views after the screen is gone.
        CommonUtil.unSubscribeSubs(loadSub, askSub);
    }
}
