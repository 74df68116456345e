/*
 * Assigns the cover ImageView and title TextView of InvolveDiaryItemViewHolder by id with type
 * checks, and nulls both on unbind. Binding throws if either view is missing or has the wrong
 * type.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiaryguidebaselibrary.R;

public class InvolveDiaryItemViewHolder_ViewBinding implements Unbinder {
  private InvolveDiaryItemViewHolder target;

  @UiThread
  public InvolveDiaryItemViewHolder_ViewBinding(InvolveDiaryItemViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvolveDiaryItemViewHolder target = this.target;
    // Throws on a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvProperty = null;
  }
}
