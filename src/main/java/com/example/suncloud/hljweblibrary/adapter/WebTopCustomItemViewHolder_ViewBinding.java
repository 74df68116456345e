/*
 * Binds and releases the holder's image field. The constructor looks up `img_custom_item` in the
 * given view and fails if it is missing or is not an `ImageView`; `unbind` clears the field again.
 */
package com.example.suncloud.hljweblibrary.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.R;

public class WebTopCustomItemViewHolder_ViewBinding implements Unbinder {
  private WebTopCustomItemViewHolder target;

  @UiThread
  public WebTopCustomItemViewHolder_ViewBinding(WebTopCustomItemViewHolder target, View source) {
    this.target = target;

    target.imgCustomItem = Utils.findRequiredViewAsType(source, R.id.img_custom_item, "field 'imgCustomItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTopCustomItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCustomItem = null;
  }
}
