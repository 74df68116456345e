/*
 * Wires the three container views of ServiceCommentWorkMerchantViewHolder by their ids when
 * constructed and clears those fields again in unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceCommentWorkMerchantViewHolder_ViewBinding implements Unbinder {
  private ServiceCommentWorkMerchantViewHolder target;

  @UiThread
  public ServiceCommentWorkMerchantViewHolder_ViewBinding(
      ServiceCommentWorkMerchantViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.flMerchant = Utils.findRequiredViewAsType(source, R.id.fl_merchant, "field 'flMerchant'", FrameLayout.class);
    target.flWork = Utils.findRequiredViewAsType(source, R.id.fl_work, "field 'flWork'", FrameLayout.class);
    target.middleSpace = Utils.findRequiredView(source, R.id.middle_space, "field 'middleSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCommentWorkMerchantViewHolder target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMerchant = null;
    target.flWork = null;
    target.middleSpace = null;
  }
}
