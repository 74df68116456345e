/*
 * Binds the title and hint text fields of HotelPublishSuccessActivity and sends debounced clicks
 * on the confirm view to onViewClicked. The confirm view is not stored on the activity; this class
 * keeps it only so unbind can detach the listener.
 */
package com.dratenia.merchantmanage.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.merchantmanage.R;

public class HotelPublishSuccessActivity_ViewBinding implements Unbinder {
  private HotelPublishSuccessActivity target;

  private View tvConfirmView;

  @UiThread
  public HotelPublishSuccessActivity_ViewBinding(final HotelPublishSuccessActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWorkHint = Utils.findRequiredViewAsType(source, R.id.tv_work_hint, "field 'tvWorkHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPublishSuccessActivity target = this.target;
    // Unbinding a second time throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWorkHint = null;

    // Detaching the listener stops the view from holding a reference back to the activity through
    // the click handler.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
