/*
 * Looks up the count TextView under the row view and stores it in the holder's tvCount; unbind
 * drops both that field and the link to the holder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantServiceRepliedCommentCountViewHolder_ViewBinding implements Unbinder {
  private MerchantServiceRepliedCommentCountViewHolder target;

  @UiThread
  public MerchantServiceRepliedCommentCountViewHolder_ViewBinding(final MerchantServiceRepliedCommentCountViewHolder target, View source) {
    this.target = target;

    // Throws, naming tvCount in the message, when R.id.tv_count is missing under source.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantServiceRepliedCommentCountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeated unbind hits the check above.
    this.target = null;

    target.tvCount = null;
  }
}
