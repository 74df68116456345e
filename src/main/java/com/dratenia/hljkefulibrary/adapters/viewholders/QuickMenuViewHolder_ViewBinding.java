/*
 * Finds the title view in the source view and assigns it to QuickMenuViewHolder.titleTv. unbind
 * clears both the field and the stored target.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljkefulibrary.R;

public class QuickMenuViewHolder_ViewBinding implements Unbinder {
    private QuickMenuViewHolder target;

    @UiThread
    public QuickMenuViewHolder_ViewBinding(QuickMenuViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if title_tv is missing or is not a TextView,
        // so a layout without it fails when binding rather than on first use.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickMenuViewHolder target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
    }
}
