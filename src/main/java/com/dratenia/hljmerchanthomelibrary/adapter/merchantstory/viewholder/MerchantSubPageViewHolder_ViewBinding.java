/*
 * A binder for the album holder that finds the cover, title, read-count and card views in the item
 * view and assigns them to the holder's fields. unbind clears all four fields.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantSubPageViewHolder_ViewBinding implements Unbinder {
  private MerchantSubPageViewHolder target;

  @UiThread
  public MerchantSubPageViewHolder_ViewBinding(MerchantSubPageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name in the message identifies the failing field.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantSubPageViewHolder target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the inflated views.
    target.imgCover = null;
    target.tvTitle = null;
    target.tvReadCount = null;
    target.cardLayout = null;
  }
}
