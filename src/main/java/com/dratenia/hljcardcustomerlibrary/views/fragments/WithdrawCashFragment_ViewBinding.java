/*
 * Binds WithdrawCashFragment's views. The constructor looks up each required id in source, assigns
 * typed views into the fragment's fields, and wires three clickable views to the fragment's
 * onClick handlers with debouncing listeners. unbind reverses this by nulling the fields,
 * detaching the three listeners and dropping target, and it throws if called again.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class WithdrawCashFragment_ViewBinding<T extends WithdrawCashFragment> implements Unbinder {
    protected T target;

    /**
     * Views that carry a click listener, kept only so unbind can detach them.
     */
    private View confirmView;
    private View balanceCountAllView;
    private View goView;

    /**
     * Throws if any listed id is absent from source or a view is not the declared type, so the
     * layout must include every id here.
     */
    public WithdrawCashFragment_ViewBinding(
            final T target,
            View source) {
        this.target = target;

        target.tvBalanceCount = Utils.findRequiredViewAsType(source, R.id.tv_balance_count, "field 'tvBalanceCount'", TextView.class);
        // This view is both a fragment field and a click target, so it is looked up once and then
        // cast.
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
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvWithdrawCashTipBottom = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_tip_bottom, "field 'tvWithdrawCashTipBottom'", TextView.class);
        target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", RoundedImageView.class);
        target.unOpenView = Utils.findRequiredViewAsType(source, R.id.un_open_view, "field 'unOpenView'", LinearLayout.class);
        target.withDrawCashView = Utils.findRequiredViewAsType(source, R.id.with_draw_cash_view, "field 'withDrawCashView'", LinearLayout.class);
        target.tvWithdrawCashUnOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_un_open_tip, "field 'tvWithdrawCashUnOpenTip'", TextView.class);
        target.productListLayout = Utils.findRequiredViewAsType(source, R.id.product_list_layout, "field 'productListLayout'", LinearLayout.class);
        // tv_balance_count_all has a click listener but no fragment field, and its listener passes
        // the clicked view to onClick(View).
        view = Utils.findRequiredView(source, R.id.tv_balance_count_all, "method 'onClick'");
        balanceCountAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // action_go likewise has no fragment field, and its listener calls the no-argument onClick
        // overload instead of onClick(View).
        view = Utils.findRequiredView(source, R.id.action_go, "method 'onClick'");
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null at the end of a first unbind, so a second call fails here before
        // touching the already nulled tracking fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBalanceCount = null;
        target.actionWithdrawCashConfirm = null;
        target.etWithdrawCashCount = null;
        target.tvBankName = null;
        target.tvWithdrawCashTipBottom = null;
        target.imgBankLogo = null;
        target.unOpenView = null;
        target.withDrawCashView = null;
        target.tvWithdrawCashUnOpenTip = null;
        target.productListLayout = null;

        // Each listener captures target, so removing the listeners keeps target from staying
        // reachable through the views.
        confirmView.setOnClickListener(null);
        confirmView = null;
        balanceCountAllView.setOnClickListener(null);
        balanceCountAllView = null;
        goView.setOnClickListener(null);
        goView = null;

        this.target = null;
    }
}
