/*
 * Connects HotelMerchantMultipleCaseViewHolder to its inflated views. The constructor finds the
 * description text and overscroll strip by id and assigns them to the holder's fields, then wires
 * the header's click to onLookAllNote. unbind clears the fields and the header listener, and works
 * only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantMultipleCaseViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantMultipleCaseViewHolder target;

  /**
   * The header view is kept so that unbind can remove its click listener.
   */
  private View view2131428310;

  @UiThread
  public HotelMerchantMultipleCaseViewHolder_ViewBinding(
      final HotelMerchantMultipleCaseViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, citing the quoted field, when the id is missing or the view
    // has another type.
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.overRecyclerView = Utils.findRequiredViewAsType(source, R.id.over_recycler_view, "field 'overRecyclerView'", OverScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'onLookAllNote'");
    view2131428310 = view;
    // The debouncing listener drops taps that follow too closely, so a fast double tap calls
    // onLookAllNote only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookAllNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantMultipleCaseViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
    target.overRecyclerView = null;

    view2131428310.setOnClickListener(null);
    view2131428310 = null;
  }
}
