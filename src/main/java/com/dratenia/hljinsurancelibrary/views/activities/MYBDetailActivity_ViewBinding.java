/*
 * Looks up the detail activity's views in a given root view, stores each one in a field of the
 * activity, and sets up one debounced click handler. unbind later reverses that work. The
 * constructor must run first, on the UI thread. Its source must be the inflated layout holding
 * every listed id, because each lookup is required and a missing or wrong-typed view throws. The
 * activity is held in target until unbind clears it. The clickable view is held separately so its
 * listener can still be removed after the activity's field is nulled.
 */
package com.dratenia.hljinsurancelibrary.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljinsurancelibrary.R;

public class MYBDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields. A null here marks the binding as already
   * released, which is how a second unbind call is detected.
   */
  private MYBDetailActivity target;

  /**
   * Kept apart from target.tvServiceProgress because unbind nulls that field before it detaches
   * the listener, so this copy is the only reference left to the view at that point.
   */
  private View viewServiceProgress;

  @UiThread
  public MYBDetailActivity_ViewBinding(final MYBDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // text only feeds the error message. Lookups run in order, so if an id is absent the exception
    // stops the constructor with earlier fields set and later ones still null.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvProjectState = Utils.findRequiredViewAsType(source, R.id.tv_project_state, "field 'tvProjectState'", TextView.class);
    target.rlCompanyBg = Utils.findRequiredViewAsType(source, R.id.rl_company_bg, "field 'rlCompanyBg'", RelativeLayout.class);
    target.tvInsuranceTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_time, "field 'tvInsuranceTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvInsuranceMoney = Utils.findRequiredViewAsType(source, R.id.tv_insurance_money, "field 'tvInsuranceMoney'", TextView.class);
    target.tvInsuranceWay = Utils.findRequiredViewAsType(source, R.id.tv_insurance_way, "field 'tvInsuranceWay'", TextView.class);
    target.tvGroomIdentify = Utils.findRequiredViewAsType(source, R.id.tv_groom_identify, "field 'tvGroomIdentify'", TextView.class);
    target.tvGroomPhone = Utils.findRequiredViewAsType(source, R.id.tv_groom_phone, "field 'tvGroomPhone'", TextView.class);
    target.tvBrideIdentify = Utils.findRequiredViewAsType(source, R.id.tv_bride_identify, "field 'tvBrideIdentify'", TextView.class);
    target.tvBridePhone = Utils.findRequiredViewAsType(source, R.id.tv_bride_phone, "field 'tvBridePhone'", TextView.class);
    target.tvInsuranceFrom = Utils.findRequiredViewAsType(source, R.id.tv_insurance_from, "field 'tvInsuranceFrom'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutInsuranceDownload = Utils.findRequiredViewAsType(source, R.id.layout_insurance_download, "field 'layoutInsuranceDownload'", LinearLayout.class);
    // This view is both a field and a click source. It is looked up once as a plain View, then
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_service_progress, "field 'tvServiceProgress' and method 'onServiceProgress'");
    target.tvServiceProgress = Utils.castView(view, R.id.tv_service_progress, "field 'tvServiceProgress'", TextView.class);
    viewServiceProgress = view;
    // The debouncing listener ignores further clicks until the main thread has run a queued
    // re-enable, so a fast double tap calls onServiceProgress once. The anonymous class captures
    // target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceProgress();
      }
    });
    target.tvGroomName = Utils.findRequiredViewAsType(source, R.id.tv_groom_name, "field 'tvGroomName'", TextView.class);
    target.tvBrideName = Utils.findRequiredViewAsType(source, R.id.tv_bride_name, "field 'tvBrideName'", TextView.class);
    target.travelTv = Utils.findRequiredViewAsType(source, R.id.travel_tv, "field 'travelTv'", TextView.class);
    target.insuranceRv = Utils.findRequiredViewAsType(source, R.id.insurance_detail_rv, "field 'insuranceRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MYBDetailActivity target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tvCompanyName = null;
    target.tvProjectState = null;
    target.rlCompanyBg = null;
    target.tvInsuranceTime = null;
    target.tvCount = null;
    target.tvInsuranceMoney = null;
    target.tvInsuranceWay = null;
    target.tvGroomIdentify = null;
    target.tvGroomPhone = null;
    target.tvBrideIdentify = null;
    target.tvBridePhone = null;
    target.tvInsuranceFrom = null;
    target.progressBar = null;
    target.layoutInsuranceDownload = null;
    target.tvServiceProgress = null;
    target.tvGroomName = null;
    target.tvBrideName = null;
    target.travelTv = null;
    target.insuranceRv = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the view no
    // longer keeps the activity reachable after unbind.
    viewServiceProgress.setOnClickListener(null);
    viewServiceProgress = null;
  }
}
