/*
 * Binds HotelDesView's list and arrow fields to children of source by id, and routes arrow clicks
 * to onArrowClick. unbind clears the fields, removes the click listener and forbids a second call.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelDesView_ViewBinding implements Unbinder {
  private HotelDesView target;

  /**
   * Kept so that unbind can detach the click listener after the fields on target are cleared.
   */
  private View rlArrowDownView;

  @UiThread
  public HotelDesView_ViewBinding(final HotelDesView target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // Required lookup: it throws when the arrow is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_arrow_down, "field 'rlArrowDown' and method 'onArrowClick'");
    target.rlArrowDown = view;
    rlArrowDownView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so rapid
    // taps cause a single onArrowClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDesView target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlArrowDown = null;

    // Removing the listener stops later clicks from reaching a target that has been unbound.
    rlArrowDownView.setOnClickListener(null);
    rlArrowDownView = null;
  }
}
