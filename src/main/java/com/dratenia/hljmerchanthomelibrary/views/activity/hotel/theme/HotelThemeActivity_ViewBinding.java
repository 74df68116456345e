/*
 * Binds the views of HotelThemeActivity's layout to its fields and routes back-button clicks to
 * onViewClicked. The constructor looks up every view from the source view and assigns it to the
 * target. unbind clears the fields and the click listener, and it may be called only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.theme;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelThemeActivity_ViewBinding implements Unbinder {
  private HotelThemeActivity target;

  /**
   * Keeps the iv_back view so unbind can detach its click listener after the activity's ivBack
   * field has been nulled.
   */
  private View view7f0b0504;

  @UiThread
  public HotelThemeActivity_ViewBinding(final HotelThemeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested type, so a mismatch surfaces as soon as the activity binds.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollable = Utils.findRequiredViewAsType(source, R.id.scrollable, "field 'scrollable'", ScrollableLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The back button is bound both as a field and as the source of onViewClicked, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    view7f0b0504 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.flIndicator = Utils.findRequiredViewAsType(source, R.id.fl_indicator, "field 'flIndicator'", FrameLayout.class);
    // The spacer view is bound as a plain View, with no cast, since the activity only changes its
    // height and background.
    target.viewHolder = Utils.findRequiredView(source, R.id.view_holder, "field 'viewHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelThemeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.indicator = null;
    target.viewPager = null;
    target.scrollable = null;
    target.emptyView = null;
    target.progressBar = null;
    target.ivBack = null;
    target.rlLoading = null;
    target.flIndicator = null;
    target.viewHolder = null;

    // Clearing the listener drops the anonymous class's reference to the activity that the button
    // would otherwise keep holding.
    view7f0b0504.setOnClickListener(null);
    view7f0b0504 = null;
  }
}
