/*
 * Gives the series header holder its tips text view through an id lookup in the inflated layout.
 * Unbind takes the view back, so the holder keeps no view reference.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class EditShopJewelrySeriesHeaderViewHolder_ViewBinding implements Unbinder {
  private EditShopJewelrySeriesHeaderViewHolder target;

  @UiThread
  public EditShopJewelrySeriesHeaderViewHolder_ViewBinding(final EditShopJewelrySeriesHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if the view there is not a text view.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopJewelrySeriesHeaderViewHolder target = this.target;
    // Only the first unbind clears anything; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
  }
}
