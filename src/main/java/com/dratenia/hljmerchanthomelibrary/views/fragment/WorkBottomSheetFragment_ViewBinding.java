/*
 * Connects a WorkBottomSheetFragment to its inflated layout by filling its four TextView fields
 * and four LinearLayout row fields, and sends a click on each row to a matching handler method on
 * the fragment. The constructor does all lookups and listener wiring at once, and each required
 * view must be present with the expected type. The four row views are also kept in this object so
 * that unbind can detach their listeners. Call unbind once, on the UI thread; a second call
 * throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkBottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, held until unbind; a null value here marks the bindings as already
     * cleared.
     */
    private WorkBottomSheetFragment target;

    /**
     * The four clickable rows are kept under these names only so that unbind can remove their
     * listeners without looking the views up again.
     */
    private View view7f0b063f;
    private View view7f0b065c;
    private View view7f0b0660;
    private View view7f0b065e;

    @UiThread
    public WorkBottomSheetFragment_ViewBinding(final WorkBottomSheetFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's lookup throws with a message naming the field if the id is missing from
        // source or the view is of another type, so a layout change surfaces at bind time.
        target.tvEarnest = Utils.findRequiredViewAsType(source, R.id.tv_earnest, "field 'tvEarnest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_earnest, "field 'llEarnest' and method 'onLlEarnestClicked'");
        target.llEarnest = Utils.castView(view, R.id.ll_earnest, "field 'llEarnest'", LinearLayout.class);
        view7f0b063f = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap on a row calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlEarnestClicked();
            }
        });
        target.tvInstallment = Utils.findRequiredViewAsType(source, R.id.tv_installment, "field 'tvInstallment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_installment, "field 'llInstallment' and method 'onLlInstallmentClicked'");
        target.llInstallment = Utils.castView(view, R.id.ll_installment, "field 'llInstallment'", LinearLayout.class);
        view7f0b065c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlInstallmentClicked();
            }
        });
        target.tvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'tvLoan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_loan, "field 'llLoan' and method 'onLlLoanClicked'");
        target.llLoan = Utils.castView(view, R.id.ll_loan, "field 'llLoan'", LinearLayout.class);
        view7f0b0660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlLoanClicked();
            }
        });
        target.tvIntent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tvIntent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_intent, "field 'llIntent' and method 'onLlIntentClicked'");
        target.llIntent = Utils.castView(view, R.id.ll_intent, "field 'llIntent'", LinearLayout.class);
        view7f0b065e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlIntentClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkBottomSheetFragment target = this.target;
        // Guards against double unbind: target has already been nulled by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binder holds no fragment
        // even if a later step throws.
        this.target = null;

        target.tvEarnest = null;
        target.llEarnest = null;
        target.tvInstallment = null;
        target.llInstallment = null;
        target.tvLoan = null;
        target.llLoan = null;
        target.tvIntent = null;
        target.llIntent = null;

        // Removing each listener drops the anonymous class's hidden reference to target, so the
        // row views no longer keep the fragment reachable.
        view7f0b063f.setOnClickListener(null);
        view7f0b063f = null;
        view7f0b065c.setOnClickListener(null);
        view7f0b065c = null;
        view7f0b0660.setOnClickListener(null);
        view7f0b0660 = null;
        view7f0b065e.setOnClickListener(null);
        view7f0b065e = null;
    }
}
