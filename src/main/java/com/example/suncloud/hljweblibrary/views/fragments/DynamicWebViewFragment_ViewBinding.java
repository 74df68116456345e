/*
 * Binds DynamicWebViewFragment's web view, progress bars and empty view from a layout, and clears
 * them again on unbind. The constructor looks each view up by id and type and fails if one is
 * missing. Unbind may run once; a second call throws because the target was already cleared.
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

public class DynamicWebViewFragment_ViewBinding implements Unbinder {
  private DynamicWebViewFragment target;

  @UiThread
  public DynamicWebViewFragment_ViewBinding(DynamicWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", TbsWebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicWebViewFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
