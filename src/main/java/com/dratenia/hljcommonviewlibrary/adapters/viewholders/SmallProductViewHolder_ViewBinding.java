/*
 * Looks up the rounded cover, rule image, title, price and collect count views of a
 * SmallProductViewHolder from its view. Unbind sets those five fields back to null.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SmallProductViewHolder_ViewBinding implements Unbinder {
  private SmallProductViewHolder target;

  /**
   * A missing id, or a view of another type, makes the lookup throw IllegalStateException naming
   * the quoted field.
   */
  @UiThread
  public SmallProductViewHolder_ViewBinding(final SmallProductViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgRule = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'imgRule'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind must happen only once. A repeated call sees target already null and throws without
    // touching any field.
    SmallProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgRule = null;
    target.tvTitle = null;
    target.tvShowPrice = null;
    target.tvCollectCount = null;
  }
}
