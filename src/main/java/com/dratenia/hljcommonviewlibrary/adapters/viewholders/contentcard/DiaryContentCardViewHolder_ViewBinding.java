/*
 * Looks up the views of a DiaryContentCardViewHolder from its view and sets them back to null on
 * unbind. A with-picture group (title, avatar, name, cover, content layout) and a no-picture group
 * (title, avatar, name, content layout) share one go area.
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
import com.makeramen.rounded.RoundedImageView;

public class DiaryContentCardViewHolder_ViewBinding implements Unbinder {
  private DiaryContentCardViewHolder target;

  /**
   * Each of the ten lookups throws IllegalStateException naming the quoted field when its id is
   * absent from source or the view has another type.
   */
  @UiThread
  public DiaryContentCardViewHolder_ViewBinding(final DiaryContentCardViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The no-picture group has its own title, avatar and name views, distinct from the
    // with-picture ones above.
    target.tvTitleNoPic = Utils.findRequiredViewAsType(source, R.id.tv_title_no_pic, "field 'tvTitleNoPic'", TextView.class);
    target.imgAvatarNoPic = Utils.findRequiredViewAsType(source, R.id.img_avatar_no_pic, "field 'imgAvatarNoPic'", RoundedImageView.class);
    target.tvNameNoPic = Utils.findRequiredViewAsType(source, R.id.tv_name_no_pic, "field 'tvNameNoPic'", TextView.class);
    target.rlContentNoPic = Utils.findRequiredViewAsType(source, R.id.rl_content_no_pic, "field 'rlContentNoPic'", RelativeLayout.class);
    target.llGo = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'llGo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind is single-use. The first call clears target, so any later call throws.
    DiaryContentCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.imgCover = null;
    target.rlContent = null;
    target.tvTitleNoPic = null;
    target.imgAvatarNoPic = null;
    target.tvNameNoPic = null;
    target.rlContentNoPic = null;
    target.llGo = null;
  }
}
