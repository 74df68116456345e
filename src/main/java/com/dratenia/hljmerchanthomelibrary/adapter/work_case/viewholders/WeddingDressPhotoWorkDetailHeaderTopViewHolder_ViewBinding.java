/*
 * Binds the group and detail text views for the wedding-dress/photo header holder on top of the
 * base bindings. It routes detail-text clicks to onDetailClick and undoes both the bindings and
 * the listener in unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderTopViewHolder_ViewBinding;

public class WeddingDressPhotoWorkDetailHeaderTopViewHolder_ViewBinding extends BaseWorkDetailHeaderTopViewHolder_ViewBinding {
  private WeddingDressPhotoWorkDetailHeaderTopViewHolder target;

  /**
   * The view is kept here so unbind can remove the click listener it installed.
   */
  private View tvDetailView;

  @UiThread
  public WeddingDressPhotoWorkDetailHeaderTopViewHolder_ViewBinding(final WeddingDressPhotoWorkDetailHeaderTopViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // This throws if the view is missing or is not a Group.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onDetailClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call show
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
  }

  @Override
  public void unbind() {
    WeddingDressPhotoWorkDetailHeaderTopViewHolder target = this.target;
    // A second unbind call throws here, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.tvDetail = null;

    // Removing the listener stops the view from keeping a reference to the holder after unbind.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    // Subclass state is cleared before the base class unbinds its own views.
    super.unbind();
  }
}
