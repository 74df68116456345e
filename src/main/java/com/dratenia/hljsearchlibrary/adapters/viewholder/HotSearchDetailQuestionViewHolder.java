/*
 * Fills one row of a question search list. It picks one of four content layouts: a large cover
 * with the answer summary, a summary with a small cover, an answer count with a small cover, or a
 * no-answer label. It then shows the answer author and a bottom bar of up to two tappable marks
 * and a praise count. The constructor binds the views, works out pixel sizes once, and sends row
 * taps to an answer or question detail screen. The tracker overrides give the tag name, the
 * tracked view and extra data maps. An optional listener is told when a row with marks is bound
 * and when a mark is tapped.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.question.BaseQuestion;
import com.dratenia.hljcommonlibrary.base_models.question.QuestionAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerBaseQuestionViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.model.SearchQuestion;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class HotSearchDetailQuestionViewHolder extends TrackerBaseQuestionViewHolder {

    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.img_avatar)
    RoundedImageView  imgAvatar;
    @BindView(R.id.tv_answer_auth_name)
    TextView          tvAnswerAuthName;
    @BindView(R.id.answer_auth_layout)
    LinearLayout      answerAuthLayout;
    @BindView(R.id.img_cover_big)
    RoundedImageView  imgCoverBig;
    @BindView(R.id.tv_content)
    TextView          tvContent;
    @BindView(R.id.tv_answer_count)
    TextView          tvAnswerCount;
    @BindView(R.id.img_cover_mini)
    RoundedImageView  imgCoverMini;
    @BindView(R.id.img_cover_mini_2)
    RoundedImageView  imgCoverMini2;
    @BindView(R.id.marks_layout)
    LinearLayout      marksLayout;
    @BindView(R.id.tv_praise_count)
    TextView          tvPraiseCount;
    @BindView(R.id.tv_praise_count_hint)
    TextView          tvPraiseCountHint;
    @BindView(R.id.divider)
    View              divider;
    @BindView(R.id.tv_no_answer)
    TextView          tvNoAnswer;
    @BindView(R.id.bottom_layout)
    LinearLayout      bottomLayout;
    @BindView(R.id.img_hint)
    ImageView         imgHint;
    private              int                        faceSize;
    private              String                     keyWord;
    /**
     * Full-width cover size in pixels: screen width minus 32dp of side margin. For example, a
     * 1080px-wide screen at density 3 gives 1080 - 96 = 984px wide and 450px high.
     */
    private              int                        bigImgWidth;
    private              int                        bigImgHeight;
    private              Context                    mContext;
    /**
     * May stay null; showHintView and hideHintView check it before each call.
     */
    private              HotSearchHintViewListener  hotSearchHintViewListener;

    public HotSearchDetailQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        faceSize = CommonUtil.dp2px(mContext, 20);
        bigImgWidth = CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 32);
        bigImgHeight = CommonUtil.dp2px(mContext, 150);
        // The item is read with getItem at click time, so a recycled holder always routes to the
        // item it currently shows.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                BaseQuestion question = getItem();
                if (question != null) {
                    // The answer screen opens only when the question has a non-empty cpm value and
                    // an answer with a non-zero id. Every other question, including one with an
                    // answer but no cpm, opens the question screen by question id.
                    if (!CommonUtil.isEmpty(question.getCpm()) && question.getAnswer() != null && question
                            .getAnswer()
                            .getId() != 0) {
                        ARouter.getInstance()
                                .build("/question_answer_lib/answer_detail_activity")
                                .withLong("answerId", question.getAnswer().getId())
                                .navigation(getContext());
                    } else {
                        ARouter.getInstance()
                                .build("/question_answer_lib/question_detail_activity")
                                .withLong("questionId", question.getId())
                                .navigation(mContext);
                    }
                }
            }
        });
    }

    public HotSearchDetailQuestionViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // adding the view to the list.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qa_hot_search_list_item___search, parent, false));
    }

    /**
     * Chooses the format type for the large cover: false requests type 2, true requests type 1.
     * Overriding it changes only that one image request.
     */
    public boolean isLoadBitmap() {
        return false;
    }

    public void setHotSearchHintViewListener(HotSearchHintViewListener hotSearchHintViewListener) {
        this.hotSearchHintViewListener = hotSearchHintViewListener;
    }

    @Override
    public String tagName() {
        return "question_item";
    }

    /**
     * Goes into the map from otherDataExtra under "cpm_source".
     */
    public String cpmSource() {
        return "search_hot_landing";
    }

    @Override
    public View trackerView() {
        return contentLayout;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context mContext, BaseQuestion model, int position, int itemCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("cpm_source", cpmSource());
        return map;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context mContext, BaseQuestion model, int position, int itemCount) {
        Map<String, Object> map = new HashMap<>();
        // Holds whatever keyWord currently holds, which may be null.
        map.put("keyword", keyWord);
        return map;
    }

    @Override
    protected void setViewData(Context mContext, final BaseQuestion item, int position, int count) {
        // Items of any other type return early, so the row keeps the views it showed for its
        // previous item.
        if (!(item instanceof SearchQuestion)) {
            return;
        }
        final SearchQuestion question = (SearchQuestion) item;
        // The first row has no divider above it.
        divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tvTitle.setText(EmojiUtil.parseEmojiByText2(mContext, question.getTitle(), faceSize));
        // Stays null unless the rewrite or summary branch sets it. It decides whether the author
        // row is shown.
        QuestionAuthor user = null;
        // Each branch below sets the visibility of all five content views, and tvNoAnswer is set
        // on every path, so a recycled row keeps nothing from its last item.
        if (question.getAnswer() != null) {
            tvNoAnswer.setVisibility(View.GONE);
            // The question's cover wins over the answer's cover. For example, an empty question
            // cover and an answer cover "x" give "x". If both are empty the value is null and
            // every cover view is hidden.
            String coverPath;
            if (!TextUtils.isEmpty(question.getCoverPath())) {
                coverPath = question.getCoverPath();
            } else if (question.getAnswer() != null && !TextUtils.isEmpty(question.getAnswer()
                    .getCoverPath())) {
                coverPath = question.getAnswer().getCoverPath();
            } else {
                coverPath = null;
            }
            // Rewrite style shows the big cover with the answer summary, loading coverPath.
            if (question.getAnswer() != null && question.getAnswer().isRewriteStyle()) {
                imgCoverMini.setVisibility(View.GONE);
                imgCoverMini2.setVisibility(View.GONE);
                user = question.getAnswer().getUser();
                // Without a cover the large image is hidden, but the summary text is still shown.
                if (!TextUtils.isEmpty(coverPath)) {
                    imgCoverBig.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(ImagePath.buildPath(coverPath)
                                    .formatType(isLoadBitmap() ? 1 : 2)
                                    .width(bigImgWidth)
                                    .height(bigImgHeight)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                            .into(imgCoverBig);

                } else {
                    imgCoverBig.setVisibility(View.GONE);
                }
                tvContent.setVisibility(View.VISIBLE);
                tvAnswerCount.setVisibility(View.GONE);
                // In rewrite style the summary is set even when it is empty, unlike the next
                // branch, which requires a non-empty summary.
                tvContent.setText(EmojiUtil.parseEmojiByText2(mContext, question.getAnswer()
                        .getSummary(), faceSize));

            } else if (question.getAnswer() != null && !TextUtils.isEmpty(question.getAnswer()
                    .getSummary())) {
                imgCoverBig.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvAnswerCount.setVisibility(View.GONE);
                user = question.getAnswer().getUser();
                tvContent.setText(EmojiUtil.parseEmojiByText2(mContext, question.getAnswer()
                        .getSummary(), faceSize));
                // A plain summary uses the first small cover slot, cropped to a 92dp square.
                if (!TextUtils.isEmpty(coverPath)) {
                    imgCoverMini.setVisibility(View.VISIBLE);
                    imgCoverMini2.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(ImagePath.buildPath(coverPath)
                                    .width(CommonUtil.dp2px(mContext, 92))
                                    .height(CommonUtil.dp2px(mContext, 92))
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                            .into(imgCoverMini);
                } else {
                    imgCoverMini.setVisibility(View.GONE);
                    imgCoverMini2.setVisibility(View.GONE);
                }
            } else {
                // An answer with no summary falls back to the answer count. The cover then goes
                // into the second small slot, and a count of zero shows the no-answer label
                // instead.
                if (question.getAnswerCount() > 0) {
                    imgCoverBig.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                    tvAnswerCount.setVisibility(View.VISIBLE);
                    tvAnswerCount.setText(mContext.getString(R.string.label_answer_count___cm,
                            question.getAnswerCount()));
                    if (!TextUtils.isEmpty(coverPath)) {
                        imgCoverMini2.setVisibility(View.VISIBLE);
                        imgCoverMini.setVisibility(View.GONE);
                        Glide.with(mContext)
                                .load(ImagePath.buildPath(coverPath)
                                        .width(CommonUtil.dp2px(mContext, 92))
                                        .height(CommonUtil.dp2px(mContext, 92))
                                        .cropPath())
                                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                                .into(imgCoverMini2);
                    } else {
                        imgCoverMini.setVisibility(View.GONE);
                        imgCoverMini2.setVisibility(View.GONE);
                    }
                } else {
                    imgCoverBig.setVisibility(View.GONE);
                    imgCoverMini.setVisibility(View.GONE);
                    imgCoverMini2.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                    tvAnswerCount.setVisibility(View.GONE);
                    tvNoAnswer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            imgCoverBig.setVisibility(View.GONE);
            imgCoverMini.setVisibility(View.GONE);
            imgCoverMini2.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            tvAnswerCount.setVisibility(View.GONE);
            tvNoAnswer.setVisibility(View.VISIBLE);
        }
        // The avatar and name are read again through question.getAnswer().getUser(), the same
        // object that user holds. dontAnimate shows the avatar with no transition.
        if (user != null) {
            answerAuthLayout.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(ImagePath.buildPath(question.getAnswer()
                            .getUser()
                            .getAvatar())
                            .width(CommonUtil.dp2px(mContext, 20))
                            .height(CommonUtil.dp2px(mContext, 20))
                            .cropPath())
                    .apply(new RequestOptions().dontAnimate())
                    .into(imgAvatar);
            tvAnswerAuthName.setText(question.getAnswer().getUser().getName());
        } else {
            answerAuthLayout.setVisibility(View.GONE);
        }

        // Stays 0 when there is no answer, so only marks can show the bottom bar in that case.
        int praiseCount = 0;
        if (question.getAnswer() != null) {
            praiseCount = question.getAnswer().getUpCount();
        }
        // The hint image is hidden on every bind. Only the listener can show it again, through
        // showHintView, and only for rows with marks.
        imgHint.setVisibility(View.GONE);
        // The bar shows when there are marks or the praise count is not zero. With no marks and an
        // upCount of 3, the marks area is INVISIBLE and "3" is shown. A negative count shows the
        // bar but hides the praise views, because the check below needs a count above 0.
        if ((question.getMarks() != null && !question.getMarks()
                .isEmpty()) || praiseCount != 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (!CommonUtil.isCollectionEmpty(question.getMarks())) {
                showHintView(imgHint, position);
                marksLayout.setVisibility(View.VISIBLE);
                // Clearing first stops chips from building up when a recycled row is bound again.
                marksLayout.removeAllViews();
                // No more than the first two marks are shown. With five marks, only indexes 0 and
                // 1 get chips.
                for (int i = 0; i < question.getMarks()
                        .size() && i < 2; i++) {
                    final BaseMark mark = question.getMarks()
                            .get(i);
                    // With a null root the XML root's layout params are dropped, so addView gives
                    // the chip the container's default params.
                    View markView = View.inflate(itemView.getContext(),
                            R.layout.qa_home_list_mark_text_view___search,
                            null);
                    TextView markTitle = markView.findViewById(R.id.tv_title);
                    markTitle.setText("#" + mark.getName());
                    markView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            // Tapping a mark hides the hint before it opens the mark detail screen
                            // for that mark's id.
                            hideHintView();
                            ARouter.getInstance()
                                    .build("/question_answer_lib/qa_mark_detail_activity")
                                    .withLong("id", mark.getId())
                                    .navigation(getContext());
                        }
                    });
                    marksLayout.addView(markView);
                }
            } else {
                // INVISIBLE, unlike GONE, keeps the marks area's space in the bottom bar.
                marksLayout.setVisibility(View.INVISIBLE);
            }
            if (praiseCount > 0) {
                tvPraiseCount.setVisibility(View.VISIBLE);
                tvPraiseCountHint.setVisibility(View.VISIBLE);
                tvPraiseCount.setText(String.valueOf(praiseCount));
            } else {
                // Both praise views are hidden together but keep their space.
                tvPraiseCountHint.setVisibility(View.INVISIBLE);
                tvPraiseCount.setVisibility(View.INVISIBLE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void showHintView(View hintView, int position) {
        if (hotSearchHintViewListener != null) {
            hotSearchHintViewListener.showHintView(hintView, position);
        }
    }

    private void hideHintView() {
        if (hotSearchHintViewListener != null) {
            hotSearchHintViewListener.hideHintView();
        }
    }

    /**
     * Callbacks for the hint image. showHintView gets the row's hint view and adapter position;
     * hideHintView takes no arguments.
     */
    public interface HotSearchHintViewListener {

        void showHintView(View imgHint, int position);

        void hideHintView();
    }
}
