/*
 * Binds the views of a CardWebActivity's layout to the activity's fields and routes clicks on six
 * of them to the activity's handler methods. The constructor looks each view up by id in the
 * source view, assigns it to the target, and for the clickable ones installs a listener that calls
 * the matching method. Those clickable views are also kept in this object so that unbind can
 * detach their listeners. unbind nulls every bound field and listener and can run only once per
 * binding.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.tencent.smtt.sdk.WebView;

/**
 * The type parameter lets the same binding fill the fields of any CardWebActivity subclass.
 */
public class CardWebActivity_ViewBinding<T extends CardWebActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's own field is nulled
   * before that happens.
   */
  private View addLayoutView;
  private View sortLayoutView;
  private View settingLayoutView;
  private View sendLayoutView;
  private View previewLayoutView;
  private View btnBackView;

  public CardWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every id bound here;
    // the untyped view gets the listener and is then cast for the field.
    view = Utils.findRequiredView(source, R.id.add_layout, "field 'addLayout' and method 'onCreatePage'");
    target.addLayout = Utils.castView(view, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    addLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so the handler does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreatePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onPageSort'");
    target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPageSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onSetting'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_layout, "field 'sendLayout' and method 'onSend'");
    target.sendLayout = Utils.castView(view, R.id.send_layout, "field 'sendLayout'", LinearLayout.class);
    sendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_layout, "field 'previewLayout' and method 'onPreview'");
    target.previewLayout = Utils.castView(view, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
    previewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
      }
    });
    // Bound without a listener, so no view reference is kept for it.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.progress = null;
    target.addLayout = null;
    target.sortLayout = null;
    target.settingLayout = null;
    target.sendLayout = null;
    target.previewLayout = null;
    target.btnBack = null;
    target.actionLayout = null;

    // Removing each listener releases the anonymous class, which holds a reference to the target
    // activity.
    addLayoutView.setOnClickListener(null);
    addLayoutView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    sendLayoutView.setOnClickListener(null);
    sendLayoutView = null;
    previewLayoutView.setOnClickListener(null);
    previewLayoutView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Clearing the target is what marks this binding as used.
    this.target = null;
  }
}
