/*
 * Assigns DiaryMentionViewHolder's recyclerView from its row by id when constructed, and sets it
 * back to null when unbind is called once.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryMentionViewHolder_ViewBinding implements Unbinder {
  private DiaryMentionViewHolder target;

  @UiThread
  public DiaryMentionViewHolder_ViewBinding(DiaryMentionViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryMentionViewHolder target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
