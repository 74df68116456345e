/*
 * Finds each of the footer holder's five views in the item view and assigns it to the matching
 * field. On unbind it nulls those fields and its own target reference. findRequiredViewAsType
 * throws if an id is missing or has the wrong view type. The layout must therefore contain every
 * one of these views before the holder can be built.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantGroupFooterViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantGroupFooterViewHolder target;

  @UiThread
  public HotelMerchantGroupFooterViewHolder_ViewBinding(HotelMerchantGroupFooterViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field and appears in the exception message when the lookup
    // fails.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.normalFooter = Utils.findRequiredViewAsType(source, R.id.normal_footer, "field 'normalFooter'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantGroupFooterViewHolder target = this.target;
    // target is nulled below, so unbinding a second time throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.ivArrow = null;
    target.normalFooter = null;
    target.emptyLayout = null;
    target.tvEmptyHint = null;
  }
}
