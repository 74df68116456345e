/*
 * Binds the two views of QuestionDetailRelevantHeaderViewHolder, an image view and a text view, by
 * id. unbind clears them and works only once; a second call throws.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;

public class QuestionDetailRelevantHeaderViewHolder_ViewBinding implements Unbinder {
  private QuestionDetailRelevantHeaderViewHolder target;

  @UiThread
  public QuestionDetailRelevantHeaderViewHolder_ViewBinding(
      QuestionDetailRelevantHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view has a
    // different class.
    target.ivAnswerHeader = Utils.findRequiredViewAsType(source, R.id.iv_answer_header, "field 'ivAnswerHeader'", ImageView.class);
    target.tvAnswerHeaderCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_header_count, "field 'tvAnswerHeaderCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailRelevantHeaderViewHolder target = this.target;
    // Null target means unbind already ran, so repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswerHeader = null;
    target.tvAnswerHeaderCount = null;
  }
}
