/*
 * Wires the exchange dialog's views: it fills the title, label and two edit-field references,
 * forwards every text change of the contact and message fields to the dialog's handlers, and
 * routes cancel and confirm clicks. Each view that gets a listener is kept together with that
 * listener, because unbind needs the same instances to remove them. removeTextChangedListener only
 * finds the exact watcher object that was added.
 */
package com.dratenia.hljchatlibrary.views.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;

public class ExchangeRequestDialog_ViewBinding implements Unbinder {
    private ExchangeRequestDialog target;

    /**
     * Each view-and-watcher pair here is held only so unbind can detach what the constructor
     * attached.
     */
    private View view7f0b031d;
    private TextWatcher view7f0b031dTextWatcher;
    private View view7f0b0327;
    private TextWatcher view7f0b0327TextWatcher;
    private View view7f0b0709;
    private View view7f0b070c;

    @UiThread
    public ExchangeRequestDialog_ViewBinding(
            final ExchangeRequestDialog target,
            View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContactLabel = Utils.findRequiredViewAsType(source, R.id.tv_contact_label, "field 'tvContactLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_contact, "field 'etContact' and method 'onChangedContact'");
        target.etContact = Utils.castView(view, R.id.et_contact, "field 'etContact'", EditText.class);
        view7f0b031d = view;
        // Only onTextChanged forwards anything. castParam casts the text to Editable, which an
        // EditText supplies, and fails with a message naming onChangedContact if it is not one.
        view7f0b031dTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onChangedContact(Utils.castParam(s, "onTextChanged", 0, "onChangedContact", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0b031dTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_prompt, "field 'etPrompt' and method 'onChangedPrompt'");
        target.etPrompt = Utils.castView(view, R.id.et_prompt, "field 'etPrompt'", EditText.class);
        view7f0b0327 = view;
        // The message field follows the same pattern, feeding onChangedPrompt.
        view7f0b0327TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onChangedPrompt(Utils.castParam(s, "onTextChanged", 0, "onChangedPrompt", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0b0327TextWatcher);
        // Cancel and confirm are not fields of the dialog; they are bound only for their click
        // handlers.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        view7f0b0709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        view7f0b070c = view;
        // Debouncing drops clicks that arrive in quick succession, so a double tap runs onConfirm
        // once and does not send two server updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeRequestDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first. The listeners are then removed from the views held in this
        // binding, which stay reachable even after the dialog's fields are null.
        target.tvTitle = null;
        target.tvContactLabel = null;
        target.etContact = null;
        target.etPrompt = null;

        ((TextView) view7f0b031d).removeTextChangedListener(view7f0b031dTextWatcher);
        view7f0b031dTextWatcher = null;
        view7f0b031d = null;
        ((TextView) view7f0b0327).removeTextChangedListener(view7f0b0327TextWatcher);
        view7f0b0327TextWatcher = null;
        view7f0b0327 = null;
        // Clearing the click listeners stops the cancel and confirm views from holding a reference
        // to the dialog.
        view7f0b0709.setOnClickListener(null);
        view7f0b0709 = null;
        view7f0b070c.setOnClickListener(null);
        view7f0b070c = null;
    }
}
