/*
 * Finds the ten views QaGotoQuestionViewHolder declares, checks their types and fills its fields,
 * then wires taps on rl_goto to onViewClicked through a debouncing listener. unbind clears the
 * fields and removes that listener.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.slider.library.ClipSliderLayout;

public class QaGotoQuestionViewHolder_ViewBinding implements Unbinder {
  private QaGotoQuestionViewHolder target;

  /**
   * rl_goto has only a click method in the holder, so its view is kept here alone, letting unbind
   * detach the listener.
   */
  private View rlGotoView;

  @UiThread
  public QaGotoQuestionViewHolder_ViewBinding(final QaGotoQuestionViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'",
        ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count,
        "field 'tvQuestionCount'", TextView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout,
        "field 'sliderLayout'", ClipSliderLayout.class);
    target.tvExpertCount = Utils.findRequiredViewAsType(source, R.id.tv_expert_count,
        "field 'tvExpertCount'", TextView.class);
    target.tvExpert = Utils.findRequiredViewAsType(source, R.id.tv_expert, "field 'tvExpert'",
        TextView.class);
    target.llThink = Utils.findRequiredViewAsType(source, R.id.ll_think, "field 'llThink'",
        LinearLayout.class);
    target.tvQuestionDayCount = Utils.findRequiredViewAsType(source, R.id.tv_question_day_count,
        "field 'tvQuestionDayCount'", TextView.class);
    target.tvQuestionDay = Utils.findRequiredViewAsType(source, R.id.tv_question_day,
        "field 'tvQuestionDay'", TextView.class);
    target.tvGotoQuestion = Utils.findRequiredViewAsType(source, R.id.tv_goto_question,
        "field 'tvGotoQuestion'", TextView.class);
    // The message names only the method because no field receives this view; a missing rl_goto
    // still throws.
    view = Utils.findRequiredView(source, R.id.rl_goto, "method 'onViewClicked'");
    rlGotoView = view;
    // Quick repeated taps are collapsed into one, so the create-question screen is not opened
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QaGotoQuestionViewHolder target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvQuestionCount = null;
    // After this, the holder's startAutoCycle and stopAutoCycle skip the slider, since both test
    // it for null.
    target.sliderLayout = null;
    target.tvExpertCount = null;
    target.tvExpert = null;
    target.llThink = null;
    target.tvQuestionDayCount = null;
    target.tvQuestionDay = null;
    target.tvGotoQuestion = null;

    rlGotoView.setOnClickListener(null);
    rlGotoView = null;
  }
}
