/*
 * Attaches a LoginFragment's login, preview and terms views to its fields and click handlers, and
 * releases them in unbind. The constructor finds each id under source and stores the cast view in
 * target. It also keeps the three clickable views privately and gives each a debounced listener;
 * buttonLayout is only stored.
 */
package com.dratenia.cardmaster.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.cardmaster.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws.
   */
  private LoginFragment target;

  private View btnLoginView;
  private View btnPreviewView;
  private View tvTermsView;

  /**
   * Needs source to contain every id below, each of the expected type, or it throws
   * IllegalStateException before the remaining views are bound.
   */
  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onStartLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onPreview'");
    target.btnPreview = Utils.castView(view, R.id.btn_preview, "field 'btnPreview'", Button.class);
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreview();
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'onTerms'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTerms();
      }
    });
  }

  /**
   * Nulls this.target first so the call is one-shot, then clears the four fields and detaches the
   * three listeners through the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnPreview = null;
    target.buttonLayout = null;
    target.tvTerms = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
  }
}
