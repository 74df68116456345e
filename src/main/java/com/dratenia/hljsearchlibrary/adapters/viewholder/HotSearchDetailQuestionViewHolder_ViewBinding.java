/*
 * Connects the question row holder to its layout with ButterKnife. The constructor finds each view
 * in the source by id and stores it in the holder field of the same name.
 * Utils.findRequiredViewAsType also checks the view's type. unbind sets each of these fields and
 * its own target reference to null.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

/**
 * Each instance serves a single holder, and only until unbind is called.
 */
public class HotSearchDetailQuestionViewHolder_ViewBinding implements Unbinder {
  private HotSearchDetailQuestionViewHolder target;

  /**
   * Any id missing from the source view makes ButterKnife throw, and the quoted field name appears
   * in the error message.
   */
  @UiThread
  public HotSearchDetailQuestionViewHolder_ViewBinding(HotSearchDetailQuestionViewHolder target,
      View source) {
    this.target = target;

    // Plain View fields use findRequiredView, which does no cast. Typed fields use
    // findRequiredViewAsType with their class.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvAnswerAuthName = Utils.findRequiredViewAsType(source, R.id.tv_answer_auth_name, "field 'tvAnswerAuthName'", TextView.class);
    target.answerAuthLayout = Utils.findRequiredViewAsType(source, R.id.answer_auth_layout, "field 'answerAuthLayout'", LinearLayout.class);
    target.imgCoverBig = Utils.findRequiredViewAsType(source, R.id.img_cover_big, "field 'imgCoverBig'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.imgCoverMini = Utils.findRequiredViewAsType(source, R.id.img_cover_mini, "field 'imgCoverMini'", RoundedImageView.class);
    target.imgCoverMini2 = Utils.findRequiredViewAsType(source, R.id.img_cover_mini_2, "field 'imgCoverMini2'", RoundedImageView.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", LinearLayout.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvPraiseCountHint = Utils.findRequiredViewAsType(source, R.id.tv_praise_count_hint, "field 'tvPraiseCountHint'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvNoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_no_answer, "field 'tvNoAnswer'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.imgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'imgHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchDetailQuestionViewHolder target = this.target;
    // A second call finds target already null and throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so unbind counts as done even on this first
    // call.
    this.target = null;

    target.contentLayout = null;
    target.tvTitle = null;
    target.imgAvatar = null;
    target.tvAnswerAuthName = null;
    target.answerAuthLayout = null;
    target.imgCoverBig = null;
    target.tvContent = null;
    target.tvAnswerCount = null;
    target.imgCoverMini = null;
    target.imgCoverMini2 = null;
    target.marksLayout = null;
    target.tvPraiseCount = null;
    target.tvPraiseCountHint = null;
    target.divider = null;
    target.tvNoAnswer = null;
    target.bottomLayout = null;
    target.imgHint = null;
  }
}
