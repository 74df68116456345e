/*
 * Assigns the RoundedImageView of DiaryImageViewHolder from the layout's image id and nulls it on
 * unbind. A second unbind throws.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiaryguidebaselibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiaryImageViewHolder_ViewBinding implements Unbinder {
  private DiaryImageViewHolder target;

  @UiThread
  public DiaryImageViewHolder_ViewBinding(DiaryImageViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
