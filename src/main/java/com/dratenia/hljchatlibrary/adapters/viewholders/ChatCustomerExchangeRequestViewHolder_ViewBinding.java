/*
 * Connects the exchange-request holder's fields and handlers to the views of its layout; unbind
 * undoes the connection. The constructor finds each required view by id, casts it, stores it on
 * the holder, and attaches listeners that forward to onEditorAction, onChangedContact, onRefuse
 * and onConfirm. Views that carry listeners are kept in fields so unbind can detach exactly those
 * listeners.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;

public class ChatCustomerExchangeRequestViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is rejected.
     */
    private ChatCustomerExchangeRequestViewHolder target;

    private View etContactView;
    private TextWatcher etContactTextWatcher;
    private View tvRefuseView;
    private View tvConfirmView;

    @UiThread
    public ChatCustomerExchangeRequestViewHolder_ViewBinding(
            final ChatCustomerExchangeRequestViewHolder target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the member in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source,
                R.id.tv_prompt,
                "field 'tvPrompt'",
                TextView.class);
        target.tvContactLabel = Utils.findRequiredViewAsType(source,
                R.id.tv_contact_label,
                "field 'tvContactLabel'",
                TextView.class);
        view = Utils.findRequiredView(source,
                R.id.et_contact,
                "field 'etContact', method 'onEditorAction', and method 'onChangedContact'");
        target.etContact = Utils.castView(view, R.id.et_contact, "field 'etContact'", EditText.class);
        // etContact serves as a field and for two callbacks, so it is found once with
        // findRequiredView and then cast.
        etContactView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorAction(p0, p1, p2);
            }
        });
        // Only onTextChanged forwards; the text is cast to Editable for onChangedContact, and it
        // fires on every change, including setText from the holder.
        etContactTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3) {
                target.onChangedContact(Utils.castParam(p0,
                        "onTextChanged",
                        0,
                        "onChangedContact",
                        0,
                        Editable.class));
            }

            @Override
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(etContactTextWatcher);
        view = Utils.findRequiredView(source,
                R.id.tv_refuse,
                "field 'tvRefuse' and method 'onRefuse'");
        target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
        tvRefuseView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // rapid double tap runs onRefuse once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefuse();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.tv_confirm,
                "field 'tvConfirm' and method 'onConfirm'");
        target.tvConfirm = Utils.castView(view,
                R.id.tv_confirm,
                "field 'tvConfirm'",
                TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatCustomerExchangeRequestViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, marking the binding as released before its fields are
        // nulled.
        this.target = null;

        target.tvTitle = null;
        target.tvPrompt = null;
        target.tvContactLabel = null;
        target.etContact = null;
        target.tvRefuse = null;
        target.tvConfirm = null;

        ((TextView) etContactView).setOnEditorActionListener(null);
        ((TextView) etContactView).removeTextChangedListener(etContactTextWatcher);
        // The watcher is kept in a field because removeTextChangedListener needs that same
        // instance; afterwards both references are dropped.
        etContactTextWatcher = null;
        etContactView = null;
        // Click listeners are cleared before the view references are dropped.
        tvRefuseView.setOnClickListener(null);
        tvRefuseView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
