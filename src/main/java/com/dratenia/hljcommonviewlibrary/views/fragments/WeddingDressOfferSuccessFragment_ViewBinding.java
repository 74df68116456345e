/*
 * Connects WeddingDressOfferSuccessFragment to its layout. It fills etPhone and wires the confirm
 * and cancel buttons to onSubmit and onCancel through debouncing click listeners. A missing id or
 * wrong view type throws during lookup. unbind clears the field and both listeners, and throws if
 * called twice.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonviewlibrary.R;

public class WeddingDressOfferSuccessFragment_ViewBinding implements Unbinder {
  private WeddingDressOfferSuccessFragment target;

  /**
   * Kept only so unbind can remove the button listeners.
   */
  private View confirmView;

  private View cancelView;

  @UiThread
  public WeddingDressOfferSuccessFragment_ViewBinding(final WeddingDressOfferSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onSubmit'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingDressOfferSuccessFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    // Clearing the listeners keeps the buttons from referring back to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
