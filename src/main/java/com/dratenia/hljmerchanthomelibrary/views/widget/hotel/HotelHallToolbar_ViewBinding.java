/*
 * Connects HotelHallToolbar to its layout. It fills clToolbar and llActions by id and attaches
 * debounced click listeners on ib_back and ib_share that call onBackPressed and onShare. unbind
 * reverses this exactly once, clearing both the fields and the listeners.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelHallToolbar_ViewBinding implements Unbinder {
  private HotelHallToolbar target;

  private View ibBackView;
  private View ibShareView;

  @UiThread
  public HotelHallToolbar_ViewBinding(final HotelHallToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, failing with the quoted field name if
    // the id is missing or the view has another type.
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackPressed'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onShare'");
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallToolbar target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clToolbar = null;
    target.llActions = null;

    // Detaching the listeners stops later taps from reaching the released toolbar.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
  }
}
