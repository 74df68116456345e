/*
 * Binds DebtInfoActivity to its layout. Four TextViews, a ScrollView, an HljEmptyView and a
 * ProgressBar are looked up under source and assigned to the activity's fields. Four choice rows
 * and a submit button get debounced listeners that call the matching no-argument handlers on the
 * activity. The five clickable views are held privately only so unbind can reach them. The
 * constructor must come first; unbind releases both fields and listeners and may run only once.
 */
package com.dratenia.hljpaymentlibrary.views.activities.xiaoxi_installment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljpaymentlibrary.R;

public class DebtInfoActivity_ViewBinding<T extends DebtInfoActivity> implements Unbinder {
    protected T target;
    private View useOfFundsLayoutView;
    private View repaymentAbilityLayoutView;
    private View litigationLayoutView;
    private View situationStatusLayoutView;
    private View btnSubmitView;

    public DebtInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view's class does not match.
        target.tvUseOfFunds = Utils.findRequiredViewAsType(source,
                R.id.tv_use_of_funds,
                "field 'tvUseOfFunds'",
                TextView.class);
        target.tvRepaymentAbility =
                Utils.findRequiredViewAsType(source, R.id.tv_repayment_ability, "field 'tvRepaymentAbility'", TextView.class);
        target.tvLitigation = Utils.findRequiredViewAsType(source,
                R.id.tv_litigation,
                "field 'tvLitigation'",
                TextView.class);
        target.tvSituationStatus = Utils.findRequiredViewAsType(source,
                R.id.tv_situation_status,
                "field 'tvSituationStatus'",
                TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source,
                R.id.scroll_view,
                "field 'scrollView'",
                ScrollView.class);
        // findRequiredViewAsType casts to HljEmptyView, so the layout must place that class or a
        // subclass at empty_view, or binding fails.
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        // view is reassigned for each clickable row. Each value is saved in its private field
        // before the next lookup overwrites it, because unbind needs every one.
        View view;
        view = Utils.findRequiredView(source, R.id.use_of_funds_layout, "method 'onUseOfFunds'");
        useOfFundsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUseOfFunds();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.repayment_ability_layout,
                "method 'onRepaymentAbility'");
        repaymentAbilityLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRepaymentAbility();
            }
        });
        view = Utils.findRequiredView(source, R.id.litigation_layout, "method 'onLitigation'");
        litigationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLitigation();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.situation_status_layout,
                "method 'onSituationStatus'");
        situationStatusLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSituationStatus();
            }
        });
        // Submit is bound only as a click target; the activity keeps no field for the button.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        btnSubmitView = view;
        // Debouncing is shared by all such listeners, so a fast second tap on submit or any row is
        // dropped until the main thread's next pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUseOfFunds = null;
        target.tvRepaymentAbility = null;
        target.tvLitigation = null;
        target.tvSituationStatus = null;
        target.scrollView = null;
        target.emptyView = null;
        target.progressBar = null;

        // Clearing listeners releases the anonymous listeners, which capture target, so the views
        // no longer reach the activity.
        useOfFundsLayoutView.setOnClickListener(null);
        useOfFundsLayoutView = null;
        repaymentAbilityLayoutView.setOnClickListener(null);
        repaymentAbilityLayoutView = null;
        litigationLayoutView.setOnClickListener(null);
        litigationLayoutView = null;
        situationStatusLayoutView.setOnClickListener(null);
        situationStatusLayoutView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        this.target = null;
    }
}
