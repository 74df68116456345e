/*
 * Connects MerchantBrandInfoDialog's grid and content container to views found by id under source
 * and routes taps on the close button to onViewClicked. unbind nulls the fields and removes the
 * listener, and throws if called twice.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantBrandInfoDialog_ViewBinding implements Unbinder {
  private MerchantBrandInfoDialog target;

  private View btnCloseView;

  @UiThread
  public MerchantBrandInfoDialog_ViewBinding(final MerchantBrandInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the string names the field in
    // that error.
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    // The close button has no field; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    // Kept so unbind can detach the listener.
    btnCloseView = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantBrandInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrand = null;
    target.clContent = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
