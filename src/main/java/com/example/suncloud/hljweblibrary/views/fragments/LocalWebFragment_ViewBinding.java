/*
 * Binds LocalWebFragment's four view fields to views in the inflated layout and clears them again
 * on unbind.
 */
package com.example.suncloud.hljweblibrary.views.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

public class LocalWebFragment_ViewBinding implements Unbinder {
  private LocalWebFragment target;

  @UiThread
  public LocalWebFragment_ViewBinding(LocalWebFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that lacks
    // one of these views fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", TbsWebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalWebFragment target = this.target;
    // A second unbind throws. The target is cleared first, so the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
