/*
 * Fills the coupon order holder's views from the item view: the select mark, the title,
 * description and price texts, the usable-state layout, the two not-usable texts and the member
 * background image. unbind clears every one of them, so the holder no longer references the views
 * once it is unbound.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtefen.hljmvlibrary.R;

/**
 * Binds the views and click handlers of MvCouponOrderListViewHolder; a missing id or a view of another type throws here.
 */
public class MvCouponOrderListViewHolder_ViewBinding implements Unbinder {
  private MvCouponOrderListViewHolder target;

  @UiThread
  public MvCouponOrderListViewHolder_ViewBinding(final MvCouponOrderListViewHolder target, View source) {
    this.target = target;

    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // The view must be a LinearLayout, not just any View, or the cast check throws with this field
    // name.
    target.canUseLayout = Utils.findRequiredViewAsType(source, R.id.can_use_layout, "field 'canUseLayout'", LinearLayout.class);
    target.unUseTitleTv = Utils.findRequiredViewAsType(source, R.id.un_use_title_tv, "field 'unUseTitleTv'", TextView.class);
    target.unUseDescTv = Utils.findRequiredViewAsType(source, R.id.un_use_desc_tv, "field 'unUseDescTv'", TextView.class);
    target.memberBgIv = Utils.findRequiredViewAsType(source, R.id.member_bg_iv, "field 'memberBgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvCouponOrderListViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there needs a matching
    // line.
    target.selectIv = null;
    target.titleTv = null;
    target.descTv = null;
    target.priceTv = null;
    target.canUseLayout = null;
    target.unUseTitleTv = null;
    target.unUseDescTv = null;
    target.memberBgIv = null;
  }
}
