/*
 * Assigns FormEditMarkChoiceViewHolder's two view fields from the inflated item view and routes
 * clicks on the custom-select text line to onCustomSelect; unbind reverses both steps. Each lookup
 * fails with an exception naming the field if the id is absent or the view has the wrong type.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormMarkChoiceView;

public class FormEditMarkChoiceViewHolder_ViewBinding implements Unbinder {
    private FormEditMarkChoiceViewHolder target;

    /**
     * Kept apart from the holder's field so unbind can still detach the click listener after it
     * has nulled that field.
     */
    private View tvCustomSelectView;

    @UiThread
    public FormEditMarkChoiceViewHolder_ViewBinding(
            final FormEditMarkChoiceViewHolder target,
            View source
    ) {
        this.target = target;

        View view;
        target.markChoiceView = Utils.findRequiredViewAsType(source,
                R.id.mark_choice_view,
                "field 'markChoiceView'",
                CommonFormMarkChoiceView.class);
        view = Utils.findRequiredView(source, R.id.tv_custom_select, "field 'tvCustomSelect' and method 'onCustomSelect'");
        target.tvCustomSelect = Utils.castView(view,
                R.id.tv_custom_select,
                "field 'tvCustomSelect'",
                TextView.class);
        tvCustomSelectView = view;
        // The debouncing listener drops clicks that arrive too close together, on top of the
        // holder's own isDismiss guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCustomSelect();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditMarkChoiceViewHolder target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.markChoiceView = null;
        target.tvCustomSelect = null;

        tvCustomSelectView.setOnClickListener(null);
        tvCustomSelectView = null;
    }
}
