/*
 * Binds the bank roll-out form of a BankRollOutFundActivity: bank logo and name, roll-out amount
 * text, amount input, tip text, container, progress bar and two buttons. Each button reaches its
 * handler, rollOutAll or rollOutConfirm, through a debouncing listener. The constructor stores
 * both button views so that unbind, which may run only once, can remove their listeners after it
 * has nulled the activity's nine fields.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class BankRollOutFundActivity_ViewBinding implements Unbinder {
  private BankRollOutFundActivity target;

  /**
   * These are held only so unbind can detach listeners; the matching activity fields are nulled
   * before these are used.
   */
  private View actionRollOutAllView;
  private View actionRollOutConfirmView;

  @UiThread
  public BankRollOutFundActivity_ViewBinding(final BankRollOutFundActivity target, View source) {
    this.target = target;

    View view;
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", RoundedImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvRollOutAmount = Utils.findRequiredViewAsType(source, R.id.tv_roll_out_amount, "field 'tvRollOutAmount'", TextView.class);
    // Each handler-bearing view is found once, cast to TextView for its field, stored here, then
    // given its listener. An absent id, or a view at that id that is not a TextView, throws during
    // binding.
    view = Utils.findRequiredView(source, R.id.action_roll_out_all, "field 'actionRollOutAll' and method 'rollOutAll'");
    target.actionRollOutAll = Utils.castView(view, R.id.action_roll_out_all, "field 'actionRollOutAll'", TextView.class);
    actionRollOutAllView = view;
    // The wrapper ignores the tapped view and calls rollOutAll with no arguments, so the handler
    // cannot tell which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rollOutAll();
      }
    });
    target.etBankAmount = Utils.findRequiredViewAsType(source, R.id.et_bank_amount, "field 'etBankAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_roll_out_confirm, "field 'actionRollOutConfirm' and method 'rollOutConfirm'");
    target.actionRollOutConfirm = Utils.castView(view, R.id.action_roll_out_confirm, "field 'actionRollOutConfirm'", TextView.class);
    actionRollOutConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rollOutConfirm();
      }
    });
    target.tvRollOutTip = Utils.findRequiredViewAsType(source, R.id.tv_roll_out_tip, "field 'tvRollOutTip'", TextView.class);
    target.bankRollOutView = Utils.findRequiredViewAsType(source, R.id.bank_roll_out_view, "field 'bankRollOutView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRollOutFundActivity target = this.target;
    // Clearing target first turns any later unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBankLogo = null;
    target.tvBankName = null;
    target.tvRollOutAmount = null;
    target.actionRollOutAll = null;
    target.etBankAmount = null;
    target.actionRollOutConfirm = null;
    target.tvRollOutTip = null;
    target.bankRollOutView = null;
    target.progressBar = null;

    actionRollOutAllView.setOnClickListener(null);
    actionRollOutAllView = null;
    actionRollOutConfirmView.setOnClickListener(null);
    actionRollOutConfirmView = null;
  }
}
