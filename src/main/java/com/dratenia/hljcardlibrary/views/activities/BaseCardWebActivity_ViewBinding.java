/*
 * Connects a BaseCardWebActivity to its layout: a root, a WebView with a progress bar, a row of
 * action views and sort indicators. The constructor finds, casts and stores each required view in
 * the activity's fields. It also attaches debounced click listeners to seven of those views, each
 * forwarding to the matching activity method. unbind nulls those fields, detaches the seven
 * listeners and drops the activity reference, throwing IllegalStateException if it is called a
 * second time.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.tencent.smtt.sdk.WebView;

public class BaseCardWebActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the binding has been cleared.
   */
  private BaseCardWebActivity target;

  /**
   * The seven views carrying listeners, kept so unbind can detach them after the activity's fields
   * are nulled.
   */
  private View view2131493278;
  private View view2131493275;
  private View view2131493177;
  private View view2131493297;
  private View view2131493202;
  private View view2131493198;
  private View view2131492973;

  @UiThread
  public BaseCardWebActivity_ViewBinding(final BaseCardWebActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The cast target is the WebView class from com.tencent.smtt.sdk, not android.webkit, so the
    // view under web_view must be of that type or castView throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.add_layout, "field 'addLayout' and method 'onCreatePage'");
    target.addLayout = Utils.castView(view, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    view2131493278 = view;
    // The listener closes over the final target parameter, so it would keep reaching the activity
    // after unbind if unbind did not remove it; the debouncing also stops a quick double tap from
    // creating two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onPageSort'");
    target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    view2131493275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onSetting'");
    // Here setting_layout is cast to LinearLayout and is clickable, unlike the plain View bound
    // under the same id name on the settings screen.
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    view2131493177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_layout, "field 'sendLayout' and method 'onSend'");
    target.sendLayout = Utils.castView(view, R.id.send_layout, "field 'sendLayout'", LinearLayout.class);
    view2131493297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.public_layout, "field 'publicLayout' and method 'onPublic'");
    target.publicLayout = Utils.castView(view, R.id.public_layout, "field 'publicLayout'", LinearLayout.class);
    view2131493202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublic();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_layout, "field 'previewLayout' and method 'onPreview'");
    target.previewLayout = Utils.castView(view, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
    view2131493198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreview();
      }
    });
    // The back button calls the activity's onBackPressed, so a tap goes through the same path as
    // the system back key.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131492973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // The remaining views have no handler; they are only looked up, cast and stored.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCardWebActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the stored views that were
    // nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.webView = null;
    target.progress = null;
    target.addLayout = null;
    target.sortLayout = null;
    target.settingLayout = null;
    target.sendLayout = null;
    target.publicLayout = null;
    target.previewLayout = null;
    target.btnBack = null;
    target.actionLayout = null;
    target.tvSend = null;
    target.sortIv = null;
    target.sortTv = null;

    // Listeners are removed through the stored references, because the activity's fields were
    // cleared just above.
    view2131493278.setOnClickListener(null);
    view2131493278 = null;
    view2131493275.setOnClickListener(null);
    view2131493275 = null;
    view2131493177.setOnClickListener(null);
    view2131493177 = null;
    view2131493297.setOnClickListener(null);
    view2131493297 = null;
    view2131493202.setOnClickListener(null);
    view2131493202 = null;
    view2131493198.setOnClickListener(null);
    view2131493198 = null;
    view2131492973.setOnClickListener(null);
    view2131492973 = null;
  }
}
