/*
 * Binds the views of a ThirdLoginBindFragment layout to the fragment's fields and sends their
 * events to its handlers, following ButterKnife's Unbinder contract. The constructor finds each
 * required view in the source view, casts it, and stores it on the target. Where a view needs a
 * handler, it also attaches a debounced click listener or a text watcher and keeps its own
 * reference to that view. unbind clears the target's fields, detaches those listeners, and may run
 * only once per binding.
 */
package com.dratenia.cardmaster.fragments.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.cardmaster.R;

public class ThirdLoginBindFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ThirdLoginBindFragment target;

  /**
   * Views that carry listeners are kept here, so unbind can detach exactly what was attached even
   * after the target's fields are cleared.
   */
  private View btnSmsCertifyView;
  private View btnResendView;
  private View etCertifyView;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same instance that
   * was added.
   */
  private TextWatcher etCertifyTextWatcher;
  private View btnVoiceCertifyView;
  private View llRegionView;
  private View btnCertifyCheckView;

  /**
   * Must run on the UI thread, with the inflated layout as source. findRequiredView and castView
   * throw if an id is absent or the view has another type, so the layout must keep all these ids
   * and types.
   */
  @UiThread
  public ThirdLoginBindFragment_ViewBinding(final ThirdLoginBindFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sms_certify, "field 'btnSmsCertify' and method 'onGetCertify'");
    target.btnSmsCertify = Utils.castView(view, R.id.btn_sms_certify, "field 'btnSmsCertify'", ImageButton.class);
    btnSmsCertifyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a fast double tap calls onGetCertify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCertify(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onGetCertify'");
    target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", Button.class);
    btnResendView = view;
    // btnResend, btnSmsCertify and btnVoiceCertify all call onGetCertify; the handler receives the
    // clicked view p0 to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCertify(p0);
      }
    });
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    view = Utils.findRequiredView(source, R.id.et_certify, "field 'etCertify' and method 'onCertifyEdit'");
    target.etCertify = Utils.castView(view, R.id.et_certify, "field 'etCertify'", EditText.class);
    etCertifyView = view;
    etCertifyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, passing the whole current text; the other two callbacks do
        // nothing.
        target.onCertifyEdit(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etCertifyTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_voice_certify, "field 'btnVoiceCertify' and method 'onGetCertify'");
    target.btnVoiceCertify = Utils.castView(view, R.id.btn_voice_certify, "field 'btnVoiceCertify'", Button.class);
    btnVoiceCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCertify(p0);
      }
    });
    target.certifyEditLayout = Utils.findRequiredViewAsType(source, R.id.certify_edit_layout, "field 'certifyEditLayout'", RelativeLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_region, "field 'llRegion' and method 'onSelectRegion'");
    target.llRegion = Utils.castView(view, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
    llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSelectRegion and onCertifyCheck take no argument, so the clicked view is dropped.
        target.onSelectRegion();
      }
    });
    target.phoneEditLayout = Utils.findRequiredViewAsType(source, R.id.phone_edit_layout, "field 'phoneEditLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_certify_check, "field 'btnCertifyCheck' and method 'onCertifyCheck'");
    target.btnCertifyCheck = Utils.castView(view, R.id.btn_certify_check, "field 'btnCertifyCheck'", ImageButton.class);
    btnCertifyCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCertifyCheck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled, so the steps below still reach the fragment.
    ThirdLoginBindFragment target = this.target;
    // A second unbind throws here instead of failing later on already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnSmsCertify = null;
    target.tvCountDown = null;
    target.btnResend = null;
    target.phoneLine = null;
    target.etCertify = null;
    target.btnVoiceCertify = null;
    target.certifyEditLayout = null;
    target.tvRegion = null;
    target.llRegion = null;
    target.phoneEditLayout = null;
    target.btnCertifyCheck = null;

    // The anonymous listeners capture the fragment, so they are detached before the view
    // references are dropped.
    btnSmsCertifyView.setOnClickListener(null);
    btnSmsCertifyView = null;
    btnResendView.setOnClickListener(null);
    btnResendView = null;
    ((TextView) etCertifyView).removeTextChangedListener(etCertifyTextWatcher);
    etCertifyTextWatcher = null;
    etCertifyView = null;
    btnVoiceCertifyView.setOnClickListener(null);
    btnVoiceCertifyView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
    btnCertifyCheckView.setOnClickListener(null);
    btnCertifyCheckView = null;
  }
}
