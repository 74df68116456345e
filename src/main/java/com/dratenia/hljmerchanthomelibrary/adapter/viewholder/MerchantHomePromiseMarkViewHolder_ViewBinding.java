/*
 * Looks up the tag image and the title text in a MerchantHomePromiseMarkViewHolder's row and
 * assigns them to its ivTag and tvTitle fields. Unbind drops both references and throws if it is
 * called twice.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomePromiseMarkViewHolder_ViewBinding implements Unbinder {
  private MerchantHomePromiseMarkViewHolder target;

  @UiThread
  public MerchantHomePromiseMarkViewHolder_ViewBinding(final MerchantHomePromiseMarkViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or names a view of another type, so a
    // layout without iv_tag or tv_title fails here.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomePromiseMarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.tvTitle = null;
  }
}
