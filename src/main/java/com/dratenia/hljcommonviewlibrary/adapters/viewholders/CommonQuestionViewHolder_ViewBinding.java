/*
 * ButterKnife binding for the question holder. It fills twelve holder fields with views found by
 * id under the source root, and unbind resets them to null. Each lookup throws an exception naming
 * the field when its view is absent.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommonQuestionViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; its null state is how a repeated unbind is
     * detected.
     */
    private CommonQuestionViewHolder target;

    @UiThread
    public CommonQuestionViewHolder_ViewBinding(
            CommonQuestionViewHolder target, View source) {
        this.target = target;

        // Typed lookups also throw when the found view is not of the given class, so changing a
        // widget type in the layout means changing the field type too.
        target.tvQuestionAnswerTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_question_answer_title, "field 'tvQuestionAnswerTitle'", TextView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(
                source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
        target.ivQuestionAnswer = Utils.findRequiredViewAsType(source,
                R.id.iv_question_answer, "field 'ivQuestionAnswer'", ImageView.class);
        target.ivHotQuestionAnswer = Utils.findRequiredViewAsType(source,
                R.id.iv_hot_question_answer, "field 'ivHotQuestionAnswer'", ImageView.class);
        target.tvQuestionAnswerContent = Utils.findRequiredViewAsType(source,
                R.id.tv_question_answer_content, "field 'tvQuestionAnswerContent'", TextView.class);
        target.tvAuthName = Utils.findRequiredViewAsType(
                source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(
                source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
        target.llQuestionAnswerView = Utils.findRequiredViewAsType(source,
                R.id.ll_question_answer_view, "field 'llQuestionAnswerView'", LinearLayout.class);
        // This lookup is untyped, so the view at this id may be of any View class.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        target.questionAnswerView = Utils.findRequiredViewAsType(source,
                R.id.question_answer_view, "field 'questionAnswerView'", LinearLayout.class);
        // The avatar is typed as RoundedImageView, so a plain ImageView at this id fails the type
        // check.
        target.ivAuth = Utils.findRequiredViewAsType(
                source, R.id.iv_auth, "field 'ivAuth'", RoundedImageView.class);
        target.authView = Utils.findRequiredViewAsType(
                source, R.id.auth_view, "field 'authView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonQuestionViewHolder target = this.target;
        // Throws on a second call instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is reset, so the holder keeps no view from the
        // unbound layout.
        target.tvQuestionAnswerTitle = null;
        target.tvAnswerCount = null;
        target.ivQuestionAnswer = null;
        target.ivHotQuestionAnswer = null;
        target.tvQuestionAnswerContent = null;
        target.tvAuthName = null;
        target.tvPraiseCount = null;
        target.llQuestionAnswerView = null;
        target.lineLayout = null;
        target.questionAnswerView = null;
        target.ivAuth = null;
        target.authView = null;
    }
}
