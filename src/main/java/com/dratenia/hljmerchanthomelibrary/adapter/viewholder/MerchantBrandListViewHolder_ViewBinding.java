/*
 * Looks up the brand card's four views by id, assigns them to the holder's fields, and clears
 * those fields again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantBrandListViewHolder_ViewBinding implements Unbinder {
  private MerchantBrandListViewHolder target;

  @UiThread
  public MerchantBrandListViewHolder_ViewBinding(MerchantBrandListViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given class, so a layout missing the id or
    // using another view type fails here with a message naming the field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvBrandInfo = Utils.findRequiredViewAsType(source, R.id.tv_brand_info, "field 'tvBrandInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantBrandListViewHolder target = this.target;
    // Unbinding works once: the target reference is cleared first, so a second call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivGallery = null;
    target.tvBrandName = null;
    target.tvBrandInfo = null;
  }
}
