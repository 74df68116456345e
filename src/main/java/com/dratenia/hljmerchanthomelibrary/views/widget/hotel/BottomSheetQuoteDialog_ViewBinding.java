/*
 * Connects BottomSheetQuoteDialog's annotated fields and click handlers to views found in a source
 * view, and undoes that in unbind. The constructor looks up each required view by id, casts it
 * where a typed field needs it, and keeps the two clickable views so their listeners can be
 * removed later. Confirm and close clicks go through DebouncingOnClickListener, which drops a
 * second click that arrives right after the first.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class BottomSheetQuoteDialog_ViewBinding implements Unbinder {
  private BottomSheetQuoteDialog target;

  private View view7f1908e4;

  private View view7f1905ae;

  @UiThread
  public BottomSheetQuoteDialog_ViewBinding(final BottomSheetQuoteDialog target, View source) {
    this.target = target;

    View view;
    target.flowBudget = Utils.findRequiredViewAsType(source, R.id.flow_budget, "field 'flowBudget'", FlowLayout.class);
    target.flowTable = Utils.findRequiredViewAsType(source, R.id.flow_table, "field 'flowTable'", FlowLayout.class);
    // One lookup serves both the tvConfirm field and the OnConfirmClick handler, so the same view
    // is cast, kept and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f1908e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnConfirmClick();
      }
    });
    target.flDialogRoot = Utils.findRequiredViewAsType(source, R.id.fl_dialog_root, "field 'flDialogRoot'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_alert_close, "method 'onClose'");
    view7f1905ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetQuoteDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowBudget = null;
    target.flowTable = null;
    target.tvConfirm = null;
    target.flDialogRoot = null;

    // Removing the listeners drops their references to the dialog.
    view7f1908e4.setOnClickListener(null);
    view7f1908e4 = null;
    view7f1905ae.setOnClickListener(null);
    view7f1905ae = null;
  }
}
