/*
 * Connects ServiceCommentWorkViewHolder to its layout by looking up each field by id and attaching
 * a debounced click on the cancel-related text that calls onCancelRelated. unbind reverses this,
 * nulling every field and detaching that click listener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceCommentWorkViewHolder_ViewBinding implements Unbinder {
  private ServiceCommentWorkViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View cancelRelatedView;

  @UiThread
  public ServiceCommentWorkViewHolder_ViewBinding(final ServiceCommentWorkViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.showPriceLayout = Utils.findRequiredViewAsType(source, R.id.show_price_layout, "field 'showPriceLayout'", LinearLayout.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.seeDetailLayout = Utils.findRequiredViewAsType(source, R.id.see_detail_layout, "field 'seeDetailLayout'", LinearLayout.class);
    // The view is fetched once as a plain View, then cast for the field and reused for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_related, "field 'tvCancelRelated' and method 'onCancelRelated'");
    target.tvCancelRelated = Utils.castView(view, R.id.tv_cancel_related, "field 'tvCancelRelated'", TextView.class);
    cancelRelatedView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onCancelRelated is
    // not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelRelated();
      }
    });
    target.imgSoldOut = Utils.findRequiredViewAsType(source, R.id.img_sold_out, "field 'imgSoldOut'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCommentWorkViewHolder target = this.target;
    // Calling unbind twice throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.tvShowPrice = null;
    target.showPriceLayout = null;
    target.tvMarketPrice = null;
    target.seeDetailLayout = null;
    target.tvCancelRelated = null;
    target.imgSoldOut = null;

    // Detaching the listener drops the anonymous class's reference to the target, after which the
    // stored view is released too.
    cancelRelatedView.setOnClickListener(null);
    cancelRelatedView = null;
  }
}
