/*
 * Finds the case card's child views by id inside a given root and stores them in the fields of a
 * SearchCaseStaggeredViewHolder, and unbind clears them again. The holder's constructor calls
 * ButterKnife.bind and then uses contentView and imgCover straight away, so those fields must be
 * filled before it sizes them.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchCaseStaggeredViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a repeated unbind can be detected.
   */
  private SearchCaseStaggeredViewHolder target;

  @UiThread
  public SearchCaseStaggeredViewHolder_ViewBinding(SearchCaseStaggeredViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class fails at once with the
    // quoted field name in the error.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgHotTv = Utils.findRequiredViewAsType(source, R.id.img_hot_tag_tv, "field 'imgHotTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ConstraintLayout.class);
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.minPriceTv = Utils.findRequiredViewAsType(source, R.id.min_price_tv, "field 'minPriceTv'", TextView.class);
    target.maxPriceTv = Utils.findRequiredViewAsType(source, R.id.max_price_tv, "field 'maxPriceTv'", TextView.class);
    // The spacer is taken as a plain View, so no class check is made for it.
    target.priceSpaceView = Utils.findRequiredView(source, R.id.price_space_view, "field 'priceSpaceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCaseStaggeredViewHolder target = this.target;
    // Reading and clearing the target before touching any field makes a second unbind throw
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the card's views.
    target.imgCover = null;
    target.imgHotTv = null;
    target.tvTitle = null;
    target.tvMerchantName = null;
    target.contentView = null;
    target.topTv = null;
    target.priceLayout = null;
    target.minPriceTv = null;
    target.maxPriceTv = null;
    target.priceSpaceView = null;
  }
}
