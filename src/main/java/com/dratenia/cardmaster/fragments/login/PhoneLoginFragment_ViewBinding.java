/*
 * Binds a PhoneLoginFragment's phone, code and social-login views to its fields and handlers, and
 * undoes it in unbind. The constructor walks the ids under source in order and stores each cast
 * view on target. Clickable views are also kept privately with a debounced listener, and the code
 * field gets a TextWatcher. Three buttons share one handler, onGetCertify, which receives the
 * clicked view. unbind may run only once and must remove the same watcher instance it added.
 */
package com.dratenia.cardmaster.fragments.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.cardmaster.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the check there throws on a second call.
   */
  private PhoneLoginFragment target;

  private View btnSmsCertifyView;
  private View btnResendView;
  /**
   * Held so unbind can pass the same instance to removeTextChangedListener; a new watcher would
   * not match, and the old one would stay attached.
   */
  private TextWatcher etCertifyTextWatcher;
  private View etCertifyView;
  private View btnVoiceCertifyView;
  private View btnCertifyCheckView;
  private View btnQqView;
  private View btnWechatView;
  private View btnWeiboView;
  private View llRegionView;

  /**
   * UI thread only. A missing id or a wrong view class throws IllegalStateException whose message
   * names the field or method from the description string.
   */
  @UiThread
  public PhoneLoginFragment_ViewBinding(PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sms_certify, "field 'btnSmsCertify' and method 'onGetCertify'");
    target.btnSmsCertify = Utils.castView(view, R.id.btn_sms_certify, "field 'btnSmsCertify'", ImageButton.class);
    btnSmsCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onGetCertify can tell this button from btnResend and
        // btnVoiceCertify, which call the same method.
        target.onGetCertify(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onGetCertify'");
    target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", Button.class);
    btnResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCertify(p0);
      }
    });
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    // castView has already checked this is an EditText, so the cast to TextView used to add the
    // watcher holds.
    view = Utils.findRequiredView(source, R.id.et_certify, "field 'etCertify' and method 'onCertifyEdit'");
    target.etCertify = Utils.castView(view, R.id.et_certify, "field 'etCertify'", EditText.class);
    etCertifyView = view;
    // Only onTextChanged forwards, with the current text; beforeTextChanged and afterTextChanged
    // are empty, so onCertifyEdit runs once per change and never sees the Editable.
    etCertifyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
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
    // Each of the three social buttons calls its own no-argument handler on target.
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onQQLogin'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", ImageButton.class);
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onWeXinLogin'");
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", ImageButton.class);
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeXinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo' and method 'onWeiboLogin'");
    target.btnWeibo = Utils.castView(view, R.id.btn_weibo, "field 'btnWeibo'", ImageButton.class);
    btnWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboLogin();
      }
    });
    // The region row has a click handler but no field on target, so unbind clears only
    // llRegionView for it.
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'onSelectRegion'");
    llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRegion();
      }
    });
  }

  /**
   * Nulls this.target before anything else, so a repeat call throws rather than clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fourteen fields set in the constructor; the region row has no field to clear.
    target.etPhone = null;
    target.btnSmsCertify = null;
    target.tvCountDown = null;
    target.btnResend = null;
    target.phoneLine = null;
    target.etCertify = null;
    target.btnVoiceCertify = null;
    target.certifyEditLayout = null;
    target.tvRegion = null;
    target.phoneEditLayout = null;
    target.btnCertifyCheck = null;
    target.btnQq = null;
    target.btnWechat = null;
    target.btnWeibo = null;

    // Listeners are detached through the kept views, since the target fields were nulled above.
    btnSmsCertifyView.setOnClickListener(null);
    btnSmsCertifyView = null;
    btnResendView.setOnClickListener(null);
    btnResendView = null;
    ((TextView) etCertifyView).removeTextChangedListener(etCertifyTextWatcher);
    // Nulled only after removal, which needed this exact instance.
    etCertifyTextWatcher = null;
    etCertifyView = null;
    btnVoiceCertifyView.setOnClickListener(null);
    btnVoiceCertifyView = null;
    btnCertifyCheckView.setOnClickListener(null);
    btnCertifyCheckView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnWeiboView.setOnClickListener(null);
    btnWeiboView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
  }
}
