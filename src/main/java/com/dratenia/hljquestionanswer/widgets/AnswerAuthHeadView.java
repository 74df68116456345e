/*
 * Draws an answer's author and vote state and turns taps into listener calls. setAnswer fills the
 * name, avatar, up count, the praise and oppose checks and the hot-answer badge. The click
 * handlers pass praise, oppose and the go-to-question tap on to OnAuthHeadClickListener. The view
 * keeps no Answer of its own and shows whatever was last passed in, so a caller redraws it by
 * passing an Answer again.
 */
package com.dratenia.hljquestionanswer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.modelwrappers.QaAuthor;
import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The author of an answer (avatar, name, level) and its up count; praise and oppose are handed to
 * the listener, "去提问" goes back to the question.
 */
public class AnswerAuthHeadView extends FrameLayout {

    @BindView(R2.id.avatar_view)
    CommonAvatarView avatarView;
    @BindView(R2.id.tv_answer_auth_name)
    TextView tvAnswerAuthName;
    @BindView(R2.id.tv_answer_auth_description)
    TextView tvAnswerAuthDescription;
    @BindView(R2.id.tv_answer_wedding_date)
    TextView tvAnswerWeddingDate;
    @BindView(R2.id.auth_view)
    LinearLayout authView;
    @BindView(R2.id.btn_praise)
    ImageView btnPraise;
    @BindView(R2.id.up_count)
    TextView upCount;
    @BindView(R2.id.cl_praise_view)
    CheckableLinearLayout clPraiseView;
    @BindView(R2.id.btn_oppose)
    ImageView btnOppose;
    @BindView(R2.id.cl_oppose_view)
    CheckableLinearLayout clOpposeView;
    @BindView(R2.id.praise_layout)
    LinearLayout praiseLayout;
    @BindView(R2.id.img_hot_answer)
    ImageView imgHotAnswer;
    @BindView(R2.id.auth_bottom_line)
    View authBottomLine;
    @BindView(R2.id.tv_level)
    TextView tvLevel;
    @BindView(R2.id.tv_goto_question)
    TextView tvGotoQuestion;
    @BindView(R2.id.iv_create_level)
    ImageView ivCreateLevel;

    /**
     * Null until set; while it is null, taps do nothing.
     */
    private OnAuthHeadClickListener onAuthHeadClickListener;

    public interface OnAuthHeadClickListener {
        void onPraise(boolean praise);

        void onGotoQuestion();
    }

    public AnswerAuthHeadView(Context context) {
        this(context, null);
    }

    public AnswerAuthHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this frame and then binds the fields, so every bound view
        // exists once construction ends.
        View view = View.inflate(context, R.layout.answer_auth_head_view___qa, this);
        ButterKnife.bind(this, view);
    }

    public void setOnAuthHeadClickListener(OnAuthHeadClickListener onAuthHeadClickListener) {
        this.onAuthHeadClickListener = onAuthHeadClickListener;
    }

    public void setAnswer(Answer answer) {
        // A null answer leaves the view showing whatever it showed before.
        if (answer == null) {
            return;
        }
        QaAuthor author = answer.getUser();
        // Without an author the previous name and avatar stay on screen.
        if (author != null) {
            tvAnswerAuthName.setText(author.getName());
            avatarView.setViewData(author.getAvatar(), 0, author.getMember());
        }
        upCount.setText(String.valueOf(answer.getUpCount()));
        // A likeType of 1 checks praise and -1 checks oppose; any other value, such as 0, clears
        // both checks.
        clPraiseView.setChecked(answer.getLikeType() == 1);
        clOpposeView.setChecked(answer.getLikeType() == -1);
        imgHotAnswer.setVisibility(answer.isTop() ? VISIBLE : GONE);
    }

    @OnClick({R2.id.cl_praise_view, R2.id.cl_oppose_view})
    void onClick(View v) {
        if (onAuthHeadClickListener != null) {
            // true only for the praise view; the oppose view gives false.
            onAuthHeadClickListener.onPraise(v.getId() == R.id.cl_praise_view);
        }
    }

    @OnClick(R2.id.tv_goto_question)
    void onViewClicked() {
        if (onAuthHeadClickListener != null) {
            onAuthHeadClickListener.onGotoQuestion();
        }
    }
}
