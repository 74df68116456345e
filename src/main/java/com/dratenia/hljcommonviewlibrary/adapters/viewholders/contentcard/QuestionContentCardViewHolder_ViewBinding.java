/*
 * Looks up the title, rounded avatar, name, name hint and answer count of a
 * QuestionContentCardViewHolder from its view. Unbind sets those five fields back to null.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class QuestionContentCardViewHolder_ViewBinding implements Unbinder {
  private QuestionContentCardViewHolder target;

  /**
   * Each required lookup throws IllegalStateException naming the quoted field if its id is not
   * found in source or the view has another type.
   */
  @UiThread
  public QuestionContentCardViewHolder_ViewBinding(final QuestionContentCardViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, since the first call leaves target null.
    QuestionContentCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvNameHint = null;
    target.tvAnswerCount = null;
  }
}
