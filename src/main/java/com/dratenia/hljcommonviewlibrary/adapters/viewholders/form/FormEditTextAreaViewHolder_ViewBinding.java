/*
 * Binds FormEditTextAreaViewHolder's textAreaView to the R.id.text_area_view view inside the
 * inflated item. On unbind it clears that reference again, so the holder no longer holds the view.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormTextAreaView;

public class FormEditTextAreaViewHolder_ViewBinding implements Unbinder {
    private FormEditTextAreaViewHolder target;

    @UiThread
    public FormEditTextAreaViewHolder_ViewBinding(FormEditTextAreaViewHolder target, View source) {
        this.target = target;

        target.textAreaView = Utils.findRequiredViewAsType(source, R.id.text_area_view, "field 'textAreaView'", CommonFormTextAreaView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditTextAreaViewHolder target = this.target;
        // Unbind works only once: the target is nulled before the field is cleared, so a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textAreaView = null;
    }
}
