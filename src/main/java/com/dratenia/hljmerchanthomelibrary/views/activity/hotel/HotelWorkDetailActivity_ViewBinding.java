/*
 * Binds the detail screen's eleven view fields to views found by id in the given source view, and
 * clears them again on unbind. The constructor looks up each view as a required view and checks
 * its type where a class is given, so a layout missing one of these ids fails at bind time. unbind
 * clears the held target before nulling the fields, so a second call throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljcommonlibrary.views.widgets.CornerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelWorkDetailBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelWorkDetailToolbar;

public class HotelWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled, or null once unbind has run.
   */
  private HotelWorkDetailActivity target;

  @UiThread
  public HotelWorkDetailActivity_ViewBinding(HotelWorkDetailActivity target, View source) {
    this.target = target;

    // viewSystemBar is kept as a plain View, so no type check applies to it.
    target.viewSystemBar = Utils.findRequiredView(source, R.id.view_system_bar, "field 'viewSystemBar'");
    target.topMediasView = Utils.findRequiredViewAsType(source, R.id.top_medias_view, "field 'topMediasView'", SwitchBtnOverScrollView.class);
    target.cornerView = Utils.findRequiredViewAsType(source, R.id.corner_view, "field 'cornerView'", CornerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HotelWorkDetailToolbar.class);
    target.workBottomView = Utils.findRequiredViewAsType(source, R.id.work_bottom_view, "field 'workBottomView'", HotelWorkDetailBottomView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadow_view, "field 'shadowView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelWorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the activity no longer holds references to
    // the bound views.
    target.viewSystemBar = null;
    target.topMediasView = null;
    target.cornerView = null;
    target.appBar = null;
    target.recycleView = null;
    target.clContent = null;
    target.toolbar = null;
    target.workBottomView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.shadowView = null;
  }
}
