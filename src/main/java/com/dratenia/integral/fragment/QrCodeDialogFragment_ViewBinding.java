/*
 * Connects QrCodeDialogFragment's annotated view fields and click handlers to views in the
 * inflated layout, and undoes this on unbind. The constructor looks up each id in source and
 * assigns the typed view to the target. For the three clickable views it also keeps the view and
 * attaches a debounced listener that forwards to the matching handler. unbind clears all of these
 * and may run only once.
 */
package com.dratenia.integral.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.integral.R;

public class QrCodeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private QrCodeDialogFragment target;

  /**
   * These three references exist only so unbind can detach their listeners.
   */
  private View ivCloseView;
  private View tvErrHintView;
  private View llStep3InfoView;

  @UiThread
  public QrCodeDialogFragment_ViewBinding(final QrCodeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // each bound view must exist there.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debounced listener drops rapid repeat taps before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_err_hint, "field 'tvErrHint' and method 'onErrClicked'");
    target.tvErrHint = Utils.castView(view, R.id.tv_err_hint, "field 'tvErrHint'", TextView.class);
    tvErrHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrClicked();
      }
    });
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_step_3_info, "field 'llStep3Info' and method 'onInfoClicked'");
    target.llStep3Info = Utils.castView(view, R.id.ll_step_3_info, "field 'llStep3Info'", LinearLayout.class);
    llStep3InfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivQr = null;
    target.progressBar = null;
    target.tvErrHint = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.llStep3Info = null;
    target.group = null;
    target.group2 = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvErrHintView.setOnClickListener(null);
    tvErrHintView = null;
    llStep3InfoView.setOnClickListener(null);
    llStep3InfoView = null;
  }
}
