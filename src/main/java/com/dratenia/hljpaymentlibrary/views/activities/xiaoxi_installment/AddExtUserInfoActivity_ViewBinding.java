/*
 * Binds the AddExtUserInfoActivity layout to the activity. Seven TextViews and a ScrollView are
 * looked up under source and assigned to the activity's fields. Seven row layouts get debounced
 * click listeners, and each one calls a no-argument handler on the activity. The clickable rows
 * are held in private fields only so unbind can remove their listeners. The constructor must run
 * first; unbind clears everything and may be called only once.
 */
package com.dratenia.hljpaymentlibrary.views.activities.xiaoxi_installment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljpaymentlibrary.R;

public class AddExtUserInfoActivity_ViewBinding<T extends AddExtUserInfoActivity> implements
        Unbinder {
    /**
     * The activity being bound. unbind nulls it, and a second unbind call throws because of that.
     */
    protected T target;
    private View industriesLayoutView;
    private View natureOfWorkLayoutView;
    private View bulkPropertyLayoutView;
    private View paymentSrcLayoutView;
    private View othersLoanLayoutView;
    private View debtsLayoutView;
    private View creditInfoLayoutView;

    public AddExtUserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view
        // is not of the given class; the quoted field name appears in the message.
        target.tvIndustries = Utils.findRequiredViewAsType(source,
                R.id.tv_industries,
                "field 'tvIndustries'",
                TextView.class);
        target.tvNatureOfWork = Utils.findRequiredViewAsType(source,
                R.id.tv_nature_of_work,
                "field 'tvNatureOfWork'",
                TextView.class);
        target.tvBulkProperty = Utils.findRequiredViewAsType(source,
                R.id.tv_bulk_property,
                "field 'tvBulkProperty'",
                TextView.class);
        target.tvPaymentSrc = Utils.findRequiredViewAsType(source,
                R.id.tv_payment_src,
                "field 'tvPaymentSrc'",
                TextView.class);
        target.tvOthersLoan = Utils.findRequiredViewAsType(source,
                R.id.tv_others_loan,
                "field 'tvOthersLoan'",
                TextView.class);
        target.tvDebts = Utils.findRequiredViewAsType(source, R.id.tv_debts, "field 'tvDebts'", TextView.class);
        target.tvCreditInfo = Utils.findRequiredViewAsType(source,
                R.id.tv_credit_info,
                "field 'tvCreditInfo'",
                TextView.class);
        // scrollView is bound only as a field and gets no click handler.
        target.scrollView = Utils.findRequiredViewAsType(source,
                R.id.scroll_view,
                "field 'scrollView'",
                ScrollView.class);
        // view is reused for every clickable row: it is assigned, copied into its private field,
        // and then given a listener. The copy must happen before the next findRequiredView
        // overwrites view, or unbind could not reach that row.
        View view;
        view = Utils.findRequiredView(source, R.id.industries_layout, "method 'onIndustries'");
        industriesLayoutView = view;
        // Debounced: a second tap before the main thread's next pass is ignored across all such
        // listeners, so a picker cannot open twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIndustries();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.nature_of_work_layout,
                "method 'onNatureOfWork'");
        natureOfWorkLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each row is paired with exactly one handler by id; to change what a row does,
                // edit its listener here.
                target.onNatureOfWork();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.bulk_property_layout,
                "method 'onBulkProperty'");
        bulkPropertyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBulkProperty();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.payment_src_layout,
                "method 'onPaymentSrc'");
        paymentSrcLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaymentSrc();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.others_loan_layout,
                "method 'onOthersLoan'");
        othersLoanLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOthersLoan();
            }
        });
        view = Utils.findRequiredView(source, R.id.debts_layout, "method 'onDebts'");
        debtsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDebts();
            }
        });
        view = Utils.findRequiredView(source, R.id.credit_info_layout, "method 'onCreditInfo'");
        creditInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreditInfo();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails fast on a repeated unbind, since target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its references to the view tree after unbinding.
        target.tvIndustries = null;
        target.tvNatureOfWork = null;
        target.tvBulkProperty = null;
        target.tvPaymentSrc = null;
        target.tvOthersLoan = null;
        target.tvDebts = null;
        target.tvCreditInfo = null;
        target.scrollView = null;

        // Each listener is cleared before its field is nulled; swapping the two lines would
        // dereference null.
        industriesLayoutView.setOnClickListener(null);
        industriesLayoutView = null;
        natureOfWorkLayoutView.setOnClickListener(null);
        natureOfWorkLayoutView = null;
        bulkPropertyLayoutView.setOnClickListener(null);
        bulkPropertyLayoutView = null;
        paymentSrcLayoutView.setOnClickListener(null);
        paymentSrcLayoutView = null;
        othersLoanLayoutView.setOnClickListener(null);
        othersLoanLayoutView = null;
        debtsLayoutView.setOnClickListener(null);
        debtsLayoutView = null;
        creditInfoLayoutView.setOnClickListener(null);
        creditInfoLayoutView = null;

        this.target = null;
    }
}
