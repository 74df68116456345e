/*
 * A ButterKnife-style binder that finds the cover view in the item view and assigns it to the
 * holder's field, then clears that field on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantStroyDescPanoramaViewHolder_ViewBinding implements Unbinder {
  private MerchantStroyDescPanoramaViewHolder target;

  @UiThread
  public MerchantStroyDescPanoramaViewHolder_ViewBinding(MerchantStroyDescPanoramaViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RoundedImageView. The quoted field name in
    // the message identifies which field failed.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStroyDescPanoramaViewHolder target = this.target;
    // Unbind works once per binding. A second call throws because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
