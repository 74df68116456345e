/*
 * Looks up the three views of DynamicMainBusinessViewHolder by id under the given root and assigns
 * them to its fields. unbind hands those fields back as null, and it can only do so once.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdynamiclibrary.R;

public class DynamicMainBusinessViewHolder_ViewBinding implements Unbinder {
  private DynamicMainBusinessViewHolder target;

  @UiThread
  public DynamicMainBusinessViewHolder_ViewBinding(DynamicMainBusinessViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is used in that error message.
    target.mainBusinessList = Utils.findRequiredViewAsType(source, R.id.main_business_list, "field 'mainBusinessList'", RecyclerView.class);
    target.secondRecyclerView = Utils.findRequiredViewAsType(source, R.id.second_recycler_view, "field 'secondRecyclerView'", RecyclerView.class);
    target.secondPosterLayout = Utils.findRequiredViewAsType(source, R.id.second_poster_layout, "field 'secondPosterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMainBusinessViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBusinessList = null;
    target.secondRecyclerView = null;
    target.secondPosterLayout = null;
  }
}
