/*
 * Connects CustomerCardMainActivity to its inflated layout. The constructor assigns each view
 * field from the source view and wires the template and work rows to templateClick and workClick;
 * unbind reverses all of it. The two click rows are kept in fields only so unbind can detach their
 * listeners.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class CustomerCardMainActivity_ViewBinding implements Unbinder {
  private CustomerCardMainActivity target;

  private View templateLayoutView;
  private View workLayoutView;

  @UiThread
  public CustomerCardMainActivity_ViewBinding(final CustomerCardMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or has the
    // wrong type, so a layout mismatch shows up at bind time.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", FrameLayout.class);
    target.mTemplateTv = Utils.findRequiredViewAsType(source, R.id.template_tv, "field 'mTemplateTv'", TextView.class);
    target.mTemplateIv = Utils.findRequiredViewAsType(source, R.id.template_iv, "field 'mTemplateIv'", ImageView.class);
    target.mWorkTv = Utils.findRequiredViewAsType(source, R.id.work_tv, "field 'mWorkTv'", TextView.class);
    target.mWorkIv = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'mWorkIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.template_layout, "method 'templateClick'");
    templateLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so one tap causes one selectChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.templateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_layout, "method 'workClick'");
    workLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCardMainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.containerLayout = null;
    target.mTemplateTv = null;
    target.mTemplateIv = null;
    target.mWorkTv = null;
    target.mWorkIv = null;
    target.progressBar = null;

    // Removing the listeners stops the rows from keeping the activity reachable through these
    // anonymous listeners.
    templateLayoutView.setOnClickListener(null);
    templateLayoutView = null;
    workLayoutView.setOnClickListener(null);
    workLayoutView = null;
  }
}
