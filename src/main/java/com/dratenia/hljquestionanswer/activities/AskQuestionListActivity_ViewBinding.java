/*
 * Binds the question list screen's title, pull-to-refresh list, empty view, progress bar and input
 * field into an AskQuestionListActivity, and routes taps on the ask and back controls to its
 * handlers. The constructor runs on the UI thread against the inflated layout. Afterwards, unbind
 * nulls those fields and detaches both listeners, and it can succeed only once.
 */
package com.dratenia.hljquestionanswer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljquestionanswer.R;

public class AskQuestionListActivity_ViewBinding implements Unbinder {
  private AskQuestionListActivity target;

  /**
   * Only these two views are held here because neither is stored on the activity, and unbind still
   * needs them to remove their listeners.
   */
  private View askQuestionView;
  private View actionBackView;

  @UiThread
  public AskQuestionListActivity_ViewBinding(AskQuestionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // This view is bound for its click only; if tv_ask_question is missing, this throws with a
    // message that names onAskQuestion.
    view = Utils.findRequiredView(source, R.id.tv_ask_question, "method 'onAskQuestion'");
    askQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAskQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_back, "method 'actionBack'");
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionListActivity target = this.target;
    // A repeated unbind fails fast because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.etContent = null;

    // Clearing the listeners releases the captured activity from views that may outlive it.
    askQuestionView.setOnClickListener(null);
    askQuestionView = null;
    actionBackView.setOnClickListener(null);
    actionBackView = null;
  }
}
