/*
 * Assigns the history list and path field found under the given root to the activity, then routes
 * the go view's click to onViewClicked through a debouncing listener. viewGo is kept so that
 * unbind can remove the click listener as well as clear the fields.
 */
package com.dratenia.hljdebuglibrary.views;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdebuglibrary.R;

/**
 * Binds the history list and the path field of RouterTestActivity, and its go button's click;
 * unbind may be called once only.
 */
public class RouterTestActivity_ViewBinding implements Unbinder {
  private RouterTestActivity target;

  private View viewGo;

  @UiThread
  public RouterTestActivity_ViewBinding(final RouterTestActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etRouterPath = Utils.findRequiredViewAsType(source, R.id.et_router_path, "field 'etRouterPath'", EditText.class);
    viewGo = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap calls onViewClicked once.
    viewGo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouterTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etRouterPath = null;

    // Removing the listener drops the click handler that holds target, so the view no longer keeps
    // the activity reachable.
    viewGo.setOnClickListener(null);
    viewGo = null;
  }
}
