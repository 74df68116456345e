/*
 * Looks up the views of a CommunityThreadContentCardViewHolder from its view and sets them back to
 * null on unbind. The fields come in two groups: a with-picture group (cover, title, watch and
 * comment counts, content layout) and a parallel no-picture group (title, counts, their row, and
 * its own layout), plus the shared go area.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;

public class CommunityThreadContentCardViewHolder_ViewBinding implements Unbinder {
  private CommunityThreadContentCardViewHolder target;

  /**
   * All eleven views are required. A missing id, or a view of another type, throws
   * IllegalStateException naming the quoted field.
   */
  @UiThread
  public CommunityThreadContentCardViewHolder_ViewBinding(final CommunityThreadContentCardViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The no-picture title and counts are separate views from the with-picture ones, so both
    // groups stay bound at once.
    target.tvTitleNoPic = Utils.findRequiredViewAsType(source, R.id.tv_title_no_pic, "field 'tvTitleNoPic'", TextView.class);
    target.tvWatchCountNoPic = Utils.findRequiredViewAsType(source, R.id.tv_watch_count_no_pic, "field 'tvWatchCountNoPic'", TextView.class);
    target.tvCommentCountNoPic = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_no_pic, "field 'tvCommentCountNoPic'", TextView.class);
    target.llGo = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'llGo'", RelativeLayout.class);
    target.rlNoPicContent = Utils.findRequiredViewAsType(source, R.id.rl_no_pic_content, "field 'rlNoPicContent'", RelativeLayout.class);
    target.llCountNoPic = Utils.findRequiredViewAsType(source, R.id.ll_count_no_pic, "field 'llCountNoPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is set to null before any field is cleared.
    CommunityThreadContentCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled here, so the holder keeps no view of this layout.
    target.imgCover = null;
    target.tvTitle = null;
    target.tvWatchCount = null;
    target.tvCommentCount = null;
    target.rlContent = null;
    target.tvTitleNoPic = null;
    target.tvWatchCountNoPic = null;
    target.tvCommentCountNoPic = null;
    target.llGo = null;
    target.rlNoPicContent = null;
    target.llCountNoPic = null;
  }
}
