/*
 * Assigns BottomPosterViewHolder's cover image and close button fields from the source view by
 * resource id. findRequiredViewAsType throws if either view is missing or has another type. unbind
 * nulls both fields and drops the target.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class BottomPosterViewHolder_ViewBinding implements Unbinder {
  private BottomPosterViewHolder target;

  @UiThread
  public BottomPosterViewHolder_ViewBinding(BottomPosterViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomPosterViewHolder target = this.target;
    // A second unbind throws because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.btnClose = null;
  }
}
