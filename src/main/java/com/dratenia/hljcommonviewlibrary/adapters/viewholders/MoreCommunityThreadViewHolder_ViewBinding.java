/*
 * Looks up the title, content, photo count, three cover images, single cover and cover container
 * of a MoreCommunityThreadViewHolder from its view. Unbind sets the same eight fields back to
 * null.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;

public class MoreCommunityThreadViewHolder_ViewBinding implements Unbinder {
  private MoreCommunityThreadViewHolder target;

  /**
   * Each lookup finds the view by id in source. It throws IllegalStateException, naming the quoted
   * field, if the view is absent or of another type, so the holder's layout must hold all eight
   * views.
   */
  @UiThread
  public MoreCommunityThreadViewHolder_ViewBinding(final MoreCommunityThreadViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'tvPhotosCount'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgCover2 = Utils.findRequiredViewAsType(source, R.id.img_cover2, "field 'imgCover2'", ImageView.class);
    target.imgCover3 = Utils.findRequiredViewAsType(source, R.id.img_cover3, "field 'imgCover3'", ImageView.class);
    target.imgSingleCover = Utils.findRequiredViewAsType(source, R.id.img_single_cover, "field 'imgSingleCover'", ImageView.class);
    target.coversLayout = Utils.findRequiredViewAsType(source, R.id.covers_layout, "field 'coversLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields are nulled. A second unbind therefore
    // finds target null and throws.
    MoreCommunityThreadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to these views.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPhotosCount = null;
    target.imgCover = null;
    target.imgCover2 = null;
    target.imgCover3 = null;
    target.imgSingleCover = null;
    target.coversLayout = null;
  }
}
