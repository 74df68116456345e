/*
 * Binds six views of HotelMerchantMultipleChildNoteViewHolder by id, including both the note card
 * and the empty-state layout that setViewData switches between. Each lookup fails, citing the
 * quoted field, if the view is missing or of another type. unbind clears all six fields and the
 * target.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantMultipleChildNoteViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantMultipleChildNoteViewHolder target;

  @UiThread
  public HotelMerchantMultipleChildNoteViewHolder_ViewBinding(
      HotelMerchantMultipleChildNoteViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Both noteItemView and emptyView are required, so the layout must contain both, even though
    // setViewData shows only one at a time.
    target.noteItemView = Utils.findRequiredViewAsType(source, R.id.note_item_view, "field 'noteItemView'", ConstraintLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantMultipleChildNoteViewHolder target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners are set here, so unbind only nulls the view fields.
    target.ivCover = null;
    target.ivPlay = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.noteItemView = null;
    target.emptyView = null;
  }
}
