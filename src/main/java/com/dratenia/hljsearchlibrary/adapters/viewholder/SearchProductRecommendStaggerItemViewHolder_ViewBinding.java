/*
 * Binds the single image view of a banner page holder to its layout and clears it again. The
 * constructor looks up img_flow in the source view and fails if it is absent or of another type,
 * and unbind drops the reference.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchProductRecommendStaggerItemViewHolder_ViewBinding implements Unbinder {
  private SearchProductRecommendStaggerItemViewHolder target;

  @UiThread
  public SearchProductRecommendStaggerItemViewHolder_ViewBinding(
      SearchProductRecommendStaggerItemViewHolder target, View source) {
    this.target = target;

    target.imgFlow =
        Utils.findRequiredViewAsType(source, R.id.img_flow, "field 'imgFlow'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductRecommendStaggerItemViewHolder target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFlow = null;
  }
}
