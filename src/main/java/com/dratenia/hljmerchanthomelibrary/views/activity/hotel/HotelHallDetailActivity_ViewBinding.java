/*
 * Binds HotelHallDetailActivity's eight view fields from the layout and clears them again in
 * unbind. Each lookup is required and typed, so a missing id or wrong view class fails during
 * binding and names the field. No listeners are attached here, so unbind only nulls fields. It
 * clears target first, so a second unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelHallBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelHallEasyChatBubbleView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelHallToolbar;

public class HotelHallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; null after unbind, which marks the bindings as cleared.
   */
  private HotelHallDetailActivity target;

  /**
   * Must run on the UI thread after the activity's content view is set, because every field is
   * looked up under source.
   */
  @UiThread
  public HotelHallDetailActivity_ViewBinding(HotelHallDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HotelHallToolbar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.easyChatBubbleView = Utils.findRequiredViewAsType(source, R.id.easy_chat_bubble_view, "field 'easyChatBubbleView'", HotelHallEasyChatBubbleView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", HotelHallBottomView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing makes a repeated unbind
    // throw instead of silently clearing nothing.
    HotelHallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.indicator = null;
    target.viewPager = null;
    target.rlContent = null;
    target.easyChatBubbleView = null;
    target.bottomView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
