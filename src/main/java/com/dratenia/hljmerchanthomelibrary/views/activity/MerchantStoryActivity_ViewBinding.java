/*
 * Binds MerchantStoryActivity's back button, tab indicator, action layout, pager, empty view,
 * progress bar, intro text and content layout, and sends back-button clicks to the activity's
 * onBack. The constructor fails if any view is missing or has the wrong type. unbind nulls every
 * bound field, detaches the click listener, and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.ImageButton;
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
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantStoryActivity_ViewBinding implements Unbinder {
  private MerchantStoryActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view2131427583;

  @UiThread
  public MerchantStoryActivity_ViewBinding(MerchantStoryActivity target, View source) {
    this.target = target;

    View view;
    // The back button is found once and used twice: cast into the btnBack field, and given the
    // click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131427583 = view;
    // Clicks repeated in quick succession are dropped, so onBack and its finish run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStoryActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.indicator = null;
    target.actionLayout = null;
    target.viewPager = null;
    target.emptyView = null;
    target.progressBar = null;
    target.tvIntro = null;
    target.rlContent = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    view2131427583.setOnClickListener(null);
    view2131427583 = null;
  }
}
