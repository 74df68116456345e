/*
 * Connects a MerchantStorySmallDiaryViewHolder to its layout. The constructor looks up the seven
 * views by id and stores them in the holder's fields, and unbind clears those fields so the holder
 * no longer refers to the views. Each lookup uses findRequiredViewAsType, which fails at bind time
 * if an id is missing or has the wrong view type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantStorySmallDiaryViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private MerchantStorySmallDiaryViewHolder target;

  @UiThread
  public MerchantStorySmallDiaryViewHolder_ViewBinding(MerchantStorySmallDiaryViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStorySmallDiaryViewHolder target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvWatchCount = null;
    target.tvCommentCount = null;
    target.cardView = null;
  }
}
