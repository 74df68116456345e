/*
 * ButterKnife binding for CommonProductViewHolder. The constructor looks up the holder's twelve
 * views in the item view by id and assigns them to its fields. findRequiredViewAsType throws when
 * a view is missing or of the wrong type, so a layout without one of these ids fails at bind time.
 * unbind clears the same fields and the stored target.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommonProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are bound; set to null by unbind, which marks the binding as cleared.
   */
  private CommonProductViewHolder target;

  @UiThread
  public CommonProductViewHolder_ViewBinding(CommonProductViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgRule = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'imgRule'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_price_symbol, "field 'tvPriceSymbol'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.slogansLayout = Utils.findRequiredViewAsType(source, R.id.slogans_layout, "field 'slogansLayout'", MarkFlowLayout.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.flSlogans = Utils.findRequiredViewAsType(source, R.id.fl_slogans, "field 'flSlogans'", FrameLayout.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProductViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding keeps no
    // reference to the holder.
    this.target = null;

    target.imgCover = null;
    target.imgRule = null;
    target.tvLabel = null;
    target.tvTitle = null;
    target.tvShowPrice = null;
    target.tvPriceSymbol = null;
    target.tvMarketPrice = null;
    target.slogansLayout = null;
    target.tvCollectCount = null;
    target.flSlogans = null;
    target.collectLayout = null;
    target.mImageView = null;
  }
}
