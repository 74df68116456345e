/*
 * Binds the activity's views in the ButterKnife style. The constructor looks up the three required
 * views in source by id, stores them on the target, and connects the back view's clicks to
 * onBackClick. unbind undoes all of this and may run only once.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class CustomerCardThemeMarkActivity_ViewBinding implements Unbinder {
    private CustomerCardThemeMarkActivity target;

    private View view7f0b0342;

    @UiThread
    public CustomerCardThemeMarkActivity_ViewBinding(
            final CustomerCardThemeMarkActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error message.
        target.mActionBarLayout = Utils.findRequiredViewAsType(source,
                R.id.action_layout,
                "field 'mActionBarLayout'",
                RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source,
                R.id.title_tv,
                "field 'titleTv'",
                TextView.class);
        target.mvTv = Utils.findRequiredViewAsType(source,
                R.id.mv_tv,
                "field 'mvTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // The back view is kept in a field so that unbind can later detach its listener.
        view7f0b0342 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so one
        // tap does not call onBackClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerCardThemeMarkActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields and the listener drops this binding's references to the views.
        target.mActionBarLayout = null;
        target.titleTv = null;
        target.mvTv = null;

        view7f0b0342.setOnClickListener(null);
        view7f0b0342 = null;
    }
}
