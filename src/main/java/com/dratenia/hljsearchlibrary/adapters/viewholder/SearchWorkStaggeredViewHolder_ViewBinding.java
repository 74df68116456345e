/*
 * Fills a search work item holder's view fields from its inflated item layout, and clears them
 * again on unbind. The constructor looks up each required child by id, checks it against the
 * field's declared widget type and assigns it. unbind nulls the same twelve fields. It may run
 * only once per binding instance.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.trendy.WorkTrendyView;
import com.dratenia.hljsearchlibrary.R;

public class SearchWorkStaggeredViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private SearchWorkStaggeredViewHolder target;

  @UiThread
  public SearchWorkStaggeredViewHolder_ViewBinding(
    SearchWorkStaggeredViewHolder target,
    View source
  ) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field description goes into that exception's message, so a missing
    // view names the field that wanted it.
    target.imgCover = Utils.findRequiredViewAsType(
      source,
      R.id.img_cover,
      "field 'imgCover'",
      ImageView.class
    );
    target.imgHotTag = Utils.findRequiredViewAsType(
      source,
      R.id.img_hot_tag,
      "field 'imgHotTag'",
      ImageView.class
    );
    target.imgHotTv = Utils.findRequiredViewAsType(
      source,
      R.id.img_hot_tag_tv,
      "field 'imgHotTv'",
      TextView.class
    );
    target.tvLabelExtension = Utils.findRequiredViewAsType(
      source,
      R.id.tv_label_extension,
      "field 'tvLabelExtension'",
      TextView.class
    );
    target.tvTitle = Utils.findRequiredViewAsType(
      source,
      R.id.tv_title,
      "field 'tvTitle'",
      TextView.class
    );
    target.tvShowPrice = Utils.findRequiredViewAsType(
      source,
      R.id.tv_show_price,
      "field 'tvShowPrice'",
      TextView.class
    );
    target.tvSymbol = Utils.findRequiredViewAsType(
      source,
      R.id.tv_price_symbol,
      "field 'tvSymbol'",
      TextView.class
    );
    target.tvMerchantName = Utils.findRequiredViewAsType(
      source,
      R.id.tv_merchant_name,
      "field 'tvMerchantName'",
      TextView.class
    );
    target.contentView = Utils.findRequiredViewAsType(
      source,
      R.id.content_view,
      "field 'contentView'",
      ConstraintLayout.class
    );
    // The same lookup also covers the library's own WorkTrendyView widget, so the layout must hold
    // that exact type under this id.
    target.tideView = Utils.findRequiredViewAsType(
      source,
      R.id.tide_view,
      "field 'tideView'",
      WorkTrendyView.class
    );
    target.couponTv = Utils.findRequiredViewAsType(
      source,
      R.id.coupon_tv,
      "field 'couponTv'",
      TextView.class
    );
    target.topTv = Utils.findRequiredViewAsType(
      source,
      R.id.top_tv,
      "field 'topTv'",
      TextView.class
    );
  }

  /**
   * CallSuper obliges any override to call this method so the shared fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchWorkStaggeredViewHolder target = this.target;
    // A second unbind fails loudly here instead of silently nulling fields on a holder that was
    // already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first stops this binding from keeping the holder alive after unbind.
    this.target = null;

    target.imgCover = null;
    target.imgHotTag = null;
    target.imgHotTv = null;
    target.tvLabelExtension = null;
    target.tvTitle = null;
    target.tvShowPrice = null;
    target.tvSymbol = null;
    target.tvMerchantName = null;
    target.contentView = null;
    target.tideView = null;
    target.couponTv = null;
    target.topTv = null;
  }
}
