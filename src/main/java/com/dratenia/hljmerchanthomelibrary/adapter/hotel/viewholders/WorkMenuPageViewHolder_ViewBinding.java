/*
 * Looks up the llInfo LinearLayout in a WorkMenuPageViewHolder's item view when constructed and
 * sets it to null on unbind, which may run only once before it throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkMenuPageViewHolder_ViewBinding implements Unbinder {
  private WorkMenuPageViewHolder target;

  @UiThread
  public WorkMenuPageViewHolder_ViewBinding(WorkMenuPageViewHolder target, View source) {
    this.target = target;

    // Throws if ll_info is absent or is not a LinearLayout.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'",
            LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkMenuPageViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llInfo = null;
  }
}
