/*
 * Connects the holder's view fields to the inflated row through ButterKnife. The constructor looks
 * up each view by id in the source view, casts it where a specific type is needed, and assigns it
 * to the holder's package-visible field. unbind clears those fields so the holder no longer refers
 * to the row's views. Each lookup is a required find, so a row layout missing any of these ids
 * fails during binding instead of leaving a null field.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.makeramen.rounded.RoundedImageView;

/**
 * Holds the bound holder only until unbind; afterwards target is null.
 */
public class QuestionDetailRelevantViewHolder_ViewBinding implements Unbinder {
    private QuestionDetailRelevantViewHolder target;

    /**
     * Runs on the UI thread as soon as the holder calls ButterKnife.bind. The quoted field names
     * are used only in the error message when an id is missing.
     */
    @UiThread
    public QuestionDetailRelevantViewHolder_ViewBinding(QuestionDetailRelevantViewHolder target,
                                                        View source) {
        this.target = target;

        target.imgHint = Utils.findRequiredViewAsType(source,
                R.id.img_hint,
                "field 'imgHint'",
                ImageView.class);
        // contentLayout and divider are declared as plain View, so they are found without a cast.
        target.contentLayout = Utils.findRequiredView(source,
                R.id.content_layout,
                "field 'contentLayout'");
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source,
                R.id.img_avatar,
                "field 'imgAvatar'",
                RoundedImageView.class);
        target.tvAnswerAuthName = Utils.findRequiredViewAsType(source,
                R.id.tv_answer_auth_name,
                "field 'tvAnswerAuthName'",
                TextView.class);
        target.answerAuthLayout = Utils.findRequiredViewAsType(source,
                R.id.answer_auth_layout,
                "field 'answerAuthLayout'",
                LinearLayout.class);
        target.imgCoverBig = Utils.findRequiredViewAsType(source,
                R.id.img_cover_big,
                "field 'imgCoverBig'",
                ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(source,
                R.id.tv_answer_count,
                "field 'tvAnswerCount'",
                TextView.class);
        target.imgCoverMini = Utils.findRequiredViewAsType(source,
                R.id.img_cover_mini,
                "field 'imgCoverMini'",
                ImageView.class);
        target.imgCoverMini2 = Utils.findRequiredViewAsType(source,
                R.id.img_cover_mini_2,
                "field 'imgCoverMini2'",
                ImageView.class);
        target.marksLayout = Utils.findRequiredViewAsType(source,
                R.id.marks_layout,
                "field 'marksLayout'",
                LinearLayout.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source,
                R.id.tv_praise_count,
                "field 'tvPraiseCount'",
                TextView.class);
        target.divider = Utils.findRequiredView(source,
                R.id.divider,
                "field 'divider'");
        target.tvNoAnswer = Utils.findRequiredViewAsType(source,
                R.id.tv_no_answer,
                "field 'tvNoAnswer'",
                TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source,
                R.id.bottom_layout,
                "field 'bottomLayout'",
                LinearLayout.class);
        target.tvPraiseCountHint = Utils.findRequiredViewAsType(source,
                R.id.tv_praise_count_hint,
                "field 'tvPraiseCountHint'",
                TextView.class);
    }

    /**
     * Subclasses that override this must call through, as the CallSuper annotation requires.
     */
    @CallSuper
    @Override
    public void unbind() {
        QuestionDetailRelevantViewHolder target = this.target;
        // A second unbind throws instead of failing silently, because target was cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field removes the holder's references to the row's views.
        target.imgHint = null;
        target.contentLayout = null;
        target.tvTitle = null;
        target.imgAvatar = null;
        target.tvAnswerAuthName = null;
        target.answerAuthLayout = null;
        target.imgCoverBig = null;
        target.tvContent = null;
        target.tvAnswerCount = null;
        target.imgCoverMini = null;
        target.imgCoverMini2 = null;
        target.marksLayout = null;
        target.tvPraiseCount = null;
        target.divider = null;
        target.tvNoAnswer = null;
        target.bottomLayout = null;
        target.tvPraiseCountHint = null;
    }
}
