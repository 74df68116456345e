/*
 * Binds the hot-keyword flow layout of SearchKeyWordViewHolder by ID, failing if it is missing or
 * of another type, and clears it on unbind.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljsearchlibrary.R;

public class SearchKeyWordViewHolder_ViewBinding implements Unbinder {
  private SearchKeyWordViewHolder target;

  @UiThread
  public SearchKeyWordViewHolder_ViewBinding(SearchKeyWordViewHolder target, View source) {
    this.target = target;

    target.flowHotWords = Utils.findRequiredViewAsType(source, R.id.flow_hot_words, "field 'flowHotWords'", MarkFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyWordViewHolder target = this.target;
    // target is cleared on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowHotWords = null;
  }
}
