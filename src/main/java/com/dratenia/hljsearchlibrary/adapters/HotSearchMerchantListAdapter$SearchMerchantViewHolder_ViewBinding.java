/*
 * Binds the merchant row holder's view fields to the views with matching ids in its item layout,
 * and later clears them. The constructor must run first, since it stores the holder and fills each
 * field. unbind may then run once: it drops the stored holder and nulls every field, and any later
 * call throws.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotSearchMerchantListAdapter$SearchMerchantViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays non-null from construction until unbind, which is how
   * a repeated unbind is detected.
   */
  private HotSearchMerchantListAdapter.SearchMerchantViewHolder target;

  @UiThread
  public HotSearchMerchantListAdapter$SearchMerchantViewHolder_ViewBinding(
      HotSearchMerchantListAdapter.SearchMerchantViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup fail with an error that names
    // the quoted field, so layout and holder must stay in step.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPropertyCount = Utils.findRequiredViewAsType(source, R.id.tv_property_count, "field 'tvPropertyCount'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchMerchantListAdapter.SearchMerchantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is cleared before its fields are nulled, so a second unbind is caught by the
    // check above.
    this.target = null;

    target.ivAvatar = null;
    target.imgTag = null;
    target.tvName = null;
    target.tvPropertyCount = null;
    target.tvProperty = null;
    target.cardView = null;
  }
}
