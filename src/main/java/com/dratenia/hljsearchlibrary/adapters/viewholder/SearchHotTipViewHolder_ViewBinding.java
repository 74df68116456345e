/*
 * Sets the holder's tvTitle from the TextView in source when built and releases it in unbind.
 * findRequiredViewAsType throws if no such view exists or it is not a TextView.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljsearchlibrary.R;

public class SearchHotTipViewHolder_ViewBinding implements Unbinder {
  private SearchHotTipViewHolder target;

  @UiThread
  public SearchHotTipViewHolder_ViewBinding(final SearchHotTipViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotTipViewHolder target = this.target;
    // Because the target is nulled here, any later unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
