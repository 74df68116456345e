/*
 * Binds IntegralViewHolder to its layout. The constructor finds tvIntegral and tvDesc by id, then
 * makes taps on iv_close and tv_check call onIvCloseClicked and onTvCheckClicked. unbind clears
 * both fields and both click listeners, and it may be called only once.
 */
package com.dratenia.integral.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.integral.R;

public class IntegralViewHolder_ViewBinding implements Unbinder {
    private IntegralViewHolder target;

    private View view7f0e0486;
    private View view7f0e07ea;

    @UiThread
    public IntegralViewHolder_ViewBinding(
            final IntegralViewHolder target,
            View source) {
        this.target = target;

        View view;
        // This throws if tv_integral is missing or is not a TextView, and the message names the
        // field.
        target.tvIntegral = Utils.findRequiredViewAsType(source,
                R.id.tv_integral,
                "field 'tvIntegral'",
                TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source,
                R.id.tv_desc,
                "field 'tvDesc'",
                TextView.class);
        // iv_close only needs to be a View, since only its click is used; it is kept in a field so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClicked'");
        view7f0e0486 = view;
        // The debouncing listener drops quick repeat taps before they reach onIvCloseClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClicked();
            }
        });
        // tv_check is handled the same way as iv_close, with its own saved view and listener.
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onTvCheckClicked'");
        view7f0e07ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCheckClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IntegralViewHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntegral = null;
        target.tvDesc = null;

        // Removing both listeners stops the views from calling into a holder that is no longer
        // bound.
        view7f0e0486.setOnClickListener(null);
        view7f0e0486 = null;
        view7f0e07ea.setOnClickListener(null);
        view7f0e07ea = null;
    }
}
