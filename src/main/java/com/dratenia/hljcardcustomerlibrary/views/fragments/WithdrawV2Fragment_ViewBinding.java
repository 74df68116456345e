/*
 * Wires the views of a withdrawal layout into a WithdrawV2Fragment and later releases them. The
 * constructor finds each view by id under the given root and stores it in a fragment field. It
 * also attaches debounced click listeners to two views, both forwarding to the fragment's single
 * onClick. unbind runs once afterwards, nulling those fields and detaching both listeners.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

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

public class WithdrawV2Fragment_ViewBinding implements Unbinder {
  private WithdrawV2Fragment target;

  /**
   * Kept only so unbind can remove the click listeners, since the balance-count-all view has no
   * fragment field to reach it through.
   */
  private View actionWithdrawCashConfirmView;
  private View tvBalanceCountAllView;

  @UiThread
  public WithdrawV2Fragment_ViewBinding(WithdrawV2Fragment target, View source) {
    this.target = target;

    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo,
        "field 'imgBankLogo'",
        RoundedImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name,
        "field 'tvBankName'", TextView.class);
    target.etWithdrawCashCount = Utils.findRequiredViewAsType(source,
        R.id.et_withdraw_cash_count,
        "field 'etWithdrawCashCount'",
        EditText.class);
    target.productListLayout = Utils.findRequiredViewAsType(source, R.id.product_list_layout,
        "field 'productListLayout'",
        LinearLayout.class);
    target.tvBalanceCount = Utils.findRequiredViewAsType(source, R.id.tv_balance_count,
        "field 'tvBalanceCount'",
        TextView.class);
    View view;
    // One lookup serves both the field and the listener, so the view is found first and cast
    // afterwards. The description names both uses in the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.action_withdraw_cash_confirm,
        "field 'actionWithdrawCashConfirm' and method 'onClick'");
    target.actionWithdrawCashConfirm = Utils.castView(view, R.id.action_withdraw_cash_confirm,
        "field 'actionWithdrawCashConfirm'",
        TextView.class);
    actionWithdrawCashConfirmView = view;
    // Debounced, so quick repeated taps are dropped rather than all reaching onClick. onClick must
    // tell the two sources apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvWithdrawCashTipBottom = Utils.findRequiredViewAsType(source,
        R.id.tv_withdraw_cash_tip_bottom,
        "field 'tvWithdrawCashTipBottom'",
        TextView.class);
    target.withDrawCashView = Utils.findRequiredViewAsType(source, R.id.with_draw_cash_view,
        "field 'withDrawCashView'",
        LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
        ProgressBar.class);
    // Bound for clicks only, with no fragment field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_balance_count_all, "method 'onClick'");
    tvBalanceCountAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawV2Fragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBankLogo = null;
    target.tvBankName = null;
    target.etWithdrawCashCount = null;
    target.productListLayout = null;
    target.tvBalanceCount = null;
    target.actionWithdrawCashConfirm = null;
    target.tvWithdrawCashTipBottom = null;
    target.withDrawCashView = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    actionWithdrawCashConfirmView.setOnClickListener(null);
    actionWithdrawCashConfirmView = null;
    tvBalanceCountAllView.setOnClickListener(null);
    tvBalanceCountAllView = null;
  }
}
