/*
 * Binds the views of the HotelGuideDetailActivity layout onto the activity's fields and attaches
 * two click handlers, then undoes both in unbind. The constructor looks up each required view
 * under the source view and casts it to the field's type. It wires the back button to
 * onBackPressed and the header image to onBottomClick through debounced listeners. Those two views
 * are also kept in fields of this class so unbind can detach their listeners. unbind works only
 * once: it clears target first, so a second call throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelGuideDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HotelGuideDetailActivity target;

  /**
   * Back-button view, held only so unbind can remove its click listener.
   */
  private View view2131428400;
  /**
   * Header image view, held for the same reason as the back button.
   */
  private View view2131427536;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes binding fail at
   * once with the field named in the message, rather than leaving a null field.
   */
  @UiThread
  public HotelGuideDetailActivity_ViewBinding(final HotelGuideDetailActivity target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.btnWhiteBack = Utils.findRequiredViewAsType(source, R.id.btn_white_back, "field 'btnWhiteBack'", ImageButton.class);
    // Fetched untyped first because this view is both a field and a click target; castView then
    // checks its type for the field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131428400 = view;
    // The debouncing listener collapses rapid repeated taps, so one burst does not run
    // onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onBottomClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view2131427536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    // Bound as a plain View, so no cast or type check is done for this field.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing anything makes unbind
    // single-use.
    HotelGuideDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.headerLayout = null;
    target.btnWhiteBack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.appbar = null;
    target.ivHeader = null;
    target.recyclerView = null;
    target.bottomView = null;
    target.progressBar = null;
    target.coordinatorLayout = null;
    target.flHeader = null;
    target.line = null;
    target.nestedScrollView = null;
    target.imageLayout = null;

    // Listeners are removed because they capture target; clearing them stops the views from
    // keeping the activity reachable after unbind.
    view2131428400.setOnClickListener(null);
    view2131428400 = null;
    view2131427536.setOnClickListener(null);
    view2131427536 = null;
  }
}
