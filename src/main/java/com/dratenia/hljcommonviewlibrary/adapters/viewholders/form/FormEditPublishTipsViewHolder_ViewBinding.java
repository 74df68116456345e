/*
 * Attaches a debounced click listener to the tv_link view that calls onViewClicked, and removes it
 * in unbind. No holder fields are assigned, because the holder declares no bound views.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class FormEditPublishTipsViewHolder_ViewBinding implements Unbinder {
    private FormEditPublishTipsViewHolder target;

    /**
     * The only reference to the link view, held so unbind can clear its listener.
     */
    private View tvLinkView;

    @UiThread
    public FormEditPublishTipsViewHolder_ViewBinding(
            final FormEditPublishTipsViewHolder target,
            View source
    ) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_link, "method 'onViewClicked'");
        tvLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditPublishTipsViewHolder target = this.target;
        // Calling unbind a second time throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        tvLinkView.setOnClickListener(null);
        tvLinkView = null;
    }
}
