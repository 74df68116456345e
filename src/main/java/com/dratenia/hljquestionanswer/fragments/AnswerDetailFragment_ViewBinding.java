/*
 * Binds the answer-detail fragment's views and click handlers to the fields of an
 * AnswerDetailFragment, and later releases them. The constructor looks up each view by id in the
 * source hierarchy and stores it in the matching fragment field. It also attaches debounced click
 * listeners to three views, and each listener forwards to the fragment's single onClick(View). The
 * binder holds the fragment and the three clickable views until unbind runs. Unbind clears every
 * field and listener, and must be called at most once per instance.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.views.widgets.CustomWebView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.widgets.AnswerAuthHeadView;
import com.dratenia.hljquestionanswer.widgets.AnswerDetailHintView;
import com.dratenia.hljquestionanswer.widgets.CustScrollView;

public class AnswerDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind treats null as "already cleared" and
     * throws.
     */
    private AnswerDetailFragment target;

    /**
     * These three views are kept only so unbind can remove their click listeners, because each
     * listener holds a reference to the target fragment.
     */
    private View view7f0b013d;
    private View view7f0b0178;
    private View view7f0b006d;

    @UiThread
    public AnswerDetailFragment_ViewBinding(final AnswerDetailFragment target, View source) {
        this.target = target;

        // Reused for the three clickable lookups, because each such view is needed twice: once for
        // the typed field (if any) and once to attach its listener.
        View view;
        // If the id is absent from source, Utils.findRequiredView throws, and its message includes
        // the description string; the other lookups also throw when the view has the wrong class.
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.tvQuestionSummary = Utils.findRequiredViewAsType(
                source,
                R.id.tv_question_summary,
                "field 'tvQuestionSummary'",
                TextView.class
        );
        target.tvAnswerCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_answer_count,
                "field 'tvAnswerCount'",
                TextView.class
        );
        target.questionView = Utils.findRequiredViewAsType(
                source,
                R.id.question_view,
                "field 'questionView'",
                RelativeLayout.class
        );
        target.webView = Utils.findRequiredViewAsType(
                source,
                R.id.web_view,
                "field 'webView'",
                CustomWebView.class
        );
        target.scrollView = Utils.findRequiredViewAsType(
                source,
                R.id.scroll_view,
                "field 'scrollView'",
                CustScrollView.class
        );
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.imgCollect = Utils.findRequiredViewAsType(
                source,
                R.id.img_collect,
                "field 'imgCollect'",
                ImageView.class
        );
        target.tvCollect = Utils.findRequiredViewAsType(
                source,
                R.id.tv_collect,
                "field 'tvCollect'",
                TextView.class
        );
        // The description names both the field and the method because this one view backs a typed
        // field and a click handler. Utils.castView then checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.check_collected, "field 'checkCollected' " +
                "and method 'onClick'");
        target.checkCollected = Utils.castView(
                view,
                R.id.check_collected,
                "field 'checkCollected'",
                LinearLayout.class
        );
        view7f0b013d = view;
        // Clicks are forwarded with the clicked view, so target.onClick must tell the sources
        // apart, for example by view id. The debouncing listener drops rapid repeat taps before
        // doClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommentCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_comment_count,
                "field 'tvCommentCount'",
                TextView.class
        );
        // Bound the same way as check_collected: a typed field plus a click forwarded to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and " +
                "method 'onClick'");
        target.commentLayout = Utils.castView(
                view,
                R.id.comment_layout,
                "field 'commentLayout'",
                LinearLayout.class
        );
        view7f0b0178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(
                source,
                R.id.bottom_layout,
                "field 'bottomLayout'",
                LinearLayout.class
        );
        target.emptyView = Utils.findRequiredViewAsType(
                source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class
        );
        target.progressBar = Utils.findRequiredViewAsType(
                source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class
        );
        target.hintAnswerDetail = Utils.findRequiredViewAsType(
                source,
                R.id.hint_answer_detail,
                "field 'hintAnswerDetail'",
                AnswerDetailHintView.class
        );
        target.answerHeaderView = Utils.findRequiredViewAsType(
                source,
                R.id.answer_header_view,
                "field 'answerHeaderView'",
                AnswerAuthHeadView.class
        );
        target.answerHeaderView2 = Utils.findRequiredViewAsType(
                source,
                R.id.answer_header_view2,
                "field 'answerHeaderView2'",
                AnswerAuthHeadView.class
        );
        // action_share is bound only for its click and has no field on the fragment, so the view
        // is kept only in view7f0b006d for later unbinding.
        view = Utils.findRequiredView(source, R.id.action_share, "method 'onClick'");
        view7f0b006d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local before the field is cleared, so the lines below can
        // still reach it.
        AnswerDetailFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the fragment from holding on to the old view hierarchy
        // after it is released.
        target.rootView = null;
        target.tvQuestionSummary = null;
        target.tvAnswerCount = null;
        target.questionView = null;
        target.webView = null;
        target.scrollView = null;
        target.bottomLine = null;
        target.imgCollect = null;
        target.tvCollect = null;
        target.checkCollected = null;
        target.tvCommentCount = null;
        target.commentLayout = null;
        target.bottomLayout = null;
        target.emptyView = null;
        target.progressBar = null;
        target.hintAnswerDetail = null;
        target.answerHeaderView = null;
        target.answerHeaderView2 = null;

        // Listeners are detached before the references are dropped, because each anonymous
        // listener captures target and would otherwise keep the fragment reachable from the view.
        view7f0b013d.setOnClickListener(null);
        view7f0b013d = null;
        view7f0b0178.setOnClickListener(null);
        view7f0b0178 = null;
        view7f0b006d.setOnClickListener(null);
        view7f0b006d = null;
    }
}
