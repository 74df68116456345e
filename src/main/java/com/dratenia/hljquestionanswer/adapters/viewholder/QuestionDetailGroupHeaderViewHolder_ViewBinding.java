/*
 * Connects a QuestionDetailGroupHeaderViewHolder to its inflated layout. The constructor looks up
 * five child views by id and stores them in the holder's fields. unbind sets those fields and its
 * own target reference back to null, and it may run only once per binding.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;

public class QuestionDetailGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private QuestionDetailGroupHeaderViewHolder target;

  @UiThread
  public QuestionDetailGroupHeaderViewHolder_ViewBinding(QuestionDetailGroupHeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source has no view with that id or the view
    // is of another class, so a broken layout fails when the holder is bound, not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailGroupHeaderViewHolder target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.clContent = null;
    target.tvDescribe = null;
    target.ivRight = null;
  }
}
