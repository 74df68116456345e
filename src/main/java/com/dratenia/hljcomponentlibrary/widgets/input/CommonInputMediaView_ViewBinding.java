/*
 * Connects a CommonInputMediaView to the views of its inflated layout and later undoes that
 * connection. The constructor looks up each required view by id in source, casts it to the field's
 * type and assigns it. It also sets a debounced click listener on the example link that calls
 * onTvShowErrExampleClicked. unbind may run once: it nulls every bound field and removes the click
 * listener.
 */
package com.dratenia.hljcomponentlibrary.widgets.input;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class CommonInputMediaView_ViewBinding implements Unbinder {
  private CommonInputMediaView target;

  /**
   * Kept apart from target's field so that unbind can still remove the listener after target's
   * fields are cleared.
   */
  private View tvShowErrExampleView;

  @UiThread
  public CommonInputMediaView_ViewBinding(final CommonInputMediaView target, View source) {
    this.target = target;

    View view;
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_err_example, "field 'tvShowErrExample' and method 'onTvShowErrExampleClicked'");
    target.tvShowErrExample = Utils.castView(view, R.id.tv_show_err_example, "field 'tvShowErrExample'", TextView.class);
    tvShowErrExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShowErrExampleClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonInputMediaView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvShowErrExample = null;
    target.tvTip = null;
    target.recyclerView = null;

    tvShowErrExampleView.setOnClickListener(null);
    tvShowErrExampleView = null;
  }
}
