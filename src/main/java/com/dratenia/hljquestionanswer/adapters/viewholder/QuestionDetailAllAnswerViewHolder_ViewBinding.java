/*
 * Connects each @BindView field of QuestionDetailAllAnswerViewHolder to its view in the inflated
 * item and releases them again. ButterKnife.bind finds this class by the holder's name plus the
 * _ViewBinding suffix. The constructor looks up each id in the source view, casts it to the
 * field's declared type and assigns it, so every field is set before setViewData runs. unbind
 * nulls the same 23 fields and drops its reference to the holder, so it works only once.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljquestionanswer.R;

public class QuestionDetailAllAnswerViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private QuestionDetailAllAnswerViewHolder target;

    /**
     * Must run on the UI thread because it reads the view tree; a missing id or a view of the
     * wrong type fails here with an exception naming the field.
     */
    @UiThread
    public QuestionDetailAllAnswerViewHolder_ViewBinding(
            QuestionDetailAllAnswerViewHolder target, View source) {
        this.target = target;

        target.ivAnswerHeader = Utils.findRequiredViewAsType(source,
                R.id.iv_answer_header,
                "field 'ivAnswerHeader'",
                ImageView.class);
        target.tvAnswerHeaderCount = Utils.findRequiredViewAsType(source,
                R.id.tv_answer_header_count,
                "field 'tvAnswerHeaderCount'",
                TextView.class);
        target.answerLayoutHeader = Utils.findRequiredViewAsType(source,
                R.id.answer_layout_header,
                "field 'answerLayoutHeader'",
                ViewGroup.class);
        target.avatarView = Utils.findRequiredViewAsType(source,
                R.id.avatar_view,
                "field 'avatarView'",
                CommonAvatarView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.nameLayout = Utils.findRequiredViewAsType(source,
                R.id.name_layout,
                "field 'nameLayout'",
                ConstraintLayout.class);
        target.btnPraise = Utils.findRequiredViewAsType(source,
                R.id.btn_praise,
                "field 'btnPraise'",
                ImageView.class);
        target.upCount = Utils.findRequiredViewAsType(source,
                R.id.up_count,
                "field 'upCount'",
                TextView.class);
        target.clPraiseView = Utils.findRequiredViewAsType(source,
                R.id.cl_praise_view,
                "field 'clPraiseView'",
                CheckableLinearLayout.class);
        target.btnOppose = Utils.findRequiredViewAsType(source,
                R.id.btn_oppose,
                "field 'btnOppose'",
                ImageView.class);
        target.clOpposeView = Utils.findRequiredViewAsType(source,
                R.id.cl_oppose_view,
                "field 'clOpposeView'",
                CheckableLinearLayout.class);
        target.praiseLayout = Utils.findRequiredViewAsType(source,
                R.id.praise_layout,
                "field 'praiseLayout'",
                LinearLayout.class);
        target.content = Utils.findRequiredViewAsType(source,
                R.id.content,
                "field 'content'",
                TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source,
                R.id.content_view,
                "field 'contentView'",
                RelativeLayout.class);
        target.imgAnswerCover = Utils.findRequiredViewAsType(source,
                R.id.img_answer_cover,
                "field 'imgAnswerCover'",
                ImageView.class);
        target.allAnswerLayout = Utils.findRequiredViewAsType(source,
                R.id.all_answer_layout,
                "field 'allAnswerLayout'",
                LinearLayout.class);
        target.ivHotTag =
                Utils.findRequiredViewAsType(source, R.id.iv_hot_tag, "field 'ivHotTag'", ImageView.class);
        target.answerLayout = Utils.findRequiredViewAsType(source,
                R.id.answer_layout,
                "field 'answerLayout'",
                RelativeLayout.class);
        // answerBottomLine is declared as a plain View, so it is found without a type cast.
        target.answerBottomLine =
                Utils.findRequiredView(source, R.id.answer_bottom_line, "field 'answerBottomLine'");
        target.ivTalentBgTag = Utils.findRequiredViewAsType(source,
                R.id.iv_talent_bg_tag,
                "field 'ivTalentBgTag'",
                ImageView.class);
        target.rlMain = Utils.findRequiredViewAsType(source,
                R.id.rl_main,
                "field 'rlMain'",
                RelativeLayout.class);
        target.ivCreateLevel = Utils.findRequiredViewAsType(source,
                R.id.iv_create_level,
                "field 'ivCreateLevel'",
                ImageView.class);
    }

    /**
     * Subclasses overriding this must call super so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuestionDetailAllAnswerViewHolder target = this.target;
        // A second call throws instead of silently nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding no longer holds the holder.
        this.target = null;

        target.ivAnswerHeader = null;
        target.tvAnswerHeaderCount = null;
        target.answerLayoutHeader = null;
        target.avatarView = null;
        target.name = null;
        target.tvLevel = null;
        target.nameLayout = null;
        target.btnPraise = null;
        target.upCount = null;
        target.clPraiseView = null;
        target.btnOppose = null;
        target.clOpposeView = null;
        target.praiseLayout = null;
        target.content = null;
        target.contentView = null;
        target.imgAnswerCover = null;
        target.allAnswerLayout = null;
        target.ivHotTag = null;
        target.answerLayout = null;
        target.answerBottomLine = null;
        target.ivTalentBgTag = null;
        target.rlMain = null;
        target.ivCreateLevel = null;
    }
}
