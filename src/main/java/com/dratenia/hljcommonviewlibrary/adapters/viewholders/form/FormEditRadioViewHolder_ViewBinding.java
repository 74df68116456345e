/*
 * Assigns the radio widget field of FormEditRadioViewHolder from the item view and clears it in
 * unbind. There are no listeners to attach or remove.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormRadioView;

public class FormEditRadioViewHolder_ViewBinding implements Unbinder {
    private FormEditRadioViewHolder target;

    @UiThread
    public FormEditRadioViewHolder_ViewBinding(FormEditRadioViewHolder target, View source) {
        this.target = target;

        target.radioView = Utils.findRequiredViewAsType(source,
                R.id.radio_view,
                "field 'radioView'",
                CommonFormRadioView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditRadioViewHolder target = this.target;
        // Calling unbind twice throws rather than nulling an already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioView = null;
    }
}
