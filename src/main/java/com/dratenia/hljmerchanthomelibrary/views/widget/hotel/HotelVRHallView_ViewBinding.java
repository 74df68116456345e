/*
 * Connects HotelVRHallView's recycler, layout, parent and paint fields to views under the source
 * root and sends clicks on the fl_arrow view to onArrowClick. unbind clears those fields and
 * detaches that listener.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelVRHallView_ViewBinding implements Unbinder {
  private HotelVRHallView target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View flArrowView;

  @UiThread
  public HotelVRHallView_ViewBinding(HotelVRHallView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // viewLayout is taken as a plain View, so no type check is done for it.
    target.viewLayout = Utils.findRequiredView(source, R.id.view_layout, "field 'viewLayout'");
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", ViewGroup.class);
    target.tvPaint = Utils.findRequiredViewAsType(source, R.id.tv_paint, "field 'tvPaint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_arrow, "method 'onArrowClick'");
    flArrowView = view;
    // Rapid repeat taps are filtered, so one tap calls onArrowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onArrowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelVRHallView target = this.target;
    // Unbinding twice throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewLayout = null;
    target.parentView = null;
    target.tvPaint = null;

    flArrowView.setOnClickListener(null);
    flArrowView = null;
  }
}
