/*
 * Assigns the child row holder's two frames, add icon and divider from a view tree and sends
 * clicks on the icon to onClickAdd. Each lookup requires the id to exist and to have the stated
 * type, and fails with a message naming the field otherwise. unbind undoes the wiring and may run
 * only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class FormEditDoubleOptionChildViewHolder_ViewBinding implements Unbinder {
    private FormEditDoubleOptionChildViewHolder target;

    private View view7f0b024d;

    @UiThread
    public FormEditDoubleOptionChildViewHolder_ViewBinding(
            final FormEditDoubleOptionChildViewHolder target,
            View source
    ) {
        this.target = target;

        View view;
        target.flOption1 = Utils.findRequiredViewAsType(
                source,
                R.id.fl_option_1,
                "field 'flOption1'",
                FrameLayout.class
        );
        target.flOption2 = Utils.findRequiredViewAsType(
                source,
                R.id.fl_option_2,
                "field 'flOption2'",
                FrameLayout.class
        );
        // One lookup serves both the field and the click handler, so the message names both.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClickAdd'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        // The icon is kept in view7f0b024d so unbind can detach its listener after the holder's
        // fields are cleared.
        view7f0b024d = view;
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled, so a fast double tap does not add or delete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd();
            }
        });
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditDoubleOptionChildViewHolder target = this.target;
        // Clearing target on the first call makes a second unbind throw instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flOption1 = null;
        target.flOption2 = null;
        target.ivAdd = null;
        target.topLine = null;

        view7f0b024d.setOnClickListener(null);
        view7f0b024d = null;
    }
}
