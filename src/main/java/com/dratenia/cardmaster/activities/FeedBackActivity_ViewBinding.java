/*
 * Wires a feedback screen's views to FeedBackActivity with ButterKnife. The constructor looks up
 * five required views and stores them in the activity's fields. It also attaches a text watcher
 * and two debounced click listeners that call into the activity. unbind undoes this once: it
 * clears the fields and detaches the listeners so the views no longer call back into the activity.
 */
package com.dratenia.cardmaster.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.cardmaster.R;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private FeedBackActivity target;

  private View boundEtFeedback;

  /**
   * Kept so unbind can remove this exact watcher instance from the EditText.
   */
  private TextWatcher etFeedbackTextWatcher;

  private View boundBtnSend;

  private View boundTvContactUs;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the view tree, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_feedback, "field 'etFeedback' and method 'onBtnEnable'");
    target.etFeedback = Utils.castView(view, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    boundEtFeedback = view;
    etFeedbackTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged calls into the activity, and each edit passes the whole current text
        // to onBtnEnable.
        target.onBtnEnable(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etFeedbackTextWatcher);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSend'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    boundBtnSend = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls onSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs' and method 'onContactUs'");
    target.tvContactUs = Utils.castView(view, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
    boundTvContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUs();
      }
    });
    target.tvContactTime = Utils.findRequiredViewAsType(source, R.id.tv_contact_time, "field 'tvContactTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.etContact = null;
    target.btnSend = null;
    target.tvContactUs = null;
    target.tvContactTime = null;

    ((TextView) boundEtFeedback).removeTextChangedListener(etFeedbackTextWatcher);
    etFeedbackTextWatcher = null;
    boundEtFeedback = null;
    // Clearing the listeners means the bound views no longer hold listeners that point at the
    // activity.
    boundBtnSend.setOnClickListener(null);
    boundBtnSend = null;
    boundTvContactUs.setOnClickListener(null);
    boundTvContactUs = null;
  }
}
