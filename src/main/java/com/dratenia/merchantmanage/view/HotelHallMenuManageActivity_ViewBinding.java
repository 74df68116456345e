/*
 * Binds HotelHallMenuManageActivity's views by id within a root view and routes clicks on the
 * notice bar and the publish button to onViewClicked and onPublishClicked. The two clickable views
 * are also kept in fields here, so unbind can remove their listeners after nulling the activity's
 * view fields.
 */
package com.dratenia.merchantmanage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.merchantmanage.R;

public class HotelHallMenuManageActivity_ViewBinding implements Unbinder {
  private HotelHallMenuManageActivity target;

  private View llNoticeView;

  private View tvPublishView;

  @UiThread
  public HotelHallMenuManageActivity_ViewBinding(final HotelHallMenuManageActivity target,
      View source) {
    this.target = target;

    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    View view;
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    llNoticeView = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely on an accepted one,
    // which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onPublishClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallMenuManageActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.ivNotice = null;
    target.llNotice = null;
    target.indicator = null;
    target.viewPager = null;
    target.tvPublish = null;

    // Removing the listeners drops the views' references to the activity held by the click
    // handlers.
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
