/*
 * ButterKnife binder for MerchantHomeV2MainNavigationBar. It finds the five required views,
 * assigns them to the bar's fields, and attaches debouncing click listeners: home, work and
 * dynamic clicks go to onClickTab with the clicked view, and chat and reservation go to their own
 * handlers. Each clicked view is also kept in a field of this binder, so that unbind can detach
 * the listeners after clearing the bar's fields. A second call to unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.homev2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.DrawableTextView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeV2MainNavigationBar_ViewBinding implements Unbinder {
  private MerchantHomeV2MainNavigationBar target;

  /**
   * This field and the four after it are kept only so that unbind can remove the listener from the
   * same view that received it.
   */
  private View view2131429739;

  private View view2131430187;

  private View view2131429681;

  private View view2131429576;

  private View view2131430031;

  @UiThread
  public MerchantHomeV2MainNavigationBar_ViewBinding(MerchantHomeV2MainNavigationBar target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the inflated layout, and castView fails if
    // the view is not a DrawableTextView. The description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClickTab'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", DrawableTextView.class);
    view2131429739 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after the previous one,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that the bar's getTab can map it to a tab index.
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onClickTab'");
    target.tvWork = Utils.castView(view, R.id.tv_work, "field 'tvWork'", DrawableTextView.class);
    view2131430187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onClickTab'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", DrawableTextView.class);
    view2131429681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onChat'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", DrawableTextView.class);
    view2131429576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation, "field 'tvReservation' and method 'onReservation'");
    // tvReservation is cast to a plain TextView, unlike the other four views, which are
    // DrawableTextView.
    target.tvReservation = Utils.castView(view, R.id.tv_reservation, "field 'tvReservation'", TextView.class);
    view2131430031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReservation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeV2MainNavigationBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind hits the throw
    // above.
    this.target = null;

    target.tvHome = null;
    target.tvWork = null;
    target.tvDynamic = null;
    target.tvChat = null;
    target.tvReservation = null;

    // Clearing the listeners stops these views from calling back into the bar after unbind.
    view2131429739.setOnClickListener(null);
    view2131429739 = null;
    view2131430187.setOnClickListener(null);
    view2131430187 = null;
    view2131429681.setOnClickListener(null);
    view2131429681 = null;
    view2131429576.setOnClickListener(null);
    view2131429576 = null;
    view2131430031.setOnClickListener(null);
    view2131430031 = null;
  }
}
