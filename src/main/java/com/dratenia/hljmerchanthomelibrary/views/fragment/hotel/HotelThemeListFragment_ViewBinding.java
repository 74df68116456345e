/*
 * Looks up the fragment's empty view, list and progress bar in the given root by id and stores
 * them into the fragment's fields; unbind() reverses this. ButterKnife's
 * Utils.findRequiredViewAsType throws when an id is absent or its view has another type, so the
 * layout must hold all three.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelThemeListFragment_ViewBinding implements Unbinder {
  private HotelThemeListFragment target;

  @UiThread
  public HotelThemeListFragment_ViewBinding(final HotelThemeListFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelThemeListFragment target = this.target;
    // Clearing target first makes a second unbind() fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
