/*
 * Binds the weekly Q&A screen's widgets (tab indicator, pager, pull-to-refresh layout, empty and
 * progress views, titles, background image and action layouts) into a WeekQaActivity, and sends
 * clicks on the two back buttons to one onClick handler. The constructor looks up every view
 * eagerly, so a missing id or wrong type fails at bind time rather than on first use. unbind
 * clears the fields and listeners in one pass and throws on a second call.
 */
package com.dratenia.hljquestionanswer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljquestionanswer.R;

public class WeekQaActivity_ViewBinding implements Unbinder {
  private WeekQaActivity target;

  /**
   * The btn_back_w view, kept only so unbind can remove its listener, because it has no field on
   * the activity.
   */
  private View view7f0b00d1;

  /**
   * The btn_back view, kept for the same reason as the field above.
   */
  private View view7f0b00ce;

  @UiThread
  public WeekQaActivity_ViewBinding(final WeekQaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different class, so the order of
    // these lines does not change the result.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", PullToRefreshScrollableLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivWeekBg = Utils.findRequiredViewAsType(source, R.id.iv_week_bg, "field 'ivWeekBg'", ImageView.class);
    target.tvTitleW = Utils.findRequiredViewAsType(source, R.id.tv_title_w, "field 'tvTitleW'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadow_view, "field 'shadowView'", RelativeLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", LinearLayout.class);
    target.actionHolderLayout2 = Utils.findRequiredViewAsType(source, R.id.action_holder_layout2, "field 'actionHolderLayout2'", LinearLayout.class);
    // Bound for its click only, so the text passed on mentions the method and no field.
    view = Utils.findRequiredView(source, R.id.btn_back_w, "method 'onClick'");
    view7f0b00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through, and onClick must tell the two back buttons apart,
        // since both call it.
        target.onClick(p0);
      }
    });
    // Reuses the local variable, because the previous view is already stored in its own field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0b00ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekQaActivity target = this.target;
    // A null target means the bindings were already cleared; target is set to null before the
    // fields are cleared, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.emptyView = null;
    target.progressBar = null;
    target.tvTitle = null;
    target.ivWeekBg = null;
    target.tvTitleW = null;
    target.shadowView = null;
    target.actionLayout = null;
    target.actionHolderLayout = null;
    target.actionHolderLayout2 = null;

    // Detaching both listeners drops their references to the activity, and the stored views are
    // then released.
    view7f0b00d1.setOnClickListener(null);
    view7f0b00d1 = null;
    view7f0b00ce.setOnClickListener(null);
    view7f0b00ce = null;
  }
}
