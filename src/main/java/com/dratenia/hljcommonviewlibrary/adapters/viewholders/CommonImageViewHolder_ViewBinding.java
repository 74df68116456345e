/*
 * Looks up the single image view of a CommonImageViewHolder and stores it in its image field, then
 * sets that field back to null on unbind. One instance covers one bind and one unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;

public class CommonImageViewHolder_ViewBinding implements Unbinder {
  private CommonImageViewHolder target;

  @UiThread
  public CommonImageViewHolder_ViewBinding(final CommonImageViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonImageViewHolder target = this.target;
    // Unbind may run only once: a second call finds target already null and throws before changing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
