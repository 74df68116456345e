/*
 * Finds the ten views of MerchantHomeDressWorkViewHolder by id, casts them to their field types,
 * and assigns them to the holder's fields; the holder's constructor relies on imgCover and
 * coverLayout being set before it sizes them. unbind nulls every field and clears the target, so a
 * second unbind throws IllegalStateException instead of running again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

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
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeDressWorkViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeDressWorkViewHolder target;

  @UiThread
  public MerchantHomeDressWorkViewHolder_ViewBinding(MerchantHomeDressWorkViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails at bind time rather than
    // later on a null field. imgCover must be a RoundedImageView because the field has that type.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgBadge = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'imgBadge'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tv_free_trial, "field 'tvFreeTrial'", TextView.class);
    target.tvStyleTag = Utils.findRequiredViewAsType(source, R.id.tv_style_tag, "field 'tvStyleTag'", TextView.class);
    target.tvAreaTag = Utils.findRequiredViewAsType(source, R.id.tv_area_tag, "field 'tvAreaTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeDressWorkViewHolder target = this.target;
    // Guards against unbinding twice; after this check, target is cleared before its fields are,
    // so the binding no longer refers to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgBadge = null;
    target.imgCollect = null;
    target.coverLayout = null;
    target.tvTitle = null;
    target.tvShowPrice = null;
    target.contentLayout = null;
    target.tvFreeTrial = null;
    target.tvStyleTag = null;
    target.tvAreaTag = null;
  }
}
