/*
 * Assigns FormEditSelectViewHolder's select row and custom text field from the item view.
 * Debounced clicks on the select row go to onSelect, and every text change in the field goes to
 * onEditCustomText. The views and the text watcher are also kept in this binding's own fields,
 * because unbind nulls the holder's fields first and still needs them to detach both listeners.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;

public class FormEditSelectViewHolder_ViewBinding implements Unbinder {
    private FormEditSelectViewHolder target;

    private View selectViewRef;
    /**
     * Kept so unbind removes exactly this watcher and leaves any other watchers on the field in
     * place.
     */
    private TextWatcher etCustomTextWatcher;
    private View etCustomTextRef;

    @UiThread
    public FormEditSelectViewHolder_ViewBinding(
            final FormEditSelectViewHolder target,
            View source
    ) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.select_view, "field 'selectView' and method 'onSelect'");
        target.selectView = Utils.castView(view,
                R.id.select_view,
                "field 'selectView'",
                CommonFormSelectView.class);
        selectViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_custom_text, "field 'etCustomText' and method 'onEditCustomText'");
        target.etCustomText = Utils.castView(view,
                R.id.et_custom_text,
                "field 'etCustomText'",
                ClearableEditText.class);
        etCustomTextRef = view;
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        etCustomTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The changed CharSequence is cast to Editable to match the handler's parameter;
                // castParam fails with a message naming both methods if the cast does not hold.
                target.onEditCustomText(Utils.castParam(p0,
                        "onTextChanged",
                        0,
                        "onEditCustomText",
                        0,
                        Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(etCustomTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditSelectViewHolder target = this.target;
        // A second unbind throws instead of running on a cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.selectView = null;
        target.etCustomText = null;

        selectViewRef.setOnClickListener(null);
        selectViewRef = null;
        ((TextView) etCustomTextRef).removeTextChangedListener(etCustomTextWatcher);
        etCustomTextWatcher = null;
        etCustomTextRef = null;
    }
}
