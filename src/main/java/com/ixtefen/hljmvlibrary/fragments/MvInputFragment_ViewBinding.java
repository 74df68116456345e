/*
 * Binds MvInputFragment's views and handlers. The constructor looks up each view in the inflated
 * layout and assigns the fragment's fields. It forwards text changes to onContentTextChanged and
 * clicks on confirm, previous, next, clear and cancel to their methods. It keeps each view that
 * received a listener so that unbind can detach exactly those listeners and null the fragment's
 * fields. ButterKnife.bind in onCreateView creates it, and onDestroyView calls unbind.
 */
package com.ixtefen.hljmvlibrary.fragments;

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

import com.ixtefen.hljmvlibrary.R;

public class MvInputFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind nulls it, and the null also marks the binding as already
     * cleared.
     */
    private MvInputFragment target;

    /**
     * These views are kept only so unbind can remove the listeners attached to them; close_edit_iv
     * and cancel_tv have no field on the fragment, only a handler.
     */
    private View etContentView;
    private TextWatcher etContentTextWatcher;
    private View tvConfirmView;
    private View lastTvView;
    private View nextTvView;
    private View closeEditIvView;
    private View cancelTvView;

    @UiThread
    public MvInputFragment_ViewBinding(
            final MvInputFragment target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field and method
        // in the message.
        view = Utils.findRequiredView(
                source,
                R.id.et_content,
                "field 'etContent' and method 'onContentTextChanged'");
        target.etContent = Utils.castView(
                view,
                R.id.et_content,
                "field 'etContent'",
                EditText.class);
        etContentView = view;
        // Only onTextChanged forwards anything; the CharSequence is cast to Editable, which an
        // EditText's text is, so the fragment sees each change after it has been applied.
        etContentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3) {
                target.onContentTextChanged(Utils.castParam(
                        p0,
                        "onTextChanged",
                        0,
                        "onContentTextChanged",
                        0,
                        Editable.class));
            }

            @Override
            public void beforeTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etContentTextWatcher);
        target.tvCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_count,
                "field 'tvCount'",
                TextView.class);
        view = Utils.findRequiredView(
                source,
                R.id.tv_confirm,
                "field 'tvConfirm' and method 'onConfirm'");
        target.tvConfirm = Utils.castView(
                view,
                R.id.tv_confirm,
                "field 'tvConfirm'",
                TextView.class);
        tvConfirmView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, a
        // guard on top of the fragment's own isFastClick checks on the step buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.templateTv = Utils.findRequiredViewAsType(
                source,
                R.id.template_tv,
                "field 'templateTv'",
                TextView.class);
        view = Utils.findRequiredView(
                source,
                R.id.last_tv,
                "field 'lastTv' and method 'previewClick'");
        target.lastTv = Utils.castView(
                view,
                R.id.last_tv,
                "field 'lastTv'",
                TextView.class);
        lastTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previewClick();
            }
        });
        view = Utils.findRequiredView(
                source,
                R.id.next_tv,
                "field 'nextTv' and method 'nextClick'");
        target.nextTv = Utils.castView(
                view,
                R.id.next_tv,
                "field 'nextTv'",
                TextView.class);
        nextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextClick();
            }
        });
        view = Utils.findRequiredView(
                source,
                R.id.close_edit_iv,
                "method 'clearEdit'");
        closeEditIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearEdit();
            }
        });
        view = Utils.findRequiredView(
                source,
                R.id.cancel_tv,
                "method 'onCancel'");
        cancelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MvInputFragment target = this.target;
        // A second unbind throws, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it holds no views once its view is destroyed.
        target.etContent = null;
        target.tvCount = null;
        target.tvConfirm = null;
        target.templateTv = null;
        target.lastTv = null;
        target.nextTv = null;

        ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
        etContentTextWatcher = null;
        etContentView = null;
        // Each listener is detached before its reference is dropped, so the views no longer call
        // into the fragment.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        lastTvView.setOnClickListener(null);
        lastTvView = null;
        nextTvView.setOnClickListener(null);
        nextTvView = null;
        closeEditIvView.setOnClickListener(null);
        closeEditIvView = null;
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
    }
}
