/*
 * Finds the input holder's text field in a view tree and assigns it, failing with a message that
 * names the field if the id is missing or the view is not an EditText. unbind clears the field,
 * and a second call throws because the target reference is cleared on the first.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class FormEditDoubleOptionInputViewHolder_ViewBinding implements Unbinder {
    private FormEditDoubleOptionInputViewHolder target;

    @UiThread
    public FormEditDoubleOptionInputViewHolder_ViewBinding(
            FormEditDoubleOptionInputViewHolder target,
            View source
    ) {
        this.target = target;

        target.etValue = Utils.findRequiredViewAsType(
                source,
                R.id.et_value,
                "field 'etValue'",
                EditText.class
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditDoubleOptionInputViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etValue = null;
    }
}
