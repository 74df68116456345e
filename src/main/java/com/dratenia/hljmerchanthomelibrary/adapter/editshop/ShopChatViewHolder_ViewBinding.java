/*
 * Binds the shop chat holder's logo image and message text by id, and clears both on unbind, which
 * may be called once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.editshop;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ShopChatViewHolder_ViewBinding implements Unbinder {
  private ShopChatViewHolder target;

  @UiThread
  public ShopChatViewHolder_ViewBinding(final ShopChatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent under source or the view has
    // another type.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call throws above.
    this.target = null;

    target.imgLogo = null;
    target.tvMsg = null;
  }
}
