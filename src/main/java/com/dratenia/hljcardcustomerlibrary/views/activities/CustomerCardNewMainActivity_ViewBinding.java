/*
 * Connects CustomerCardNewMainActivity to its inflated layout. The constructor assigns each header
 * view field and wires the vip, template and work rows to vipClick, templateClick and workClick;
 * unbind undoes all of it. The three row views are held only so unbind can remove their listeners.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.FrameLayout;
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

import com.dratenia.hljcardcustomerlibrary.R;

public class CustomerCardNewMainActivity_ViewBinding implements Unbinder {
  private CustomerCardNewMainActivity target;

  private View templateLayoutView;
  private View workLayoutView;
  private View vipLayoutView;

  @UiThread
  public CustomerCardNewMainActivity_ViewBinding(final CustomerCardNewMainActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or has
    // another type, so layout mismatches fail at bind time.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", FrameLayout.class);
    target.mTemplateTv = Utils.findRequiredViewAsType(source, R.id.template_tv, "field 'mTemplateTv'", TextView.class);
    target.mTemplateIv = Utils.findRequiredViewAsType(source, R.id.template_iv, "field 'mTemplateIv'", ImageView.class);
    target.mWorkTv = Utils.findRequiredViewAsType(source, R.id.work_tv, "field 'mWorkTv'", TextView.class);
    target.mWorkIv = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'mWorkIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The vip row is looked up once and used twice: it is cast to LinearLayout for the vipLayout
    // field and given the vipClick listener.
    view = Utils.findRequiredView(source, R.id.vip_layout, "field 'vipLayout' and method 'vipClick'");
    target.vipLayout = Utils.castView(view, R.id.vip_layout, "field 'vipLayout'", LinearLayout.class);
    vipLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipClick();
      }
    });
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", TextView.class);
    // The template and work rows get only click handlers, with no field of their own on the
    // activity.
    view = Utils.findRequiredView(source, R.id.template_layout, "method 'templateClick'");
    templateLayoutView = view;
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
    CustomerCardNewMainActivity target = this.target;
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
    target.vipLayout = null;
    target.vipIv = null;
    target.vipTv = null;

    // Removing the row listeners stops them from keeping the activity reachable through the views.
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
    templateLayoutView.setOnClickListener(null);
    templateLayoutView = null;
    workLayoutView.setOnClickListener(null);
    workLayoutView = null;
  }
}
