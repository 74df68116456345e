/*
 * Looks up the title, cover, collect count, photo count and go area of a CaseContentCardViewHolder
 * from its view. Unbind sets those five fields back to null.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;

public class CaseContentCardViewHolder_ViewBinding implements Unbinder {
  private CaseContentCardViewHolder target;

  /**
   * Each lookup requires its id in source with a view of the given type. Otherwise it throws
   * IllegalStateException naming the quoted field.
   */
  @UiThread
  public CaseContentCardViewHolder_ViewBinding(final CaseContentCardViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.llGo = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'llGo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind runs once per binding. The target is cleared first, so a second call throws.
    CaseContentCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgCover = null;
    target.tvCollectCount = null;
    target.tvPhotoCount = null;
    target.llGo = null;
  }
}
