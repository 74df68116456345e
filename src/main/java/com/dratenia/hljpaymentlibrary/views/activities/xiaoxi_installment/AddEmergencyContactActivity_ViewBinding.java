/*
 * Wires the AddEmergencyContactActivity layout to the activity. The constructor looks up each
 * required view under source and stores two EditTexts and three TextViews in the activity's
 * fields. It also attaches debounced click listeners to three row layouts and the next button, and
 * each listener forwards to a handler on the activity. The views that carry listeners are kept in
 * private fields so unbind can detach them; the constructor must run first, and unbind may run
 * only once.
 */
package com.dratenia.hljpaymentlibrary.views.activities.xiaoxi_installment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljpaymentlibrary.R;

public class AddEmergencyContactActivity_ViewBinding<T extends AddEmergencyContactActivity>
        implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    protected T target;
    private View spouseMobileLayoutView;
    private View contactMobileLayoutView;
    private View contactTypeLayoutView;
    private View btnNextView;

    public AddEmergencyContactActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type; the
        // quoted text names the field in that error.
        target.etSpouseName = Utils.findRequiredViewAsType(source,
                R.id.et_spouse_name,
                "field 'etSpouseName'",
                EditText.class);
        target.tvSpouseMobile = Utils.findRequiredViewAsType(source,
                R.id.tv_spouse_mobile,
                "field 'tvSpouseMobile'",
                TextView.class);
        target.etContactName = Utils.findRequiredViewAsType(source,
                R.id.et_contact_name,
                "field 'etContactName'",
                EditText.class);
        target.tvContactType = Utils.findRequiredViewAsType(source,
                R.id.tv_contact_type,
                "field 'tvContactType'",
                TextView.class);
        target.tvContactMobile = Utils.findRequiredViewAsType(source,
                R.id.tv_contact_mobile,
                "field 'tvContactMobile'",
                TextView.class);
        View view;
        // Both mobile rows call the same onSelectMobile and pass the clicked view, so the handler
        // can tell the spouse row from the contact row by that view.
        view = Utils.findRequiredView(source, R.id.spouse_mobile_layout, "method 'onSelectMobile'");
        spouseMobileLayoutView = view;
        // A debouncing listener ignores further clicks on this or any other such listener until
        // the main thread re-enables them, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectMobile(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.contact_mobile_layout,
                "method 'onSelectMobile'");
        contactMobileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectMobile(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.contact_type_layout,
                "method 'onSelectContactType'");
        contactTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectContactType();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a null here means the bindings were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSpouseName = null;
        target.tvSpouseMobile = null;
        target.etContactName = null;
        target.tvContactType = null;
        target.tvContactMobile = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target, once the activity is finished.
        spouseMobileLayoutView.setOnClickListener(null);
        spouseMobileLayoutView = null;
        contactMobileLayoutView.setOnClickListener(null);
        contactMobileLayoutView = null;
        contactTypeLayoutView.setOnClickListener(null);
        contactTypeLayoutView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        this.target = null;
    }
}
