/*
 * Connects the recommend holder to two views under source: the recycler_view list, cast to
 * RecyclerView, and the view_background view, kept as a plain View. Unbind nulls both fields and
 * the holder.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljsearchlibrary.R;

public class SearchProductRecommendLinerViewHolder_ViewBinding implements Unbinder {
  private SearchProductRecommendLinerViewHolder target;

  @UiThread
  public SearchProductRecommendLinerViewHolder_ViewBinding(final SearchProductRecommendLinerViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // There is no cast here, so the field takes whatever view type view_background is, but the
    // view must still exist.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductRecommendLinerViewHolder target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewBackground = null;
  }
}
