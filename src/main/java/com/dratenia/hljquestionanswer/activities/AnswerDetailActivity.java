/*
 * onCreate reads the question id, answer id and start position from the intent and calls onLoad,
 * which sends two requests at once: the question's details, used only for its title, and the first
 * page of its answers. The answers fill the shared answers list that backs the vertical pager, and
 * the next button's visibility, the page listener and the click handler all read that list's size.
 */
package com.dratenia.hljquestionanswer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.VerticalViewPager;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.adapters.FragmentAdapter;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 回答详情: the answers of a question (questionId) one page each, sliding up to the next; opens on
 * the tapped answer (answerId, else its position).
 */
@Route(path = "/question_answer_lib/answer_detail_activity")
public class AnswerDetailActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.tv_next)
    TextView tvNext;
    @BindView(R2.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R2.id.tv_answer_title)
    TextView tvAnswerTitle;
    @BindView(R2.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R2.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R2.id.question_title_view)
    LinearLayout questionTitleView;
    @BindView(R2.id.action_more_menu)
    ImageButton actionMoreMenu;
    @BindView(R2.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R2.id.viewpager)
    VerticalViewPager viewpager;
    @BindView(R2.id.bottom_poster_layout)
    RelativeLayout bottomPosterLayout;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private long questionId;
    private long answerId;
    private int position;
    private final ArrayList<Answer> answers = new ArrayList<>();
    private HljHttpSubscriber questionSub;
    private HljHttpSubscriber answerSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail___qa);
        ButterKnife.bind(this);
        questionId = getIntent().getLongExtra("questionId", 0);
        answerId = getIntent().getLongExtra("answerId", 0);
        position = getIntent().getIntExtra("position", 0);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The next button shows on every page but the last: with 3 answers, pages 0 and 1
                // show it and page 2 hides it.
                rlNext.setVisibility(position < answers.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        onLoad();
    }

    private void onLoad() {
        // Both earlier requests are cancelled first, so a late answer from an older load cannot
        // overwrite this one.
        CommonUtil.unSubscribeSubs(questionSub, answerSub);
        questionSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<Question>) question -> tvQuestionTitle
                        .setText(question.getTitle()))
                .build();
        QuestionAnswerApi.getQuestionDetail(questionId)
                .subscribe(questionSub);
        answerSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Answer>>>) data -> {
                    // The list is replaced, not appended to; a null page leaves it empty.
                    answers.clear();
                    if (data.getData() != null) {
                        answers.addAll(data.getData());
                    }
                    // The server's total count is shown when it is above 0, else the number of
                    // answers received on this page.
                    tvAnswerCount.setText(getString(R.string.label_answer_count___qa,
                            data.getTotalCount() > 0 ? data.getTotalCount() : answers.size()));
                    viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
                            answers));
                    // The start page is the given position unless an answer's id matches answerId,
                    // in which case that answer's index wins; the loop does not stop at a match,
                    // so the last match counts.
                    int current = position;
                    for (int i = 0; i < answers.size(); i++) {
                        if (answers.get(i)
                                .getId() == answerId) {
                            current = i;
                        }
                    }
                    // Page 0 needs no move, and an index past the list is ignored: position 5 with
                    // 3 answers and no id match stays on page 0. The jump is not animated.
                    if (current > 0 && current < answers.size()) {
                        viewpager.setCurrentItem(current, false);
                    }
                    // The listener covers only later page changes, so the button is set here for
                    // the page the pager now shows.
                    rlNext.setVisibility(viewpager.getCurrentItem() < answers.size() - 1 ? View
                            .VISIBLE : View.GONE);
                })
                .build();
        QuestionAnswerApi.getAnswerList(questionId, 1)
                .subscribe(answerSub);
    }

    @OnClick(R2.id.rl_next)
    void onViewClicked() {
        // On the last page the tap does nothing; otherwise the pager slides one page down with
        // animation.
        if (viewpager.getCurrentItem() < answers.size() - 1) {
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
        }
    }

    @OnClick(R2.id.action_more_menu)
    void onClick(View v) {
        // The answer's more menu (report, share) has no screen in this program.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are dropped, so no answer updates the views of a destroyed screen.
        CommonUtil.unSubscribeSubs(questionSub, answerSub);
    }
}
