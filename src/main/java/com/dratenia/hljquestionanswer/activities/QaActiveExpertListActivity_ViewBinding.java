/*
 * Finds the three views of the expert list screen in a view tree, stores them on the activity's
 * fields, and clears them again on unbind. The one-argument constructor binds against the
 * activity's decor view, so it needs the content view to be set already.
 */
package com.dratenia.hljquestionanswer.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljquestionanswer.R;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

/**
 * Binds the expert list, progress bar and empty view; unbind may be called once only.
 */
public class QaActiveExpertListActivity_ViewBinding implements Unbinder {
  private QaActiveExpertListActivity target;

  @UiThread
  public QaActiveExpertListActivity_ViewBinding(QaActiveExpertListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaActiveExpertListActivity_ViewBinding(QaActiveExpertListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the description
    // string names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaActiveExpertListActivity target = this.target;
    // Because target is cleared on the first unbind, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
