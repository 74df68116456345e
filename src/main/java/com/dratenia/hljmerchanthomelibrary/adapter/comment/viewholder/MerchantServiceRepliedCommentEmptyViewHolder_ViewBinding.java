/*
 * Places the HljEmptyView found under the row view into the empty-comment holder's emptyView
 * field; unbind clears both that field and the link to the holder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantServiceRepliedCommentEmptyViewHolder_ViewBinding implements Unbinder {
  private MerchantServiceRepliedCommentEmptyViewHolder target;

  @UiThread
  public MerchantServiceRepliedCommentEmptyViewHolder_ViewBinding(final MerchantServiceRepliedCommentEmptyViewHolder target, View source) {
    this.target = target;

    // Requires R.id.empty_view to be an HljEmptyView under source; otherwise construction fails
    // with an exception naming emptyView.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantServiceRepliedCommentEmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, calling unbind again throws.
    this.target = null;

    target.emptyView = null;
  }
}
