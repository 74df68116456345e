/*
 * Finds the logo, name, ad marker, area and kind views for SearchHotelTipViewHolder by id, failing
 * when one is missing from the layout, and nulls all of them in unbind.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchHotelTipViewHolder_ViewBinding implements Unbinder {
  private SearchHotelTipViewHolder target;

  @UiThread
  public SearchHotelTipViewHolder_ViewBinding(SearchHotelTipViewHolder target, View source) {
    // The target is kept so that unbind can clear the same holder.
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotelTipViewHolder target = this.target;
    // A second unbind finds a null target and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, the holder no longer refers to its views, so setViewData must not run until
    // the holder is bound again.
    target.ivLogo = null;
    target.tvName = null;
    target.ivAdv = null;
    target.tvArea = null;
    target.tvKind = null;
  }
}
