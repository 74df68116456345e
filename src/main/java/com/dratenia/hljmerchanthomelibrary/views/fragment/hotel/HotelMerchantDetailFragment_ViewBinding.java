/*
 * Binds HotelMerchantDetailFragment's view fields to views found by id inside the given root. It
 * also wires the trendy-tag image's click to onTrendyTagClick through a debouncing listener.
 * unbind reverses this by nulling every field, removing that click listener and dropping its own
 * reference, so a second call throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.HotelMerchantDetailHeaderViewV2;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.HotelMerchantDetailToolbarV2;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMerchantDetailBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMerchantIndicatorView;

public class HotelMerchantDetailFragment_ViewBinding implements Unbinder {
  private HotelMerchantDetailFragment target;

  /**
   * Holds the trendy-tag view so unbind can remove the click listener set on it.
   */
  private View view7f0b0596;

  @UiThread
  public HotelMerchantDetailFragment_ViewBinding(final HotelMerchantDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HotelMerchantDetailHeaderViewV2.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HotelMerchantDetailToolbarV2.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rvMerchantInfo = Utils.findRequiredViewAsType(source, R.id.rv_merchant_info, "field 'rvMerchantInfo'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", HotelMerchantDetailBottomView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", HotelMerchantIndicatorView.class);
    // Found as a plain View first because the same view is needed both as the ImageView field and
    // as the target of the click listener.
    view = Utils.findRequiredView(source, R.id.iv_trendy_tag, "field 'ivTrendyTag' and method 'onTrendyTagClick'");
    target.ivTrendyTag = Utils.castView(view, R.id.iv_trendy_tag, "field 'ivTrendyTag'", ImageView.class);
    view7f0b0596 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has already
    // handled, so rapid taps call onTrendyTagClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrendyTagClick();
      }
    });
    target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantDetailFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any further unbind call fails at the check above.
    this.target = null;

    target.headerView = null;
    target.toolbar = null;
    target.appBar = null;
    target.rvMerchantInfo = null;
    target.clContent = null;
    target.bottomView = null;
    target.progressBar = null;
    target.indicatorView = null;
    target.ivTrendyTag = null;
    target.gradientView = null;

    view7f0b0596.setOnClickListener(null);
    view7f0b0596 = null;
  }
}
