/*
 * Fills the seven view fields of IndividualMerchantBondSignViewHolder from its item view, and
 * wires a tap on the edit area to onEdit through a debouncing listener. Each lookup throws if its
 * id is missing or the view has another type. unbind clears the fields and detaches the click
 * listener; it runs once, and a second call throws because target is already null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class IndividualMerchantBondSignViewHolder_ViewBinding implements Unbinder {
  private IndividualMerchantBondSignViewHolder target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View llEditClickView;

  @UiThread
  public IndividualMerchantBondSignViewHolder_ViewBinding(
          IndividualMerchantBondSignViewHolder target, View source) {
    this.target = target;

    target.ivBondSignTag = Utils.findRequiredViewAsType(source, R.id.iv_bond_sign_tag,
            "field 'ivBondSignTag'", ImageView.class);
    target.flPromise = Utils.findRequiredViewAsType(source, R.id.fl_promise, "field 'flPromise'",
            FlowLayout.class);
    target.tvPromiseHint = Utils.findRequiredViewAsType(source, R.id.tv_promise_hint, "field " +
            "'tvPromiseHint'", TextView.class);
    target.tvChargeBack = Utils.findRequiredViewAsType(source, R.id.tv_charge_back, "field " +
            "'tvChargeBack'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'",
            Button.class);
    // One lookup serves both the llEdit field and the onEdit click handler; castView then checks
    // that it is a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onEdit'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    llEditClickView = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps into one onEdit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndividualMerchantBondSignViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBondSignTag = null;
    target.flPromise = null;
    target.tvPromiseHint = null;
    target.tvChargeBack = null;
    target.bottomLine = null;
    target.btnEdit = null;
    target.llEdit = null;

    // Detaching the listener drops the view's reference to the holder.
    llEditClickView.setOnClickListener(null);
    llEditClickView = null;
  }
}
