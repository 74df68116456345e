/*
 * Shows one answer. onCreateView reads the id and count from the arguments, binds the views and
 * calls onLoad, which fetches the answer and passes it to setAnswer to fill the author head, the
 * summary and the HTML body. The fetched Answer is kept in a field that the praise flow reuses;
 * until it arrives, a praise tap only redraws the head. Both subscriptions are cancelled in
 * onDestroyView before the views are unbound, so a late reply does not write into released views.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.dratenia.hljquestionanswer.widgets.AnswerAuthHeadView;
import com.dratenia.hljquestionanswer.widgets.AnswerDetailHintView;
import com.dratenia.hljquestionanswer.widgets.CustScrollView;
import com.example.suncloud.hljweblibrary.views.widgets.CustomWebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * One answer of the answer pages: fetched by its id, its author on top and its text below; its
 * 赞同/反对 are sent from here.
 */
public class AnswerDetailFragment extends Fragment {

    @BindView(R2.id.root_view)
    View rootView;
    @BindView(R2.id.tv_question_summary)
    TextView tvQuestionSummary;
    @BindView(R2.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R2.id.question_view)
    RelativeLayout questionView;
    @BindView(R2.id.web_view)
    CustomWebView webView;
    @BindView(R2.id.scroll_view)
    CustScrollView scrollView;
    @BindView(R2.id.bottom_line)
    View bottomLine;
    @BindView(R2.id.img_collect)
    ImageView imgCollect;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.check_collected)
    LinearLayout checkCollected;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.hint_answer_detail)
    AnswerDetailHintView hintAnswerDetail;
    @BindView(R2.id.answer_header_view)
    AnswerAuthHeadView answerHeaderView;
    @BindView(R2.id.answer_header_view2)
    AnswerAuthHeadView answerHeaderView2;

    private Unbinder unbinder;
    /**
     * Kept so a reload can cancel the running fetch and onDestroyView can cancel it.
     */
    private HljHttpSubscriber loadSub;
    /**
     * Kept so an open praise request blocks a second one and can be cancelled in onDestroyView.
     */
    private HljHttpSubscriber praiseSub;
    /**
     * Null until the detail request delivers; onPraiseAnswer sends nothing while it is null.
     */
    private Answer answer;
    private long answerId;
    private int answerCount;

    /**
     * The keys written here must match the ones onCreateView reads; without them the id and count
     * both stay 0.
     */
    public static AnswerDetailFragment newInstance(long answerId, int answerCount) {
        AnswerDetailFragment fragment = new AnswerDetailFragment();
        Bundle args = new Bundle();
        args.putLong("answer_id", answerId);
        args.putInt("answer_count", answerCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_detail___qa, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With no arguments answerId stays 0 and is requested as is, and answerCount stays 0,
        // which hides the hint.
        if (getArguments() != null) {
            answerId = getArguments().getLong("answer_id");
            answerCount = getArguments().getInt("answer_count");
        }
        // The hint shows only for a count above 1: with 1 it is hidden, with 2 it is shown.
        hintAnswerDetail.setAnswerCount(answerCount);
        // The second author head starts hidden, and nothing in this fragment shows it again.
        answerHeaderView2.setVisibility(View.GONE);
        answerHeaderView.setOnAuthHeadClickListener(new AnswerAuthHeadView.OnAuthHeadClickListener() {
            @Override
            public void onPraise(boolean praise) {
                // praise is true for the praise view and false for the oppose view, as
                // AnswerAuthHeadView decides.
                onPraiseAnswer(praise);
            }

            @Override
            public void onGotoQuestion() {
                // Asking has no entry from the answer pages in this program.
            }
        });
        // Runs after binding, so the progress bar, empty view and scroll view handed to the
        // subscriber already exist.
        onLoad();
        return view;
    }

    private void onLoad() {
        // Cancels a fetch still running before starting another, so only the newest reply reaches
        // setAnswer.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(scrollView)
                .setOnNextListener((SubscriberOnNextListener<Answer>) this::setAnswer)
                .build();
        QuestionAnswerApi.getAnswerDetail(answerId)
                .subscribe(loadSub);
    }

    /**
     * As the question's answer rows: the same one again takes it back, and the head shows the
     * answer's state once the server answers, the new one or, on failure, the old one again.
     */
    private void onPraiseAnswer(boolean isUp) {
        // Sends nothing while no answer is loaded or a praise request is still open, and redraws
        // the head from the held answer so the praise and oppose checks match its like type again.
        // With answer null, setAnswer returns at once and the head keeps what it shows.
        if (answer == null || (praiseSub != null && !praiseSub.isUnsubscribed())) {
            answerHeaderView.setAnswer(answer);
            return;
        }
        // Success and failure both redraw the head from the same held Answer; the reply's data is
        // never read.
        praiseSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(data -> answerHeaderView.setAnswer(answer))
                .setOnErrorListener(error -> answerHeaderView.setAnswer(answer))
                .setDataNullable(true)
                .build();
        // The request is built from the whole Answer plus the direction: true for praise, false
        // for oppose.
        QuestionAnswerApi.praiseAnswer(answer, isUp)
                .subscribe(praiseSub);
    }

    private void setAnswer(Answer answer) {
        this.answer = answer;
        answerHeaderView.setAnswer(answer);
        // The summary fills the question line above the answer.
        tvQuestionSummary.setText(answer.getSummary());
        // With a null base URL the HTML is loaded as given, as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, answer.getContent(), "text/html", "utf-8", null);
    }

    @OnClick({R2.id.check_collected, R2.id.comment_layout, R2.id.action_share})
    void onClick(View v) {
        // The answer's collect, comments and share have no screen or request in this program.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before the unbind so no late reply touches views being released.
        CommonUtil.unSubscribeSubs(loadSub, praiseSub);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
