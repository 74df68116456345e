/*
 * Attaches the single background image view, looked up by id, to the holder's roundedImageView
 * field, and clears it on unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelSoftTextItemViewHolder_ViewBinding implements Unbinder {
  private HotelSoftTextItemViewHolder target;

  @UiThread
  public HotelSoftTextItemViewHolder_ViewBinding(HotelSoftTextItemViewHolder target, View source) {
    this.target = target;

    // The holder annotates this field with R2.id.bg_iv, while the lookup here uses R.id.bg_iv. The
    // call throws if the layout lacks that id or the view is not a RoundedImageView.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'roundedImageView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelSoftTextItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
  }
}
