/*
 * Connects a HotelCoverManagerMediaViewHolder to its item view by looking up the cover, selector,
 * play badge and status label by id, and nulls those fields on unbind. The holder sets its own
 * click listeners, so nothing here attaches or removes listeners.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljimagelibrary.views.widgets.CountSelectView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelCoverManagerMediaViewHolder_ViewBinding implements Unbinder {
  private HotelCoverManagerMediaViewHolder target;

  /**
   * A missing id or a view of another type throws here, naming the field, so the holder
   * constructor never sees a null view.
   */
  @UiThread
  public HotelCoverManagerMediaViewHolder_ViewBinding(HotelCoverManagerMediaViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", CountSelectView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCoverManagerMediaViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.selectView = null;
    target.ivPlay = null;
    target.tvStatus = null;
  }
}
