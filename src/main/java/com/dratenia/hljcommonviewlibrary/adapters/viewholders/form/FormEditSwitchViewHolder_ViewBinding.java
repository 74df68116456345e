/*
 * Binds FormEditSwitchViewHolder's switchView to the R.id.switch_view view inside the inflated
 * item. On unbind it clears that reference again, so the holder no longer holds the view.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSwitchView;

public class FormEditSwitchViewHolder_ViewBinding implements Unbinder {
    private FormEditSwitchViewHolder target;

    @UiThread
    public FormEditSwitchViewHolder_ViewBinding(FormEditSwitchViewHolder target, View source) {
        this.target = target;

        target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", CommonFormSwitchView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditSwitchViewHolder target = this.target;
        // Unbind works only once: the target is nulled before the field is cleared, so a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchView = null;
    }
}
