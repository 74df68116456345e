/*
 * Binds the three text views of a trend style row to their layout ids and nulls them on unbind, so
 * one binding object serves a single bind and unbind cycle.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchTrendViewHolder$StyleItemViewHolder_ViewBinding implements Unbinder {
  private SearchTrendViewHolder.StyleItemViewHolder target;

  @UiThread
  public SearchTrendViewHolder$StyleItemViewHolder_ViewBinding(
      SearchTrendViewHolder.StyleItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a TextView, so the row layout must
    // contain all three.
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTrendViewHolder.StyleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.tvProperty = null;
    target.tvSubTitle = null;
    target.tvPrice = null;
  }
}
