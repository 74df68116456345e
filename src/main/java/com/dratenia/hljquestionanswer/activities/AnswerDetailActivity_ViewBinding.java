/*
 * Binds the answer detail screen's views into fields of an AnswerDetailActivity and wires two
 * click targets, following ButterKnife's Unbinder contract. The constructor must run on the UI
 * thread after the layout has been inflated into source. Later, unbind clears every field the
 * constructor set and detaches both listeners, and it may run only once.
 */
package com.dratenia.hljquestionanswer.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.VerticalViewPager;
import com.dratenia.hljquestionanswer.R;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  /**
   * These are kept apart from the target's fields so that unbind can still detach the click
   * listeners after those fields are nulled.
   */
  private View rlNextView;
  private View actionMoreMenuView;

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given type, so
    // a layout change that drops a view fails here instead of surfacing later as a null.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onViewClicked'");
    target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    rlNextView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.questionTitleView = Utils.findRequiredViewAsType(source, R.id.question_title_view, "field 'questionTitleView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_more_menu, "field 'actionMoreMenu' and method 'onClick'");
    target.actionMoreMenu = Utils.castView(view, R.id.action_more_menu, "field 'actionMoreMenu'", ImageButton.class);
    actionMoreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the next-item handler, this one receives the clicked view.
        target.onClick(v);
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    target.bottomPosterLayout = Utils.findRequiredViewAsType(source, R.id.bottom_poster_layout, "field 'bottomPosterLayout'", RelativeLayout.class);
    // After this line, every view field the activity reads from the layout is non-null until
    // unbind runs.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // Because target is read and then cleared first, a second unbind throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.rlNext = null;
    target.tvAnswerTitle = null;
    target.tvQuestionTitle = null;
    target.tvAnswerCount = null;
    target.questionTitleView = null;
    target.actionMoreMenu = null;
    target.actionLayout = null;
    target.viewpager = null;
    target.bottomPosterLayout = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes' references to the activity, since the
    // views could otherwise keep it reachable.
    rlNextView.setOnClickListener(null);
    rlNextView = null;
    actionMoreMenuView.setOnClickListener(null);
    actionMoreMenuView = null;
  }
}
