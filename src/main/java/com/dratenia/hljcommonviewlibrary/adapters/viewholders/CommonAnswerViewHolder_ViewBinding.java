/*
 * Finds the twelve views of a CommonAnswerViewHolder by id in a source view and assigns them to
 * the holder's fields. The texts, images and layouts of the question-and-answer row are all wired
 * here. unbind reverses this once by setting each field to null.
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

public class CommonAnswerViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a non-null value means the fields are still bound.
     */
    private CommonAnswerViewHolder target;

    @UiThread
    public CommonAnswerViewHolder_ViewBinding(CommonAnswerViewHolder target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id or a view of the wrong class throws, with
        // the quoted field name in the message.
        target.tvQuestionAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_answer_title, "field 'tvQuestionAnswerTitle'", TextView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
        target.ivQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.iv_question_answer, "field 'ivQuestionAnswer'", ImageView.class);
        target.ivHotQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.iv_hot_question_answer, "field 'ivHotQuestionAnswer'", ImageView.class);
        target.tvQuestionAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_question_answer_content, "field 'tvQuestionAnswerContent'", TextView.class);
        target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
        target.llQuestionAnswerView = Utils.findRequiredViewAsType(source, R.id.ll_question_answer_view, "field 'llQuestionAnswerView'", LinearLayout.class);
        // Fetched untyped because the field is a plain View.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        target.questionAnswerView = Utils.findRequiredViewAsType(source, R.id.question_answer_view, "field 'questionAnswerView'", LinearLayout.class);
        // ivAuth must be a RoundedImageView in the layout, not just an ImageView.
        target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", RoundedImageView.class);
        target.authView = Utils.findRequiredViewAsType(source, R.id.auth_view, "field 'authView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonAnswerViewHolder target = this.target;
        // Guards against calling unbind twice on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a failure while nulling fields still marks the binding as used.
        this.target = null;

        // After this, the holder's view fields are null, and any later access to them throws.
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
