/*
 * Wires the agreements dialog's tap targets to its handler methods. The constructor looks up six
 * required views inside the given root view and gives each a debounced click listener. Five of
 * them call the target's onAgreement with the tapped view, and the close button calls onClose.
 * Each view is kept in a field so that unbind can later detach the listeners and drop every
 * reference.
 */
package com.dratenia.hljpaymentlibrary.views.widgets.xiaoxi_installment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljpaymentlibrary.R;

public class XiaoxiInstallmentAgreementsDialog_ViewBinding<T extends XiaoxiInstallmentAgreementsDialog>
        implements Unbinder {
    /**
     * Holds the dialog while bound; it is set to null by unbind, and that null is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * These fields exist only so unbind can find each view again to remove its listener.
     */
    private View viewPlatformServiceAgreement;
    private View viewAuthenticationWithholdAgreement;
    private View viewLoanAgreement;
    private View viewEntrustedPaymentAgreement;
    private View viewPlanManagement;
    private View viewClose;

    public XiaoxiInstallmentAgreementsDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is absent from source; the
        // quoted text names the handler in that error message.
        view = Utils.findRequiredView(source, R.id.tv_platform_service_agreement, "method 'onAgreement'");
        viewPlatformServiceAgreement = view;
        // The debouncing listener drops a click that follows too closely on an earlier one, so a
        // double tap does not open an agreement twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so the one shared handler can tell which of the
                // five agreement links was chosen.
                target.onAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id
                .tv_authentication_withhold_agreement, "method " + "'onAgreement'");
        viewAuthenticationWithholdAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loan_agreement, "method 'onAgreement'");
        viewLoanAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_entrusted_payment_agreement, "method " +
                "'onAgreement'");
        viewEntrustedPaymentAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_plan_management, "method 'onAgreement'");
        viewPlanManagement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClose takes no argument, so the clicked view is not passed on.
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time fails here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners are removed before the fields are cleared, so the views stop holding listeners
        // that call into the dialog.
        viewPlatformServiceAgreement.setOnClickListener(null);
        viewPlatformServiceAgreement = null;
        viewAuthenticationWithholdAgreement.setOnClickListener(null);
        viewAuthenticationWithholdAgreement = null;
        viewLoanAgreement.setOnClickListener(null);
        viewLoanAgreement = null;
        viewEntrustedPaymentAgreement.setOnClickListener(null);
        viewEntrustedPaymentAgreement = null;
        viewPlanManagement.setOnClickListener(null);
        viewPlanManagement = null;
        viewClose.setOnClickListener(null);
        viewClose = null;


        this.target = null;
    }
}
