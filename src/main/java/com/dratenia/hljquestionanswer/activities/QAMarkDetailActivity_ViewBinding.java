/*
 * Binds QAMarkDetailActivity's views from a source view. The constructor looks up each required
 * view, stores the typed ones in the activity's fields, and attaches debouncing click listeners
 * that call the activity's handlers. The three clickable views are also kept in this object so
 * unbind() can detach their listeners. unbind() nulls the activity's view fields and this object's
 * references, and may run only once per binding.
 */
package com.dratenia.hljquestionanswer.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljquestionanswer.R;

public class QAMarkDetailActivity_ViewBinding implements Unbinder {
    private QAMarkDetailActivity target;

    /**
     * Kept only so unbind() can remove the listeners; btn_back and tv_goto_question have no field
     * on the activity, so this is their only reference.
     */
    private View viewBtnBarQuestion;
    private View viewBtnBack;
    private View viewTvGotoQuestion;

    @UiThread
    public QAMarkDetailActivity_ViewBinding(QAMarkDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the id is missing or has another type, and the
        // quoted description names the field in that error.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", PullToRefreshScrollableLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Found and cast in two steps because this one view both fills a field and gets a click
        // handler; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.btn_bar_question, "field 'btnBarQuestion' and method 'onCreateQuestion'");
        target.btnBarQuestion = Utils.castView(view, R.id.btn_bar_question, "field 'btnBarQuestion'", Button.class);
        viewBtnBarQuestion = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // cannot call onCreateQuestion twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreateQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_question, "method 'onViewClicked'");
        viewTvGotoQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the rest of the method
        // can still clear its fields.
        QAMarkDetailActivity target = this.target;
        // A second unbind() call reaches here with a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        target.scrollableLayout = null;
        target.emptyView = null;
        target.progressBar = null;
        target.tvTitle = null;
        target.btnBarQuestion = null;

        // Detaching the listeners stops these views from keeping the anonymous listeners, and
        // through them the activity, reachable.
        viewBtnBarQuestion.setOnClickListener(null);
        viewBtnBarQuestion = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewTvGotoQuestion.setOnClickListener(null);
        viewTvGotoQuestion = null;
    }
}
