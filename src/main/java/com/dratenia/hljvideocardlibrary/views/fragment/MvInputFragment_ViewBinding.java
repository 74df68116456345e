/*
 * Binds MvInputFragment's views from an inflated layout and routes their events to the fragment.
 * The constructor looks up each required id, casts it, and stores it in the fragment's fields. It
 * also attaches one text watcher and five click listeners, keeping the raw views here so unbind
 * can detach those listeners later. unbind may run once: it clears the fragment's view fields and
 * removes every listener, and a second call throws.
 */
package com.dratenia.hljvideocardlibrary.views.fragment;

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

import com.dratenia.hljvideocardlibrary.R;

public class MvInputFragment_ViewBinding implements Unbinder {
  /**
   * Receives the views and callbacks; unbind sets it to null, which also marks the bindings as
   * already released.
   */
  private MvInputFragment target;

  /**
   * Kept apart from target.etContent because unbind nulls that field before it removes the watcher
   * from this view.
   */
  private View etContentView;
  private TextWatcher etContentTextWatcher;
  private View tvConfirmView;
  private View lastTvView;
  private View nextTvView;
  private View closeEditIvView;
  private View cancelTvView;

  @UiThread
  public MvInputFragment_ViewBinding(final MvInputFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws with this description naming the field
    // and method, so a missing view fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onContentTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only text changes are forwarded. An EditText's text is an Editable, so this cast
        // succeeds, and the before and after callbacks do nothing.
        target.onContentTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "onContentTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debounced listener collapses a burst of rapid taps into one onConfirm call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.templateTv = Utils.findRequiredViewAsType(source, R.id.template_tv, "field 'templateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last_tv, "field 'lastTv' and method 'previewClick'");
    target.lastTv = Utils.castView(view, R.id.last_tv, "field 'lastTv'", TextView.class);
    lastTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'nextClick'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    // The close and cancel views bind only a click method, so the fragment has no field for them
    // and just the local reference here is kept.
    view = Utils.findRequiredView(source, R.id.close_edit_iv, "method 'clearEdit'");
    closeEditIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onCancel'");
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
    // A null target means unbind already ran, so a repeated release stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;
    target.tvConfirm = null;
    target.templateTv = null;
    target.lastTv = null;
    target.nextTv = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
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
