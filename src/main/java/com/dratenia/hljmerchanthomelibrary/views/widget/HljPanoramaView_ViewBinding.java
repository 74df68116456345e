/*
 * Connects HljPanoramaView's web view, cover and loading layout fields to views found by id under
 * source, and routes taps on the loading layout to onLoadingViewClick. unbind nulls those fields
 * and detaches the listener, and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.views.widgets.DisInterceptTbsWebView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HljPanoramaView_ViewBinding implements Unbinder {
  private HljPanoramaView target;

  private View loadingLayoutView;

  @UiThread
  public HljPanoramaView_ViewBinding(final HljPanoramaView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.panorama_web_view, "field 'webView'", DisInterceptTbsWebView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_panorama_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panorama_loading_layout, "field 'loadingLayout' and method 'onLoadingViewClick'");
    target.loadingLayout = Utils.castView(view, R.id.panorama_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    // Kept so unbind can remove the click listener.
    loadingLayoutView = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadingViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HljPanoramaView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivCover = null;
    target.loadingLayout = null;

    loadingLayoutView.setOnClickListener(null);
    loadingLayoutView = null;
  }
}
