/*
 * Binds NoteLocationSearchViewHolder's title, address and top-line fields to views in the item
 * layout by id. unbind() sets them to null once and throws IllegalStateException if called again.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;

public class NoteLocationSearchViewHolder_ViewBinding implements Unbinder {
  private NoteLocationSearchViewHolder target;

  @UiThread
  public NoteLocationSearchViewHolder_ViewBinding(NoteLocationSearchViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // topLine is kept as a plain View, so only its presence is required.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteLocationSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
    target.topLine = null;
  }
}
