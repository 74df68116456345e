/*
 * Finds each of the hall holder's views in the item view and assigns it to the matching field. It
 * attaches click handlers that call onCoverClick and onSchedule. Both use
 * DebouncingOnClickListener, which ignores a repeat tap that arrives before the previous one has
 * been handled. unbind reverses all of this and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantHallViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantHallViewHolder target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners; the other views
   * need no such reference.
   */
  private View coverView;
  private View scheduleView;

  @UiThread
  public HotelMerchantHallViewHolder_ViewBinding(final HotelMerchantHallViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, so a missing view reports both uses
    // in the exception.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onCoverClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    coverView = view;
    // The listener captures the constructor parameter target, not the field. It keeps calling the
    // holder until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick(p0);
      }
    });
    target.ivPanoramaTag = Utils.findRequiredViewAsType(source, R.id.iv_panorama_tag, "field 'ivPanoramaTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvPillar = Utils.findRequiredViewAsType(source, R.id.tv_pillar, "field 'tvPillar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule, "field 'tvSchedule' and method 'onSchedule'");
    target.tvSchedule = Utils.castView(view, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSchedule(p0);
      }
    });
    target.bottomSpace = Utils.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
    target.hallLayout = Utils.findRequiredViewAsType(source, R.id.hall_layout, "field 'hallLayout'", ConstraintLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ConstraintLayout.class);
    target.tvTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTableNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantHallViewHolder target = this.target;
    // target is nulled below, so unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivPanoramaTag = null;
    target.tvTitle = null;
    target.tvHeight = null;
    target.tvPillar = null;
    target.tvSchedule = null;
    target.bottomSpace = null;
    target.hallLayout = null;
    target.emptyView = null;
    target.tvTableNum = null;

    // Detaching the listeners drops the only references that still lead from the views back to the
    // holder.
    coverView.setOnClickListener(null);
    coverView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
  }
}
