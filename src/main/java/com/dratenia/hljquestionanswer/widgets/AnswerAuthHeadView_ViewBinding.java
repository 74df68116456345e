/*
 * Binds an AnswerAuthHeadView to the child views found inside a given source view, and later
 * releases those links. The constructor looks up each child by id, checks its type and stores it
 * in the target's fields. It also gives three of those views debounced click listeners that call
 * back into the target's onClick or onViewClicked. Those three views are kept in this binding's
 * own fields so that unbind can detach their listeners. Unbind clears the target's fields and
 * listeners, and it works once per binding: a second call throws.
 */
package com.dratenia.hljquestionanswer.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljquestionanswer.R;

public class AnswerAuthHeadView_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null here means the bindings were cleared, which is
   * how unbind detects a repeated call.
   */
  private AnswerAuthHeadView target;

  /**
   * These three fields hold the views that got click listeners, so unbind can still reach them
   * after it has nulled the target's fields.
   */
  private View view2131427632;
  private View view2131427634;
  private View view2131427924;

  @UiThread
  public AnswerAuthHeadView_ViewBinding(
      final AnswerAuthHeadView target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType fails if the id is absent or the view has another type;
    // the quoted text names the field in that failure message.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view,
        "field 'avatarView'", CommonAvatarView.class);
    target.tvAnswerAuthName = Utils.findRequiredViewAsType(source, R.id.tv_answer_auth_name,
        "field 'tvAnswerAuthName'", TextView.class);
    target.tvAnswerAuthDescription = Utils.findRequiredViewAsType(source,
        R.id.tv_answer_auth_description, "field 'tvAnswerAuthDescription'", TextView.class);
    target.tvAnswerWeddingDate = Utils.findRequiredViewAsType(source, R.id.tv_answer_wedding_date,
        "field 'tvAnswerWeddingDate'", TextView.class);
    target.authView = Utils.findRequiredViewAsType(source, R.id.auth_view, "field 'authView'",
        LinearLayout.class);
    target.btnPraise = Utils.findRequiredViewAsType(source, R.id.btn_praise, "field 'btnPraise'",
        ImageView.class);
    target.upCount = Utils.findRequiredViewAsType(source, R.id.up_count, "field 'upCount'",
        TextView.class);
    // The lookup is split from the cast because the same untyped view is both stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.cl_praise_view, "field 'clPraiseView' and method 'onClick'");
    target.clPraiseView = Utils.castView(view, R.id.cl_praise_view, "field 'clPraiseView'", CheckableLinearLayout.class);
    view2131427632 = view;
    // Butterknife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Praise and oppose both route to the same onClick, which receives the clicked view to
        // tell them apart.
        target.onClick(v);
      }
    });
    target.btnOppose = Utils.findRequiredViewAsType(source, R.id.btn_oppose, "field 'btnOppose'",
        ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_oppose_view, "field 'clOpposeView' and method 'onClick'");
    target.clOpposeView = Utils.castView(view, R.id.cl_oppose_view, "field 'clOpposeView'", CheckableLinearLayout.class);
    view2131427634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'",
        LinearLayout.class);
    target.imgHotAnswer = Utils.findRequiredViewAsType(source, R.id.img_hot_answer, "field 'imgHotAnswer'",
        ImageView.class);
    // Kept as a plain View, so no type check is applied.
    target.authBottomLine = Utils.findRequiredView(source, R.id.auth_bottom_line, "field 'authBottomLine'");
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_question, "field 'tvGotoQuestion' and method 'onViewClicked'");
    target.tvGotoQuestion = Utils.castView(view, R.id.tv_goto_question, "field 'tvGotoQuestion'", TextView.class);
    view2131427924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
    target.ivCreateLevel = Utils.findRequiredViewAsType(source, R.id.iv_create_level, "field 'ivCreateLevel'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first while the rest of the method still clears the
    // target's views.
    AnswerAuthHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.tvAnswerAuthName = null;
    target.tvAnswerAuthDescription = null;
    target.tvAnswerWeddingDate = null;
    target.authView = null;
    target.btnPraise = null;
    target.upCount = null;
    target.clPraiseView = null;
    target.btnOppose = null;
    target.clOpposeView = null;
    target.praiseLayout = null;
    target.imgHotAnswer = null;
    target.authBottomLine = null;
    target.tvLevel = null;
    target.tvGotoQuestion = null;
    target.ivCreateLevel = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    view2131427632.setOnClickListener(null);
    view2131427632 = null;
    view2131427634.setOnClickListener(null);
    view2131427634 = null;
    view2131427924.setOnClickListener(null);
    view2131427924 = null;
  }
}
