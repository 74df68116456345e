/*
 * Looks up the avatar, user name and question label views of a wheel page by id, stores them in
 * the page's ViewHolder, and clears those fields again on unbind.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.makeramen.rounded.RoundedImageView;

public class QaQuestionWheelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QaQuestionWheelAdapter.ViewHolder target;

  @UiThread
  public QaQuestionWheelAdapter$ViewHolder_ViewBinding(QaQuestionWheelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has a different type.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvQuestionLabel = Utils.findRequiredViewAsType(source, R.id.tv_question_label, "field 'tvQuestionLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaQuestionWheelAdapter.ViewHolder target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvQuestionLabel = null;
  }
}
