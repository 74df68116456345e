/*
 * Binds FormEditVideoViewHolder's mediaView to the R.id.media_view view inside the inflated item.
 * On unbind it clears that reference again, so the holder no longer holds the view.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;

public class FormEditVideoViewHolder_ViewBinding implements Unbinder {
    private FormEditVideoViewHolder target;

    @UiThread
    public FormEditVideoViewHolder_ViewBinding(FormEditVideoViewHolder target, View source) {
        this.target = target;

        target.mediaView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mediaView'", CommonInputMediaView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditVideoViewHolder target = this.target;
        // Unbind works only once: the target is nulled before the field is cleared, so a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mediaView = null;
    }
}
