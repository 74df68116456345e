/*
 * Binds the row's single content text view into its holder and releases it on unbind. Each binding
 * serves one holder, because the target is dropped on the first unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelRepliedCommentViewHolder_ViewBinding implements Unbinder {
  private HotelRepliedCommentViewHolder target;

  @UiThread
  public HotelRepliedCommentViewHolder_ViewBinding(final HotelRepliedCommentViewHolder target, View source) {
    this.target = target;

    // Throws when source has no such id or holds a view that is not a text view.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRepliedCommentViewHolder target = this.target;
    // A null target means unbind already ran, so the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
