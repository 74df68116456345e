/*
 * Finds the required tv_text view in the source and stores it in TrackerLastClickActivity.tvText;
 * unbind clears that field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.dratenia.hljdebuglibrary.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdebuglibrary.R;

public class TrackerLastClickActivity_ViewBinding implements Unbinder {
    private TrackerLastClickActivity target;

    @UiThread
    public TrackerLastClickActivity_ViewBinding(TrackerLastClickActivity target, View source) {
        this.target = target;

        // A missing view, or one that is not a TextView, ends in an exception naming the field.
        target.tvText = Utils.findRequiredViewAsType(source,
                R.id.tv_text,
                "field 'tvText'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackerLastClickActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
    }
}
