/*
 * Finds the image and title views of one content center item in the row's view and stores them on
 * the holder, then sets both fields back to null on unbind. A missing or wrongly typed view fails
 * at bind time, and a second unbind throws.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljquestionanswer.R;

public class ContentCenterSelectViewHolder_ViewBinding implements Unbinder {
  private ContentCenterSelectViewHolder target;

  @UiThread
  public ContentCenterSelectViewHolder_ViewBinding(final ContentCenterSelectViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentCenterSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
  }
}
