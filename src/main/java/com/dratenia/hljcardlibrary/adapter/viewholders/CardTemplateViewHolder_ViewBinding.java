/*
 * Finds the three views by id in the source view and stores them in CardTemplateViewHolder's
 * fields, then clears them again in unbind. findRequiredViewAsType fails at binding time when a
 * view is missing or of the wrong type, and the message names the field involved.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CardTemplateViewHolder_ViewBinding implements Unbinder {
  private CardTemplateViewHolder target;

  @UiThread
  public CardTemplateViewHolder_ViewBinding(CardTemplateViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTemplateViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgTag = null;
    target.contentLayout = null;
  }
}
