/*
 * Writes the item's poster image and title views into the holder and releases them on unbind; a
 * second unbind throws, since target is already null.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljdynamiclibrary.R;

public class DynamicSecondPosterViewHolder_ViewBinding implements Unbinder {
  private DynamicSecondPosterViewHolder target;

  @UiThread
  public DynamicSecondPosterViewHolder_ViewBinding(final DynamicSecondPosterViewHolder target, View source) {
    this.target = target;

    // Fails at bind time when either id is absent from the item layout or names a view of another
    // type.
    target.imgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'imgPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSecondPosterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPoster = null;
    target.tvTitle = null;
  }
}
