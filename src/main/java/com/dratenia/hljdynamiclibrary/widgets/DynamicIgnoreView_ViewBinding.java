/*
 * Connects DynamicIgnoreView to its inflated layout: the constructor looks up the required ignore
 * area, stores it in the target's field and routes its clicks to onViewClicked, and unbind undoes
 * both steps.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdynamiclibrary.R;

public class DynamicIgnoreView_ViewBinding implements Unbinder {
  private DynamicIgnoreView target;

  private View ignoreView;

  @UiThread
  public DynamicIgnoreView_ViewBinding(final DynamicIgnoreView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ignore_view, "field 'ignoreView' and method 'onViewClicked'");
    target.ignoreView = Utils.castView(view, R.id.ignore_view, "field 'ignoreView'", LinearLayout.class);
    ignoreView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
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
    DynamicIgnoreView target = this.target;
    // A second unbind call fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ignoreView = null;

    ignoreView.setOnClickListener(null);
    ignoreView = null;
  }
}
