/*
 * Binds HotelMerchantPrivilegeDialog's phone field and mark list to views under the source root,
 * and routes clicks on the confirm view to onConfirm; unbind undoes all three.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantPrivilegeDialog_ViewBinding implements Unbinder {
  private HotelMerchantPrivilegeDialog target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View tvConfirmView;

  @UiThread
  public HotelMerchantPrivilegeDialog_ViewBinding(HotelMerchantPrivilegeDialog target,
      View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.rvMarks = Utils.findRequiredViewAsType(source, R.id.rv_marks, "field 'rvMarks'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    tvConfirmView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
    // onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirm(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantPrivilegeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.rvMarks = null;

    // Removing the listener stops a later click from calling into a dialog whose bindings are
    // cleared.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
