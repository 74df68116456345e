/*
 * Binds the group header's title text view, found by id in the row, into its holder and nulls it
 * on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class TopWeddingGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private TopWeddingGroupHeaderViewHolder target;

  @UiThread
  public TopWeddingGroupHeaderViewHolder_ViewBinding(final TopWeddingGroupHeaderViewHolder target, View source) {
    this.target = target;

    // Throws when the row has no view with this id, or when that view is not a text view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingGroupHeaderViewHolder target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
