/*
 * Shows the questions under one tag as a single page with a tab strip, and fills the title bar
 * with the tag's name once questions arrive. The tag id from the intent goes to one
 * MarkQuestionsFragment, which reports each loaded batch back through onQuestionsLoaded; that
 * callback searches the questions' tags for the matching id. The bar button and the
 * tv_goto_question view both open the question editor through the router, and the back button
 * defers to normal back handling.
 */
package com.dratenia.hljquestionanswer.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.fragments.MarkQuestionsFragment;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 问答标签: the questions under one tag (id); asking from here opens the question editor.
 */
@Route(path = "/question_answer_lib/qa_mark_detail_activity")
public class QAMarkDetailActivity extends HljBaseNoBarActivity implements
        MarkQuestionsFragment.OnQuestionsLoadedListener {

    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.scrollable_layout)
    PullToRefreshScrollableLayout scrollableLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_bar_question)
    Button btnBarQuestion;

    /**
     * Tag id from the "id" extra; it is 0 when the extra is absent.
     */
    private long markId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_mark_detail___qa);
        ButterKnife.bind(this);
        markId = getIntent().getLongExtra("id", 0);
        // The listener is attached before the fragment is handed to the pager adapter.
        MarkQuestionsFragment fragment = MarkQuestionsFragment.newInstance(markId);
        fragment.setOnQuestionsLoadedListener(this);
        // Exactly one page, which is the same fragment every time, titled with the all-questions
        // string.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.label_all_question___qa);
            }
        });
        // Unlike the merchant QA screen, this indicator reads its tabs from the pager adapter, so
        // it shows the single page title.
        indicator.setPagerAdapter(viewPager.getAdapter());
        // Hidden at once because this activity issues no request of its own.
        progressBar.setVisibility(android.view.View.GONE);
    }

    /**
     * The tag's name is read from the tags of the questions under it.
     */
    @Override
    public void onQuestionsLoaded(List<Question> questions) {
        // Stops at the first question carrying a tag with this id, so later questions cannot
        // change the title. If none matches, the title is left as it was. Questions with no tag
        // list are skipped.
        for (Question question : questions) {
            if (question.getMarks() == null) {
                continue;
            }
            for (Mark mark : question.getMarks()) {
                if (mark.getId() == markId) {
                    tvTitle.setText(mark.getName());
                    return;
                }
            }
        }
    }

    @OnClick(R2.id.btn_bar_question)
    void onCreateQuestion() {
        // No extras are passed to the editor, so this call does not hand it the tag id.
        ARouter.getInstance()
                .build("/question_answer_lib/create_question_title_activity")
                .navigation(this);
    }

    /**
     * A second entry point that does the same as the bar button.
     */
    @OnClick(R2.id.tv_goto_question)
    void onViewClicked() {
        onCreateQuestion();
    }

    @OnClick(R2.id.btn_back)
    void onBack() {
        onBackPressed();
    }
}
