/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes taps on the
 * follow text to onFollow. Unbind reverses this and may be called only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantStoryVideoListFragment_ViewBinding implements Unbinder {
  private MerchantStoryVideoListFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is cleared.
   */
  private View tvFollowView;

  @UiThread
  public MerchantStoryVideoListFragment_ViewBinding(final MerchantStoryVideoListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", OverScrollRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onFollow'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    // The debouncing listener drops a click that arrives right after another, adding a guard
    // against duplicate follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow();
      }
    });
    target.llMerchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStoryVideoListFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvFollow = null;
    target.llMerchant = null;

    // Removes the listener, which captures the fragment, so the view no longer refers to it.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
  }
}
