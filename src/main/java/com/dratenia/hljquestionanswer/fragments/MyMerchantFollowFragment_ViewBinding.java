/*
 * Puts three views found under a root view into a fragment's fields when it is constructed. On
 * unbind it sets those fields back to null, so the fragment stops holding the views.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljquestionanswer.R;

public class MyMerchantFollowFragment_ViewBinding implements Unbinder {
  private MyMerchantFollowFragment target;

  @UiThread
  public MyMerchantFollowFragment_ViewBinding(MyMerchantFollowFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMerchantFollowFragment target = this.target;
    // A second unbind call throws instead of passing silently, because the target was already set
    // to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
