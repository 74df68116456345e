/*
 * Attaches the holder's recyclerView field to the RecyclerView found in source when constructed,
 * and clears it in unbind. findRequiredViewAsType throws if that view is missing or of another
 * type.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljsearchlibrary.R;

public class HotSearchMerchantChatViewHolder_ViewBinding implements Unbinder {
  private HotSearchMerchantChatViewHolder target;

  @UiThread
  public HotSearchMerchantChatViewHolder_ViewBinding(final HotSearchMerchantChatViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchMerchantChatViewHolder target = this.target;
    // The target is nulled before its field is cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
