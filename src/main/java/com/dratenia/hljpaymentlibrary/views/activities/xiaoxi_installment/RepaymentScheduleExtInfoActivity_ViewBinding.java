/*
 * Binds RepaymentScheduleExtInfoActivity. The debt-info row is both stored in the activity and
 * made clickable, and the divider below it is stored as a plain View. The basic-user and debts
 * rows forward debounced clicks to onBasicUserInfo and onDebts. The three clickable views are kept
 * for unbind, which clears the two activity fields and the three listeners, and may run only once.
 */
package com.dratenia.hljpaymentlibrary.views.activities.xiaoxi_installment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljpaymentlibrary.R;

public class RepaymentScheduleExtInfoActivity_ViewBinding<T extends RepaymentScheduleExtInfoActivity>
        implements Unbinder {
    protected T target;
    private View debtInfoLayoutView;
    private View basicUserLayoutView;
    private View debtsLayoutView;

    public RepaymentScheduleExtInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source,
                R.id.debt_info_layout,
                "field 'debtInfoLayout' and method 'onDebtInfo'");
        // The row is found once as a View and then cast to LinearLayout; castView throws if the
        // layout uses another class at that id.
        target.debtInfoLayout = Utils.castView(view, R.id.debt_info_layout, "field 'debtInfoLayout'", LinearLayout.class);
        debtInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDebtInfo();
            }
        });
        // findRequiredView is used without a type, so the divider may be any View subclass.
        target.debtInfoBottomLine = Utils.findRequiredView(source,
                R.id.debt_info_bottom_line,
                "field 'debtInfoBottomLine'");
        view = Utils.findRequiredView(source, R.id.basic_user_layout, "method 'onBasicUserInfo'");
        basicUserLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBasicUserInfo();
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, since target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.debtInfoLayout = null;
        target.debtInfoBottomLine = null;

        debtInfoLayoutView.setOnClickListener(null);
        debtInfoLayoutView = null;
        basicUserLayoutView.setOnClickListener(null);
        basicUserLayoutView = null;
        debtsLayoutView.setOnClickListener(null);
        debtsLayoutView = null;

        this.target = null;
    }
}
