/*
 * Looks up the poster list, category title and action view of DynamicSecondListHolder by id under
 * the given root and assigns them to its fields. unbind nulls those fields, and it can only do so
 * once.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdynamiclibrary.R;

public class DynamicSecondListHolder_ViewBinding implements Unbinder {
  private DynamicSecondListHolder target;

  @UiThread
  public DynamicSecondListHolder_ViewBinding(DynamicSecondListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name labels that error.
    target.secondPosterList = Utils.findRequiredViewAsType(source, R.id.second_poster_list, "field 'secondPosterList'", RecyclerView.class);
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
    target.tvCategoryAction = Utils.findRequiredViewAsType(source, R.id.tv_category_action, "field 'tvCategoryAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSecondListHolder target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondPosterList = null;
    target.tvCategoryTitle = null;
    target.tvCategoryAction = null;
  }
}
