/*
 * Finds the cover, video icon and tag views by id and stores them in CardThemeItemTypeViewHolder's
 * fields, failing at binding time if any is missing or of the wrong type; unbind clears them and
 * may run only once.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CardThemeItemTypeViewHolder_ViewBinding implements Unbinder {
  private CardThemeItemTypeViewHolder target;

  @UiThread
  public CardThemeItemTypeViewHolder_ViewBinding(CardThemeItemTypeViewHolder target, View source) {
    this.target = target;

    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", RoundedImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // The img_tag view goes into the tagIv field, and the error message names that field.
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'tagIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardThemeItemTypeViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.ivVideo = null;
    target.tagIv = null;
  }
}
