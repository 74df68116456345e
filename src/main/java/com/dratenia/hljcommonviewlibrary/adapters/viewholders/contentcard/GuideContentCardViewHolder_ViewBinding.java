/*
 * Looks up the title, cover, watch count, comment count and go area of a
 * GuideContentCardViewHolder from its view. Unbind sets those five fields back to null.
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

public class GuideContentCardViewHolder_ViewBinding implements Unbinder {
  private GuideContentCardViewHolder target;

  /**
   * The layout must hold each id with a view of the given type. Otherwise the lookup throws
   * IllegalStateException naming the quoted field.
   */
  @UiThread
  public GuideContentCardViewHolder_ViewBinding(final GuideContentCardViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llGo = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'llGo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind, target is null, so another call throws instead of clearing the
    // fields again.
    GuideContentCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgCover = null;
    target.tvWatchCount = null;
    target.tvCommentCount = null;
    target.llGo = null;
  }
}
