/*
 * Binds WithdrawGiftFragment's views the same way as the cash variant but with fewer fields. Four
 * views become fragment fields, and the confirm button and the balance-all text forward clicks to
 * onClick(View) through debouncing listeners. unbind nulls the fields, detaches both listeners and
 * clears target, and it throws on a second call.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class WithdrawGiftFragment_ViewBinding<T extends WithdrawGiftFragment> implements Unbinder {
    protected T target;

    /**
     * The two views holding click listeners, tracked so unbind can remove them.
     */
    private View confirmView;
    private View balanceCountAllView;

    public WithdrawGiftFragment_ViewBinding(
            final T target,
            View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has another type.
        target.tvBalanceCount = Utils.findRequiredViewAsType(source, R.id.tv_balance_count, "field 'tvBalanceCount'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.action_withdraw_cash_confirm, "field 'actionWithdrawCashConfirm' and method 'onClick'");
        target.actionWithdrawCashConfirm = Utils.castView(view, R.id.action_withdraw_cash_confirm, "field 'actionWithdrawCashConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etWithdrawCashCount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_cash_count, "field 'etWithdrawCashCount'", EditText.class);
        target.tvWithdrawCashTipBottom = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_tip_bottom, "field 'tvWithdrawCashTipBottom'", TextView.class);
        // tv_balance_count_all is bound only for its click, so no fragment field is set or cleared
        // for it.
        view = Utils.findRequiredView(source, R.id.tv_balance_count_all, "method 'onClick'");
        balanceCountAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBalanceCount = null;
        target.actionWithdrawCashConfirm = null;
        target.etWithdrawCashCount = null;
        target.tvWithdrawCashTipBottom = null;

        // The listeners capture target, so detaching them keeps the views from holding the
        // fragment after unbind.
        confirmView.setOnClickListener(null);
        confirmView = null;
        balanceCountAllView.setOnClickListener(null);
        balanceCountAllView = null;

        this.target = null;
    }
}
