/*
 * Binds the rank view holder's views from an inflated item layout. The constructor looks up each
 * required view by resource id and stores it in the holder's fields. It then attaches debounced
 * click listeners that forward to the holder's onWorkLayoutClick and onAllWorkClick. unbind
 * reverses this by clearing the holder's fields and detaching both listeners. It may run only once
 * per binding, because a second call throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;
import com.slider.library.ClipSliderLayout;

public class HotelMerchantRankViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, and that null is what marks the binding as
   * cleared.
   */
  private HotelMerchantRankViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the work layout view.
   */
  private View view2361;

  /**
   * Kept for the all-works view, which has no holder field, so unbind can still remove its
   * listener.
   */
  private View view195b;

  @UiThread
  public HotelMerchantRankViewHolder_ViewBinding(final HotelMerchantRankViewHolder target,
                                                 View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is absent or the view has
    // another type. A layout missing any of these views therefore breaks at bind time, not later.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'",
        RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'",
        TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'",
        TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'",
        ClipSliderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tv_price_start,
        "field 'tvPriceStart'", TextView.class);
    target.ivWorkCover = Utils.findRequiredViewAsType(source, R.id.iv_work_cover,
        "field 'ivWorkCover'", RoundedImageView.class);
    target.tvWorkPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_price,
        "field 'tvWorkPrice'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'",
        TextView.class);
    target.tvAllWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_all_work_count,
        "field 'tvAllWorkCount'", TextView.class);
    // The work layout is both a field and a click target. It is looked up once untyped, then cast
    // for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.work_layout, "field 'workLayout' and method 'onWorkLayoutClick'");
    target.workLayout = Utils.castView(view, R.id.work_layout, "field 'workLayout'", ConstraintLayout.class);
    view2361 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onWorkLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkLayoutClick();
      }
    });
    // Only the click method is bound here; no holder field refers to this view.
    view = Utils.findRequiredView(source, R.id.tv_all_work, "method 'onAllWorkClick'");
    view195b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllWorkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantRankViewHolder target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.tvPriceStart = null;
    target.ivWorkCover = null;
    target.tvWorkPrice = null;
    target.tvServices = null;
    target.tvAllWorkCount = null;
    target.workLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the holder.
    view2361.setOnClickListener(null);
    view2361 = null;
    view195b.setOnClickListener(null);
    view195b = null;
  }
}
