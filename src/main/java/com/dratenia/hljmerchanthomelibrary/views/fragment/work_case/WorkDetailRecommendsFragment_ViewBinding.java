/*
 * Binds the single DragSlideRecyclerView of WorkDetailRecommendsFragment from the given root and
 * clears it in unbind(). The lookup throws if recycler_view is missing or has another type, and a
 * second unbind() throws because target is already null.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.work_case;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.dragslide.DragSlideRecyclerView;
import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailRecommendsFragment_ViewBinding implements Unbinder {
  private WorkDetailRecommendsFragment target;

  @UiThread
  public WorkDetailRecommendsFragment_ViewBinding(WorkDetailRecommendsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", DragSlideRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailRecommendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
