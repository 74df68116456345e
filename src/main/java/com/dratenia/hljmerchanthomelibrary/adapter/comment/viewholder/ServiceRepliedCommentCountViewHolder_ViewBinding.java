/*
 * ButterKnife binding that fills the count holder's two text views from the item view and clears
 * them again. The constructor fails if either required view is missing or has another type. unbind
 * may run only once and throws if the target was already cleared.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceRepliedCommentCountViewHolder_ViewBinding implements Unbinder {
  private ServiceRepliedCommentCountViewHolder target;

  @UiThread
  public ServiceRepliedCommentCountViewHolder_ViewBinding(ServiceRepliedCommentCountViewHolder target,
      View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRepliedCommentCountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvEmptyHint = null;
  }
}
