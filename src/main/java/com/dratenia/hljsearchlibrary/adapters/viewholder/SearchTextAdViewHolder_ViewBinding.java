/*
 * Fills SearchTextAdViewHolder's annotated fields from the item view and routes clicks on the
 * cover and merchant layout to onMerchantDetail through debouncing listeners. unbind reverses
 * this: it clears the fields and detaches those listeners. A second call to unbind throws.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchTextAdViewHolder_ViewBinding implements Unbinder {
  private SearchTextAdViewHolder target;

  /**
   * These are kept only so unbind can detach the click listeners it installed.
   */
  private View imgCoverClickView;
  private View merchantLayoutClickView;

  @UiThread
  public SearchTextAdViewHolder_ViewBinding(final SearchTextAdViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error raised when a required view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onMerchantDetail'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    imgCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerchantDetail();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.merchant_layout, "field 'merchantLayout' and method 'onMerchantDetail'");
    target.merchantLayout = Utils.castView(view, R.id.merchant_layout, "field 'merchantLayout'", RelativeLayout.class);
    merchantLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerchantDetail();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchTextAdViewHolder target = this.target;
    // target is nulled first, so later calls hit this check instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.gridView = null;
    target.imgLogo = null;
    target.tvName = null;
    target.merchantLayout = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to the holder.
    imgCoverClickView.setOnClickListener(null);
    imgCoverClickView = null;
    merchantLayoutClickView.setOnClickListener(null);
    merchantLayoutClickView = null;
  }
}
