/*
 * Fills UserCancellationErrorActivity's list and call-line fields from the root view and attaches
 * a click handler to the call line; unbind undoes both. The clicked view is kept in callClickView
 * so its listener can still be removed after the activity's fields are cleared.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

/**
 * Binds UserCancellationErrorActivity's list and service line, and routes taps on the line to
 * onViewClicked.
 */
public class UserCancellationErrorActivity_ViewBinding implements Unbinder {
  private UserCancellationErrorActivity target;

  private View callClickView;

  @UiThread
  public UserCancellationErrorActivity_ViewBinding(final UserCancellationErrorActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // findRequiredView throws if the id is absent; castView then checks that the view is a
    // TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    callClickView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCancellationErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvCall = null;

    // Removing the listener releases the anonymous handler, which holds the activity as target.
    callClickView.setOnClickListener(null);
    callClickView = null;
  }
}
