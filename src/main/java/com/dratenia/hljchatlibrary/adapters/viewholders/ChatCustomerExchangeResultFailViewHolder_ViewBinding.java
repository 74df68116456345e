/*
 * Binds the holder's tvContent to the row's tv_content view and clears it on unbind. Unbind works
 * only once: target is nulled on the first call, so a second call throws.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljchatlibrary.R;

public class ChatCustomerExchangeResultFailViewHolder_ViewBinding implements Unbinder {
  private ChatCustomerExchangeResultFailViewHolder target;

  @UiThread
  public ChatCustomerExchangeResultFailViewHolder_ViewBinding(final ChatCustomerExchangeResultFailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the row has no tv_content TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCustomerExchangeResultFailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
