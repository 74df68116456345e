/*
 * Butter Knife view binding for the description row holder: the constructor looks up the required
 * des_tv TextView in the row view and stores it on the holder, and unbind clears that field again.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class MvDescAdapter$MvDescViewHolder_ViewBinding implements Unbinder {
  private MvDescAdapter.MvDescViewHolder target;

  @UiThread
  public MvDescAdapter$MvDescViewHolder_ViewBinding(MvDescAdapter.MvDescViewHolder target,
      View source) {
    this.target = target;

    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvDescAdapter.MvDescViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescTv = null;
  }
}
