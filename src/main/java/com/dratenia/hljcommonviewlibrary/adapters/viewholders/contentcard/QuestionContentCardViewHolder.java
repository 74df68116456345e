/*
 * Shows a Question as a list card: the title with a tag image in front, the first answerer's name
 * and avatar, and the answer count. Tapping the card opens the question detail screen. The
 * constructor binds the views, works out the emoji and avatar sizes in pixels and registers the
 * click listener, and setViewData fills the views from the bound question.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerQuestionViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

public class QuestionContentCardViewHolder extends TrackerQuestionViewHolder {
    private Context mContext;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R2.id.tv_answer_count)
    TextView tvAnswerCount;

    private int faceSize;
    private int avatarSize;

    public QuestionContentCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        faceSize = CommonUtil.dp2px(mContext, 16);
        // The avatar is requested as a 20 dp square, converted to pixels.
        avatarSize = CommonUtil.dp2px(mContext, 20);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                Question question = getItem();
                if (question == null) {
                    return;
                }
                // This route takes the id under the key "questionId", not "id" as the other cards
                // use.
                ARouter.getInstance()
                        .build("/question_answer_lib/question_detail_activity")
                        .withLong("questionId", question.getId())
                        .navigation(mContext);
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    public QuestionContentCardViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_content_card___cv, parent, false));
    }

    @Override
    protected void setViewData(Context mContext, Question question, int position, int viewType) {
        // A null question returns before any view is changed.
        if (question == null) {
            return;
        }
        View contentTagView = View.inflate(mContext, R.layout.title_content_tag___cv, null);
        TextView textView = (TextView) contentTagView.findViewById(R.id.tv_title);
        textView.setText("问");
        // A null or empty title becomes "", so the text is just the single space that the tag
        // image replaces. Without this, concatenating a null title would show the word "null".
        SpannableStringBuilder name = EmojiUtil.parseEmojiByText2(mContext,
                " " + (TextUtils.isEmpty(question.getTitle()) ? "" : question.getTitle()),
                faceSize);
        // The image span covers index 0, the leading space, and SPAN_INCLUSIVE_EXCLUSIVE keeps it
        // from spreading onto the title text.
        if (name != null) {
            name.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(mContext, contentTagView)),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(name);

        // The name is shown only when there is an answer and that answer has a user. Otherwise
        // setText(null) leaves the name empty.
        tvName.setText(question.getAnswer() != null && question.getAnswer()
                .getUser() != null ? question.getAnswer()
                .getUser()
                .getName() : null);
        // The avatar path goes through the same null checks as the name. The avatar placeholder
        // shows while the image loads, or stays when there is no answerer.
        Glide.with(mContext)
                .load(ImagePath.buildPath(question.getAnswer() != null && question.getAnswer()
                        .getUser() != null ? question.getAnswer()
                        .getUser()
                        .getAvatar() : null)
                        .width(avatarSize)
                        .height(avatarSize)
                        .path())
                .apply(new RequestOptions().placeholder(
                        R.mipmap.icon_avatar_primary))
                .into(imgAvatar);
        // Counts above 99 are capped for display: 150 becomes "99+", while 99 stays "99".
        String showCount = question.getAnswerCount() > 99 ? "99+" : String.valueOf(question
                .getAnswerCount());
        tvAnswerCount.setText(mContext.getString(R.string.label_answer_count___cv, showCount));
    }
}
