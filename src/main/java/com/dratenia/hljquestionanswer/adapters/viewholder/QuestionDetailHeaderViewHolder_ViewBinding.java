/*
 * Connects a QuestionDetailHeaderViewHolder to its layout. The constructor finds fourteen child
 * views by id, checks each against its expected class, and writes them into the holder's
 * package-visible fields; unbind nulls the same fields. The holder's ButterKnife.bind call in its
 * constructor leads to this binding, so the lookups run while the holder is being built.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.views.widgets.CustomWebView;
import com.dratenia.hljcommonlibrary.views.widgets.HorizontalListView;
import com.dratenia.hljquestionanswer.R;

public class QuestionDetailHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null from then on marks the binding as cleared.
   */
  private QuestionDetailHeaderViewHolder target;

  @UiThread
  public QuestionDetailHeaderViewHolder_ViewBinding(QuestionDetailHeaderViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in source with the given class, or construction throws with the quoted
    // field name in the message; the inflated header layout therefore has to keep all fourteen
    // ids.
    target.markList = Utils.findRequiredViewAsType(source, R.id.mark_list, "field 'markList'", HorizontalListView.class);
    target.tvQuestionDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_detail_title, "field 'tvQuestionDetailTitle'", TextView.class);
    target.tvQuestionSummary = Utils.findRequiredViewAsType(source, R.id.tv_question_summary, "field 'tvQuestionSummary'", TextView.class);
    target.tvExpansion = Utils.findRequiredViewAsType(source, R.id.tv_expansion, "field 'tvExpansion'", TextView.class);
    target.contentHintView = Utils.findRequiredViewAsType(source, R.id.content_hint_view, "field 'contentHintView'", LinearLayout.class);
    // Looked up as CustomWebView, so the layout must declare that widget class at this id for the
    // check to pass.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
    target.tvPackUp = Utils.findRequiredViewAsType(source, R.id.tv_pack_up, "field 'tvPackUp'", TextView.class);
    target.rlPackUp = Utils.findRequiredViewAsType(source, R.id.rl_pack_up, "field 'rlPackUp'", RelativeLayout.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", LinearLayout.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.answerListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.answer_list_empty_layout, "field 'answerListEmptyLayout'", LinearLayout.class);
    target.questionDetailView = Utils.findRequiredViewAsType(source, R.id.question_detail_view, "field 'questionDetailView'", LinearLayout.class);
    target.rlAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'rlAuthor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailHeaderViewHolder target = this.target;
    // A second call throws. target is copied to a local and the field is cleared first, so the
    // resets below reach the holder it was bound to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markList = null;
    target.tvQuestionDetailTitle = null;
    target.tvQuestionSummary = null;
    target.tvExpansion = null;
    target.contentHintView = null;
    target.webView = null;
    target.tvPackUp = null;
    target.rlPackUp = null;
    target.webViewLayout = null;
    target.tvAnswerCount = null;
    target.tvHint = null;
    target.answerListEmptyLayout = null;
    target.questionDetailView = null;
    target.rlAuthor = null;
  }
}
