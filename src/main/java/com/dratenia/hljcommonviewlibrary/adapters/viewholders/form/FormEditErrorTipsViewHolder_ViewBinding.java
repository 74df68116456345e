/*
 * Assigns the error tip holder's text view and divider from a view tree, failing with a message
 * naming the field if an id is missing or the text view has the wrong type. unbind nulls both
 * fields, and a second call throws because the target is cleared first.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class FormEditErrorTipsViewHolder_ViewBinding implements Unbinder {
    private FormEditErrorTipsViewHolder target;

    @UiThread
    public FormEditErrorTipsViewHolder_ViewBinding(
            FormEditErrorTipsViewHolder target,
            View source
    ) {
        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(
                source,
                R.id.tv_tips,
                "field 'tvTips'",
                TextView.class
        );
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditErrorTipsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTips = null;
        target.topLine = null;
    }
}
