/*
 * Attaches nine views from an answer item layout to the holder's fields by id, and nulls them all
 * on unbind. Typed lookups cast to TextView, ImageView, RoundedImageView or RelativeLayout and
 * fail immediately on a wrong type or a missing id. Any field added to the holder must be assigned
 * here and cleared in unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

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

public class MarkAnswerViewHolder_ViewBinding implements Unbinder {
  private MarkAnswerViewHolder target;

  @UiThread
  public MarkAnswerViewHolder_ViewBinding(MarkAnswerViewHolder target, View source) {
    this.target = target;

    // topDivider and answerView are fetched as plain View without a cast, so any view type under
    // those ids is accepted.
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", RoundedImageView.class);
    target.upCount = Utils.findRequiredViewAsType(source, R.id.up_count, "field 'upCount'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.answerView = Utils.findRequiredView(source, R.id.answer_view, "field 'answerView'");
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is dropped before the fields are nulled. A repeated unbind therefore
    // finds null and throws IllegalStateException.
    MarkAnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDivider = null;
    target.tvQuestionTitle = null;
    target.userAvatar = null;
    target.upCount = null;
    target.userLayout = null;
    target.content = null;
    target.answerView = null;
    target.ivGood = null;
    target.ivCover = null;
  }
}
