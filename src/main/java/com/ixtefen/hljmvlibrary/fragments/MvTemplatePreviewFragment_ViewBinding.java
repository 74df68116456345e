/*
 * Binds the fragment's view fields to the views found by id in the inflated layout, and routes
 * clicks on make_tv to makeMv; unbind reverses both.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;

public class MvTemplatePreviewFragment_ViewBinding implements Unbinder {
  private MvTemplatePreviewFragment target;

  /**
   * Kept so unbind can detach the click listener from make_tv.
   */
  private View view2131428338;

  @UiThread
  public MvTemplatePreviewFragment_ViewBinding(final MvTemplatePreviewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", OverScrollRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.make_tv, "field 'makeTv' and method 'makeMv'");
    target.makeTv = Utils.castView(view, R.id.make_tv, "field 'makeTv'", TextView.class);
    view2131428338 = view;
    // Debouncing drops rapid repeat taps, so makeMv runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeMv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MvTemplatePreviewFragment target = this.target;
    // A second unbind throws, because target is cleared first and each field is then nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
    target.makeTv = null;

    view2131428338.setOnClickListener(null);
    view2131428338 = null;
  }
}
