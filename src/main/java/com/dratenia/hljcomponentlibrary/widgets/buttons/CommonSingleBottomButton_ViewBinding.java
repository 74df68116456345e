/*
 * Fills CommonSingleBottomButton's tvText and topLine from a view tree and clears them again in
 * unbind, which may run only once per binding.
 */
package com.dratenia.hljcomponentlibrary.widgets.buttons;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

@UiThread
public class CommonSingleBottomButton_ViewBinding implements Unbinder {
    private CommonSingleBottomButton target;

    @UiThread
    public CommonSingleBottomButton_ViewBinding(
            CommonSingleBottomButton target, View source
    ) {
        this.target = target;

        // Utils.findRequiredView throws IllegalStateException when the id is absent, and the
        // quoted field name goes into that message; the typed lookup also checks the view is a
        // TextView.
        target.tvText = Utils.findRequiredViewAsType(
                source, R.id.button_tv_text, "field 'tvText'", TextView.class);
        target.topLine = Utils.findRequiredView(source,
                R.id.button_top_line, "field 'topLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonSingleBottomButton target = this.target;
        // Clearing the stored target before nulling the fields makes a second unbind throw instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.topLine = null;
    }
}
