/*
 * Looks up the fragment's indicator, grid, empty view and progress bar in the inflated layout by
 * id and assigns them to its fields. A view that is absent or of the wrong type fails the lookup,
 * and unbind clears all four fields again.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelPhotoAlbumFragment_ViewBinding implements Unbinder {
  private HotelPhotoAlbumFragment target;

  @UiThread
  public HotelPhotoAlbumFragment_ViewBinding(HotelPhotoAlbumFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPhotoAlbumFragment target = this.target;
    // The first unbind clears target, so a second call fails here instead of touching a fragment
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
