/*
 * Looks up the holder's three views by id, assigns them to its fields, and casts the two buttons
 * to Button. unbind nulls those fields and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeDrawViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeDrawViewHolder target;

  @UiThread
  public MerchantHomeDrawViewHolder_ViewBinding(MerchantHomeDrawViewHolder target, View source) {
    this.target = target;

    // The required lookups fail at once if the id is missing from the inflated layout, instead of
    // leaving a null field.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", Button.class);
    target.drawBackground = Utils.findRequiredView(source, R.id.draw_background, "field 'drawBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeDrawViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.rightButton = null;
    target.drawBackground = null;
  }
}
