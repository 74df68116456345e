/*
 * Connects the fragment's annotated fields and click methods to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it, and gives
 * each clickable view a debouncing listener that calls the matching fragment method. unbind
 * reverses this by nulling the fragment's fields and detaching the listeners, and it may run only
 * once. The fragment keeps this instance as its Unbinder and calls unbind from onDestroyView.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.CustomViewPager;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonviewlibrary.widgets.CommonPosterView;

public class WeddingMvTemplateMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private WeddingMvTemplateMainFragment target;

  /**
   * Views that carry click listeners are kept so unbind can detach them: view2131427730 holds
   * coupon_layout, view2131427943 help_btn, view2131427696 collect_tv and view2131427523 btn_back.
   */
  private View view2131427730;

  private View view2131427943;

  private View view2131427696;

  private View view2131427523;

  @UiThread
  public WeddingMvTemplateMainFragment_ViewBinding(final WeddingMvTemplateMainFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabPageIndicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.commonPosterView = Utils.findRequiredViewAsType(source, R.id.common_poster_view, "field 'commonPosterView'", CommonPosterView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", PullToRefreshScrollableLayout.class);
    target.mCouponDesTv = Utils.findRequiredViewAsType(source, R.id.coupon_des_tv, "field 'mCouponDesTv'", TextView.class);
    target.mCouponConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_coupon_tv, "field 'mCouponConfirmTv'", TextView.class);
    // Views that are both a field and a click target are looked up once, cast for the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout' and method 'couponTvClick'");
    target.mCouponLayout = Utils.castView(view, R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
    view2131427730 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not open
    // the coupon list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponTvClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'tvHelp' and method 'launchHelp'");
    target.tvHelp = Utils.castView(view, R.id.help_btn, "field 'tvHelp'", TextView.class);
    view2131427943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'tvCollect' and method 'onCollect'");
    target.tvCollect = Utils.castView(view, R.id.collect_tv, "field 'tvCollect'", TextView.class);
    view2131427696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
    // The back button has no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    view2131427523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingMvTemplateMainFragment target = this.target;
    // A second call throws, so the fragment must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as the one at the start of onLoad,
    // detect that the views are gone.
    target.mTabPageIndicator = null;
    target.mViewPager = null;
    target.mContentLayout = null;
    target.emptyView = null;
    target.commonPosterView = null;
    target.scrollableLayout = null;
    target.mCouponDesTv = null;
    target.mCouponConfirmTv = null;
    target.mCouponLayout = null;
    target.progressBar = null;
    target.tvHelp = null;
    target.tvCollect = null;

    // Listeners are removed so the released views no longer call into the fragment.
    view2131427730.setOnClickListener(null);
    view2131427730 = null;
    view2131427943.setOnClickListener(null);
    view2131427943 = null;
    view2131427696.setOnClickListener(null);
    view2131427696 = null;
    view2131427523.setOnClickListener(null);
    view2131427523 = null;
  }
}
