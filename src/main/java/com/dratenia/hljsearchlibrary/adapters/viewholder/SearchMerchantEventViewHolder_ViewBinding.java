/*
 * Binds the banner image of SearchMerchantEventViewHolder by ID with a type check, and clears it
 * on unbind.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchMerchantEventViewHolder_ViewBinding implements Unbinder {
  private SearchMerchantEventViewHolder target;

  @UiThread
  public SearchMerchantEventViewHolder_ViewBinding(SearchMerchantEventViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMerchantEventViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the image view.
    target.image = null;
  }
}
