/*
 * Finds the single cover view for TopWeddingPosterViewHolder by id and assigns it to the holder's
 * field. unbind clears it and can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingPosterViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TopWeddingPosterViewHolder target;

  @UiThread
  public TopWeddingPosterViewHolder_ViewBinding(TopWeddingPosterViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RoundedImageView.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingPosterViewHolder target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
