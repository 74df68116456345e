/*
 * Links the seven annotated view fields of MerchantHomeGroupWorkViewHolder to views in the
 * inflated card and releases them on unbind. ButterKnife.bind in the holder's constructor creates
 * it. Each lookup is required, so a missing or mistyped view fails at that point, and the quoted
 * field name appears in the error.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeGroupWorkViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeGroupWorkViewHolder target;

  @UiThread
  public MerchantHomeGroupWorkViewHolder_ViewBinding(MerchantHomeGroupWorkViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.showPriceLayout = Utils.findRequiredViewAsType(source, R.id.show_price_layout, "field 'showPriceLayout'", LinearLayout.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.ivLeftBottom = Utils.findRequiredViewAsType(source, R.id.iv_left_bottom, "field 'ivLeftBottom'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeGroupWorkViewHolder target = this.target;
    // target also serves as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's setViewData uses these fields without null checks, so it relies on being called
    // only while they are bound.
    target.imgCover = null;
    target.tvTitle = null;
    target.tvShowPrice = null;
    target.showPriceLayout = null;
    target.tvMarketPrice = null;
    target.tvCollectCount = null;
    target.ivLeftBottom = null;
  }
}
