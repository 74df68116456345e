/*
 * Binds the single iv_cover image view of TopWeddingMerchantDetailPosterViewHolder, casting it to
 * ImageView and throwing if the layout lacks it. unbind clears that field and the held target. No
 * click listener is bound here; the holder sets its own in code.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class TopWeddingMerchantDetailPosterViewHolder_ViewBinding implements Unbinder {
  private TopWeddingMerchantDetailPosterViewHolder target;

  @UiThread
  public TopWeddingMerchantDetailPosterViewHolder_ViewBinding(
      TopWeddingMerchantDetailPosterViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover,
        "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingMerchantDetailPosterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
