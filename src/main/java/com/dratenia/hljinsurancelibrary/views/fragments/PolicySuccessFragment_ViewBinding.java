/*
 * Binds the policy success fragment's eighteen views (project, company, term, premium, insured
 * person, wedding details, scroll and progress views) to its fields. It then attaches debounced
 * click handlers to three more views that are not stored on the fragment. Those three are
 * reachable only through this binding's own fields, which is how unbind can still detach them. The
 * constructor needs the inflated fragment view holding every id and throws on the first missing or
 * mistyped one. unbind nulls the eighteen fields, removes the three listeners and throws if run
 * twice.
 */
package com.dratenia.hljinsurancelibrary.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljinsurancelibrary.R;

public class PolicySuccessFragment_ViewBinding implements Unbinder {
  private PolicySuccessFragment target;

  /**
   * The download, look-detail and service-progress views have no field on the fragment, so these
   * three references are the only handles unbind has for removing their listeners.
   */
  private View viewDownload;

  private View viewLookDetail;

  private View viewServiceProgress;

  @UiThread
  public PolicySuccessFragment_ViewBinding(final PolicySuccessFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom. If an id is absent, the exception leaves earlier fields set and
    // later ones null, and no listener is attached, since those come last.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectNO = Utils.findRequiredViewAsType(source, R.id.tv_project_NO, "field 'tvProjectNO'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvProjectState = Utils.findRequiredViewAsType(source, R.id.tv_project_state, "field 'tvProjectState'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.tvInsuranceNum = Utils.findRequiredViewAsType(source, R.id.tv_insurance_num, "field 'tvInsuranceNum'", TextView.class);
    target.tvPayPremium = Utils.findRequiredViewAsType(source, R.id.tv_pay_premium, "field 'tvPayPremium'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, R.id.tv_insured, "field 'tvInsured'", TextView.class);
    target.tvCertiNo = Utils.findRequiredViewAsType(source, R.id.tv_certi_no, "field 'tvCertiNo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSpouseName = Utils.findRequiredViewAsType(source, R.id.tv_spouse_name, "field 'tvSpouseName'", TextView.class);
    target.tvWeddingAddress = Utils.findRequiredViewAsType(source, R.id.tv_wedding_address, "field 'tvWeddingAddress'", TextView.class);
    target.llProjectProtect = Utils.findRequiredViewAsType(source, R.id.ll_project_protect, "field 'llProjectProtect'", LinearLayout.class);
    target.tvLookInsurance = Utils.findRequiredViewAsType(source, R.id.tv_look_insurance, "field 'tvLookInsurance'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rlCompanyBg = Utils.findRequiredViewAsType(source, R.id.rl_company_bg, "field 'rlCompanyBg'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvWeddingHotel = Utils.findRequiredViewAsType(source, R.id.tv_wedding_hotel, "field 'tvWeddingHotel'", TextView.class);
    // Looked up only as a View because the fragment keeps no field for it; the quoted text names
    // the method in any not-found error.
    view = Utils.findRequiredView(source, R.id.rl_download, "method 'onDownload'");
    viewDownload = view;
    // All three listeners share the debouncing state, so only the first tap among download, detail
    // and progress in one main-thread cycle reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_detail, "method 'onLookDetail'");
    viewLookDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLookDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_progress, "method 'onServiceProgress'");
    viewServiceProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceProgress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicySuccessFragment target = this.target;
    // A second unbind throws before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tvProjectNO = null;
    target.tvCompanyName = null;
    target.tvProjectState = null;
    target.tvTerm = null;
    target.tvInsuranceNum = null;
    target.tvPayPremium = null;
    target.tvInsured = null;
    target.tvCertiNo = null;
    target.tvPhone = null;
    target.tvSpouseName = null;
    target.tvWeddingAddress = null;
    target.llProjectProtect = null;
    target.tvLookInsurance = null;
    target.scrollView = null;
    target.rlCompanyBg = null;
    target.progressBar = null;
    target.tvWeddingHotel = null;

    // Each removal releases the anonymous listener's captured fragment; this binding then drops
    // its own reference to the view.
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewLookDetail.setOnClickListener(null);
    viewLookDetail = null;
    viewServiceProgress.setOnClickListener(null);
    viewServiceProgress = null;
  }
}
