/*
 * Looks up the note card's child views in a given root view, assigns them to a
 * CommonNoteViewHolder's fields, and clears those same fields on unbind. All lookups happen in the
 * constructor, so the holder's fields are usable only after it returns. unbind may run only once,
 * and afterwards the holder's view fields are null again.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.views.widgets.NoteClickHintView;
import com.makeramen.rounded.RoundedImageView;

public class CommonNoteViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private CommonNoteViewHolder target;

  @UiThread
  public CommonNoteViewHolder_ViewBinding(CommonNoteViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view, so a layout missing any of
    // these ten views fails here rather than at first use. maskView is kept as a plain View with
    // no type check.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.imgSimilarClickHint = Utils.findRequiredViewAsType(source, R.id.img_similar_click_hint, "field 'imgSimilarClickHint'", ImageView.class);
    target.btnGetSimilar = Utils.findRequiredViewAsType(source, R.id.btn_get_similar, "field 'btnGetSimilar'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.noteClickHintView = Utils.findRequiredViewAsType(source, R.id.note_click_hint_view, "field 'noteClickHintView'", NoteClickHintView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonNoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.maskView = null;
    target.imgSimilarClickHint = null;
    target.btnGetSimilar = null;
    target.tvTitle = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.noteClickHintView = null;
    target.tvStatus = null;
    target.tvPraiseCount = null;
  }
}
