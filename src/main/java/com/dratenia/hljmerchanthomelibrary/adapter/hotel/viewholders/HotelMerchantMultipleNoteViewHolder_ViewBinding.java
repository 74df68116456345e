/*
 * Finds the holder's describe text, header layout and over-scroll list by id and routes header
 * taps to onLookAllNote through a debouncing listener. unbind undoes this: it clears the fields
 * and the listener, and throws if called a second time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantMultipleNoteViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantMultipleNoteViewHolder target;

  /**
   * The header view is kept here so unbind can remove its click listener.
   */
  private View headerLayoutView;

  @UiThread
  public HotelMerchantMultipleNoteViewHolder_ViewBinding(
      final HotelMerchantMultipleNoteViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // The header is looked up once and used both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout' and method 'onLookAllNote'");
    target.headerLayout = Utils.castView(view, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    headerLayoutView = view;
    // ButterKnife's debouncing listener ignores taps that follow too quickly after one just
    // handled, so a double tap does not open the note list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookAllNote();
      }
    });
    target.overRecyclerView = Utils.findRequiredViewAsType(source, R.id.over_recycler_view, "field 'overRecyclerView'", OverScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantMultipleNoteViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
    target.headerLayout = null;
    target.overRecyclerView = null;

    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;
  }
}
