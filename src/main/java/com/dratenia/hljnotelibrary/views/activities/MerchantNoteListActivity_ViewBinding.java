/*
 * Binds views found by id in an inflated layout to fields of MerchantNoteListActivity and sends
 * clicks on five of them to its handler methods; unbind undoes both. The constructor looks up each
 * view under the source view, casts it to the field's type and stores it on the target. For
 * clickable views it also keeps the raw view here, so the listener can still be reached after the
 * target's fields are cleared. unbind must follow the constructor and works once; a second call
 * throws.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonSelectSortView;
import com.dratenia.hljnotelibrary.R;
import com.slider.library.Indicators.CirclePageExIndicator;
import com.slider.library.SliderLayout;

public class MerchantNoteListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that bindings are already cleared.
   */
  private MerchantNoteListActivity target;

  /**
   * These hold the five clickable views so unbind can detach their listeners after the matching
   * target fields have been set to null.
   */
  private View clickFlFilter, clickFlSort, clickIvPublish, clickRlStatus, clickIvClose;

  @UiThread
  public MerchantNoteListActivity_ViewBinding(
      final MerchantNoteListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one instance is both cast into the target field and given
    // the click listener.
    View view;
    // Throws if the id is absent from source or the view is not a TextView; the quoted text names
    // the field in that error.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    // Fetched untyped first because the same view is needed both for the cast and for
    // setOnClickListener below.
    view = Utils.findRequiredView(source, R.id.fl_filter, "field 'flFilter' and method 'onFlFilterClicked'");
    target.flFilter = Utils.castView(view, R.id.fl_filter, "field 'flFilter'", FrameLayout.class);
    clickFlFilter = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so it is unaffected by
        // unbind setting this.target to null.
        target.onFlFilterClicked();
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_sort, "field 'flSort' and method 'onFlSortClicked'");
    target.flSort = Utils.castView(view, R.id.fl_sort, "field 'flSort'", FrameLayout.class);
    clickFlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlSortClicked();
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.noteEmptyLayout = Utils.findRequiredViewAsType(source, R.id.note_empty_layout, "field 'noteEmptyLayout'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Two separate CommonSelectSortView panels are bound, one for sort and one for filter, each
    // under its own id.
    target.flSelectSort = Utils.findRequiredViewAsType(source, R.id.fl_select_sort, "field 'flSelectSort'", CommonSelectSortView.class);
    target.flSelectFilter = Utils.findRequiredViewAsType(source, R.id.fl_select_filter, "field 'flSelectFilter'", CommonSelectSortView.class);
    target.ptrScrollable = Utils.findRequiredViewAsType(source, R.id.ptr_scrollable, "field 'ptrScrollable'", PullToRefreshScrollableLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The publish image is one of the five clickable views and routes to onCreateNote.
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onCreateNote'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    clickIvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNote();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.topPostersSliderLayout = Utils.findRequiredViewAsType(source, R.id.top_posters_slider_layout, "field 'topPostersSliderLayout'", SliderLayout.class);
    target.topPostersIndicator = Utils.findRequiredViewAsType(source, R.id.top_posters_indicator, "field 'topPostersIndicator'", CirclePageExIndicator.class);
    target.topPostersLayout = Utils.findRequiredViewAsType(source, R.id.top_posters_layout, "field 'topPostersLayout'", RelativeLayout.class);
    // The status row is clickable and routes to onStatusClick; its text view tvContent is bound as
    // a plain field.
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onStatusClick'");
    target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    clickRlStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    clickIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantNoteListActivity target = this.target;
    // A second unbind, or one on an already-cleared binding, fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the state check above trips on any later call.
    this.target = null;

    // Each of the 19 fields the constructor assigned is reset here, letting the activity drop its
    // references to these views.
    target.tvFilter = null;
    target.flFilter = null;
    target.tvSort = null;
    target.flSort = null;
    target.llFilter = null;
    target.noteEmptyLayout = null;
    target.recyclerView = null;
    target.flSelectSort = null;
    target.flSelectFilter = null;
    target.ptrScrollable = null;
    target.progressBar = null;
    target.ivPublish = null;
    target.emptyView = null;
    target.topPostersSliderLayout = null;
    target.topPostersIndicator = null;
    target.topPostersLayout = null;
    target.rlStatus = null;
    target.tvContent = null;
    target.ivClose = null;

    // Listeners are removed through the kept references because the target fields are already
    // null; this detaches the anonymous listeners that capture the activity.
    clickFlFilter.setOnClickListener(null);
    clickFlFilter = null;
    clickFlSort.setOnClickListener(null);
    clickFlSort = null;
    clickIvPublish.setOnClickListener(null);
    clickIvPublish = null;
    clickRlStatus.setOnClickListener(null);
    clickRlStatus = null;
    clickIvClose.setOnClickListener(null);
    clickIvClose = null;
  }
}
