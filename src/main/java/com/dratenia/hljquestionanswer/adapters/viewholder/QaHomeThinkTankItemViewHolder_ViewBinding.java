/*
 * Binds the think tank card holder to its six views by id: cover image, title, counts text, card
 * container, content layout and tag row. unbind clears all six fields and may be called only once,
 * because target is nulled before the fields.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.makeramen.rounded.RoundedImageView;

public class QaHomeThinkTankItemViewHolder_ViewBinding implements Unbinder {
  private QaHomeThinkTankItemViewHolder target;

  @UiThread
  public QaHomeThinkTankItemViewHolder_ViewBinding(QaHomeThinkTankItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required; a missing id or a mismatched view type throws with the quoted
    // field description.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", CardView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'",
        ConstraintLayout.class);
    target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'llTabLayout'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaHomeThinkTankItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a repeated unbind throws above instead of silently doing nothing.
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.rlContent = null;
    target.clContent = null;
    target.llTabLayout = null;
  }
}
