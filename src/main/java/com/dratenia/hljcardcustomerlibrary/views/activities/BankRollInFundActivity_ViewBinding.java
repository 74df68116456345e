/*
 * Binds the bank roll-in form of a BankRollInFundActivity: bank logo and name, amount input,
 * agreement checkbox and text, the container, the card cash amount text and a progress bar. Two
 * views take taps through debouncing listeners: the confirm button calls rollInConfirm, and the
 * card cash amount text calls cardCashRollInFund. Both views are also kept here, since unbind
 * clears all nine activity fields before detaching their listeners. unbind may run only once per
 * binding.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.CheckBox;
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

public class BankRollInFundActivity_ViewBinding implements Unbinder {
  private BankRollInFundActivity target;

  private View actionRollInCashConfirmView;
  private View tvCardCashAmountView;

  @UiThread
  public BankRollInFundActivity_ViewBinding(final BankRollInFundActivity target, View source) {
    this.target = target;

    View view;
    // imgBankLogo is looked up as a RoundedImageView, so the layout must hold that type at this id
    // or the type check throws.
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", RoundedImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.etBankAmount = Utils.findRequiredViewAsType(source, R.id.et_bank_amount, "field 'etBankAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_roll_in_cash_confirm, "field 'actionRollInCashConfirm' and method 'rollInConfirm'");
    target.actionRollInCashConfirm = Utils.castView(view, R.id.action_roll_in_cash_confirm, "field 'actionRollInCashConfirm'", TextView.class);
    actionRollInCashConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rollInConfirm();
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.bankRollInView = Utils.findRequiredViewAsType(source, R.id.bank_roll_in_view, "field 'bankRollInView'", LinearLayout.class);
    // tvCardCashAmount is both a displayed value and a tap target; the same view instance is cast
    // for the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_card_cash_amount, "field 'tvCardCashAmount' and method 'cardCashRollInFund'");
    target.tvCardCashAmount = Utils.castView(view, R.id.tv_card_cash_amount, "field 'tvCardCashAmount'", TextView.class);
    tvCardCashAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardCashRollInFund();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRollInFundActivity target = this.target;
    // A second unbind finds target null and throws rather than touching the already-cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBankLogo = null;
    target.tvBankName = null;
    target.etBankAmount = null;
    target.actionRollInCashConfirm = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.bankRollInView = null;
    target.tvCardCashAmount = null;
    target.progressBar = null;

    // Listeners are detached through the saved views, not through target's fields, which were
    // nulled just above.
    actionRollInCashConfirmView.setOnClickListener(null);
    actionRollInCashConfirmView = null;
    tvCardCashAmountView.setOnClickListener(null);
    tvCardCashAmountView = null;
  }
}
