/*
 * Connects the BasicAuthenticationResultActivity layout to the activity. The failure, success and
 * loading layouts, the available-limit text and the success button are stored in the activity's
 * fields. The success and failure buttons forward debounced clicks to onSuccess and onFail. Both
 * button views are also kept here so unbind can detach their listeners.
 */
package com.dratenia.hljpaymentlibrary.views.activities.xiaoxi_installment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljpaymentlibrary.R;

public class BasicAuthenticationResultActivity_ViewBinding<T extends BasicAuthenticationResultActivity>
        implements Unbinder {
    protected T target;
    private View btnSuccessView;
    private View btnFailView;

    public BasicAuthenticationResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.failLayout = Utils.findRequiredViewAsType(source,
                R.id.fail_layout,
                "field 'failLayout'",
                LinearLayout.class);
        target.tvAvailableLimit = Utils.findRequiredViewAsType(source,
                R.id.tv_available_limit,
                "field 'tvAvailableLimit'",
                TextView.class);
        View view;
        // The success button is both a field and a click target, so it is found once as a plain
        // View and then cast with castView. The combined description is used in the error if the
        // id is missing, and castView throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onSuccess'");
        target.btnSuccess = Utils.castView(view, R.id.btn_success, "field 'btnSuccess'", Button.class);
        btnSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSuccess();
            }
        });
        target.successLayout = Utils.findRequiredViewAsType(source,
                R.id.success_layout,
                "field 'successLayout'",
                LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source,
                R.id.loading_layout,
                "field 'loadingLayout'",
                LinearLayout.class);
        // The failure button has no field on the activity; it is bound only as a listener.
        view = Utils.findRequiredView(source, R.id.btn_fail, "method 'onFail'");
        btnFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFail();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.failLayout = null;
        target.tvAvailableLimit = null;
        target.btnSuccess = null;
        target.successLayout = null;
        target.loadingLayout = null;

        btnSuccessView.setOnClickListener(null);
        btnSuccessView = null;
        btnFailView.setOnClickListener(null);
        btnFailView = null;

        this.target = null;
    }
}
