/*
 * Binds one question to a row in a question-and-answer list. It picks one of four layouts: a large
 * cover with the answer summary, a small cover beside the summary, an answer-count line with an
 * optional small cover, or a "no answer" label. The choice depends on whether the question has an
 * answer, the answer's style, its summary and the answer count. The owning adapter sets the
 * tracking values, fromType, listType and the listeners through setters before rows bind. The
 * tracker overrides supply the row view, tag and extra parameters. A one-time mark hint is kept in
 * shared preferences; tapping it stores the flag and calls OnNotifyListener.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.modelwrappers.QaAuthor;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.activities.QAMarkDetailActivity;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed on Question, so getItem() in the click handler returns the question last bound to this
 * row.
 */
public class QuestionDetailRelevantViewHolder extends BaseTrackerViewHolder<Question> {
    @BindView(R2.id.img_hint)
    ImageView imgHint;
    @BindView(R2.id.content_layout)
    View contentLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R2.id.tv_answer_auth_name)
    TextView tvAnswerAuthName;
    @BindView(R2.id.answer_auth_layout)
    LinearLayout answerAuthLayout;
    @BindView(R2.id.img_cover_big)
    ImageView imgCoverBig;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R2.id.img_cover_mini)
    ImageView imgCoverMini;
    @BindView(R2.id.img_cover_mini_2)
    ImageView imgCoverMini2;
    @BindView(R2.id.marks_layout)
    LinearLayout marksLayout;
    @BindView(R2.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.tv_no_answer)
    TextView tvNoAnswer;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R2.id.tv_praise_count_hint)
    TextView tvPraiseCountHint;
    /**
     * Emoji image size passed to EmojiUtil for the title and summary, fixed at 20dp.
     */
    private final int faceSize;
    /**
     * Screen width minus 32dp. On a 1080px screen at density 3, that is 1080 - 96 = 984px, used as
     * the requested width of the large cover.
     */
    private final int bigImgWidth;
    private final int bigImgHeight;

    /**
     * Both listeners stay null until the adapter sets them; the row click checks for null first.
     */
    private OnItemClickListener onItemClickListener;
    private OnNotifyListener onNotifyListener;
    private String tagName;
    /**
     * Only the value 4 lets setViewData try to show the mark hint.
     */
    private int fromType;
    private int listType;//当前列表在哪个位置，第一个位置需要提示
    private Context context;
    /**
     * Sent as data_type in every tracking map, even when it was never set and is null.
     */
    private String dataType;
    private String cpmSource;


    /**
     * Computes image sizes once per holder, not once per bind. The row click first reports the
     * click to the view tracker, then forwards the adapter position and item.
     */
    QuestionDetailRelevantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        faceSize = CommonUtil.dp2px(context, 20);
        bigImgWidth = CommonUtil.getDeviceSize(context).x - CommonUtil
                .dp2px(context, 32);
        bigImgHeight = CommonUtil.dp2px(context, 150);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Before the first bind getItem() can be null, so a click on an empty row is not
                // forwarded.
                if (onItemClickListener != null && getItem() != null) {
                    onItemClickListener.onItemClick(getAdapterPosition(), getItem());
                }

            }
        });

    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return tagName;
    }

    /**
     * Builds tracking extras from the holder's fields. cpm_source is added only when non-empty,
     * data_id only when the id is positive, and data_type always. For example, id 0 with an empty
     * cpmSource gives a map holding only data_type.
     */
    @Override
    public Map<String, Object> otherDataExtra(Context context, Question data, int position,
            int subPosition) {
        HashMap<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(cpmSource)) {
            paramMap.put("cpm_source", cpmSource);
        }
        long id = data.getId();
        if (id > 0) {
            paramMap.put("data_id", id);
        }
        paramMap.put("data_type", dataType);
        return paramMap;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches the row itself.
     */
    public QuestionDetailRelevantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qa_think_tank_quesstion___qa, parent, false));
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Every branch sets the visibility of each view it covers, because holders are reused. A view
     * left untouched would keep the state of the previous question shown in this row.
     */
    @Override
    protected void setViewData(Context mContext, Question data, int position, int subPosition) {
        // The first row has no divider above it.
        divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        tvTitle.setText(EmojiUtil.parseEmojiByText2(mContext, data.getTitle(), faceSize));
        QaAuthor auth = null;

        if (data.getAnswer() != null) {
            tvNoAnswer.setVisibility(View.GONE);
            String convertImagePath = null;
            // The question's own cover takes precedence; the answer's cover is used only when the
            // question has none.
            if (!TextUtils.isEmpty(data.getCoverPath())) {
                convertImagePath = data.getCoverPath();
            } else if (data.getAnswer() != null && !TextUtils.isEmpty(data.getAnswer()
                    .getCoverPath())) {
                convertImagePath = data.getAnswer()
                        .getCoverPath();
            }

            // Rewrite-style answers always show the summary text, even if it is empty. Their
            // cover, if any, goes in the full-width 150dp slot with rounded corners.
            if (data.getAnswer() != null && data.getAnswer()
                    .isRewriteStyle()) {
                imgCoverMini.setVisibility(View.GONE);
                imgCoverMini2.setVisibility(View.GONE);
                auth = data.getAnswer()
                        .getUser();

                if (!TextUtils.isEmpty(convertImagePath)) {
                    imgCoverBig.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(ImagePath.buildPath(convertImagePath)
                                    .width(bigImgWidth)
                                    .height(bigImgHeight)
                                    .cropPath())
                            .apply(new RequestOptions().transform(ImageUtil.getRounderTransformation(mContext, 15)))
                            .into(imgCoverBig);
                } else {
                    imgCoverBig.setVisibility(View.GONE);
                }
                tvContent.setVisibility(View.VISIBLE);
                tvAnswerCount.setVisibility(View.GONE);
                tvContent.setText(EmojiUtil.parseEmojiByText2(mContext, data.getAnswer()
                        .getSummary(), faceSize));
            } else {
                // Non-rewrite answers never use the large cover, so it is hidden before the three
                // sub-cases.
                imgCoverBig.setVisibility(View.GONE);
                // With a summary, the cover goes in the first 92dp slot beside the text, and the
                // answer's user becomes the author shown below.
                if (data.getAnswer() != null && !TextUtils.isEmpty(data.getAnswer()
                        .getSummary())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvAnswerCount.setVisibility(View.GONE);
                    auth = data.getAnswer()
                            .getUser();
                    tvContent.setText(EmojiUtil.parseEmojiByText2(mContext, data.getAnswer()
                            .getSummary(), faceSize));
                    if (!TextUtils.isEmpty(convertImagePath)) {
                        imgCoverMini.setVisibility(View.VISIBLE);
                        imgCoverMini2.setVisibility(View.GONE);
                        Glide.with(mContext)
                                .load(ImagePath.buildPath(convertImagePath)
                                        .width(CommonUtil.dp2px(mContext, 92))
                                        .height(CommonUtil.dp2px(mContext, 92))
                                        .cropPath())
                                .apply(new RequestOptions().transform(ImageUtil.getRounderTransformation(mContext, 15)))
                                .into(imgCoverMini);
                    } else {
                        imgCoverMini.setVisibility(View.GONE);
                        imgCoverMini2.setVisibility(View.GONE);
                    }

                } else {
                    // Without a summary, a positive count shows the count label and puts any cover
                    // in the second mini slot. auth stays null, so the author row is hidden.
                    if (data.getAnswerCount() > 0) {
                        tvContent.setVisibility(View.GONE);
                        tvAnswerCount.setVisibility(View.VISIBLE);
                        tvAnswerCount.setText(mContext.getString(R.string.label_answer_count___cm,
                                data.getAnswerCount()));
                        if (!TextUtils.isEmpty(convertImagePath)) {
                            imgCoverMini2.setVisibility(View.VISIBLE);
                            imgCoverMini.setVisibility(View.GONE);
                            Glide.with(mContext)
                                    .load(ImagePath.buildPath(convertImagePath)
                                            .width(CommonUtil.dp2px(mContext, 92))
                                            .height(CommonUtil.dp2px(mContext, 92))
                                            .cropPath())
                                    .apply(new RequestOptions().transform(ImageUtil.getRounderTransformation(mContext, 15)))
                                    .into(imgCoverMini2);

                        } else {
                            imgCoverMini.setVisibility(View.GONE);
                            imgCoverMini2.setVisibility(View.GONE);
                        }
                    } else {
                        // An answer with no summary and a count of zero or less looks the same as
                        // no answer at all.
                        imgCoverBig.setVisibility(View.GONE);
                        imgCoverMini.setVisibility(View.GONE);
                        imgCoverMini2.setVisibility(View.GONE);
                        tvContent.setVisibility(View.GONE);
                        tvAnswerCount.setVisibility(View.GONE);
                        tvNoAnswer.setVisibility(View.VISIBLE);
                    }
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

        // auth is set only in the rewrite or summary branches. The avatar is loaded from the same
        // answer user at 20dp, with no fade animation.
        if (auth != null) {
            answerAuthLayout.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(ImagePath.buildPath(data.getAnswer()
                            .getUser()
                            .getAvatar())
                            .width(CommonUtil.dp2px(mContext, 20))
                            .height(CommonUtil.dp2px(mContext, 20))
                            .cropPath())
                    .apply(new RequestOptions().dontAnimate())
                    .into(imgAvatar);
            tvAnswerAuthName.setText(data.getAnswer()
                    .getUser()
                    .getName());
        } else {
            answerAuthLayout.setVisibility(View.GONE);
        }

        // Questions without an answer count as zero up-votes.
        int upCount = data.getAnswer() != null ? data.getAnswer()
                .getUpCount() : 0;
        // The hint is reset on every bind, so a recycled row does not keep showing it.
        // showHintView may turn it back on.
        imgHint.setVisibility(View.GONE);
        // The bottom bar shows when there are marks or upCount is not zero. A count of -1 with no
        // marks shows the bar with both the marks and the praise text invisible.
        if ((data.getMarks() != null && !data.getMarks()
                .isEmpty()) || upCount != 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (!CommonUtil.isCollectionEmpty(data.getMarks())) {
                if (fromType == 4) {
                    showHintView(imgHint, position);
                }
                marksLayout.setVisibility(View.VISIBLE);
                // Clears mark views added by an earlier bind; otherwise each rebind would add more
                // chips.
                marksLayout.removeAllViews();
                // Shows at most two marks: a question with five marks gets chips for the first two
                // only.
                for (int i = 0; i < data.getMarks()
                        .size() && i < 2; i++) {
                    final Mark mark = data.getMarks()
                            .get(i);
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    View markView = inflater.inflate(R.layout.qa_think_tank_list_mark_text_view___qa,
                            null,
                            false);
                    TextView textView = (TextView) markView.findViewById(R.id.tv_title);
                    textView.setText("#" + mark.getName());
                    markView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            // Tapping a chip opens the mark detail screen with the mark id under
                            // the key "id".
                            Intent intent = new Intent(mContext,
                                    QAMarkDetailActivity.class);
                            intent.putExtra("id",
                                    mark.getId());
                            mContext.startActivity(intent);
                        }
                    });
                    marksLayout.addView(markView);
                }
            } else {
                // INVISIBLE keeps the marks area's space, so the praise count stays in place.
                marksLayout.setVisibility(View.INVISIBLE);
            }
            // Only a positive count is shown; zero or negative hides the number and its label but
            // keeps their space.
            if (upCount > 0) {
                tvPraiseCount.setVisibility(View.VISIBLE);
                tvPraiseCountHint.setVisibility(View.VISIBLE);
                tvPraiseCount.setText(String.valueOf(upCount));
            } else {
                tvPraiseCount.setVisibility(View.INVISIBLE);
                tvPraiseCountHint.setVisibility(View.INVISIBLE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Stored by showHintView so hideHintView can reach it later; it stays null until the hint path
     * has run at least once.
     */
    private View hintView;

    /**
     * Shows the hint only on the first row, when listType is 1, and only if the stored flag is
     * still false. Once the flag is stored, the hint never appears again for this preferences
     * file.
     */
    private void showHintView(View hintView, int position) {
        this.hintView = hintView;
        SharedPreferences sp = context.getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE);
        boolean isShowHeadGuide = sp.getBoolean("pref_qa_home_mark_hint_showed", false);
        if (position == 0 && listType == 1 && !isShowHeadGuide) {

            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    hideHintView();

                }
            });
        }
    }

    /**
     * Does nothing if showHintView never ran. Otherwise it stores the flag with an asynchronous
     * apply, hides the hint and calls the notify listener so the owner can react.
     */
    private void hideHintView() {
        if (hintView != null) {
            SharedPreferences sp = context.getSharedPreferences("HljCommonpref",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("pref_qa_home_mark_hint_showed", true)
                    .apply();

            hintView.setVisibility(View.GONE);
            onNotifyListener.OnNotifyListener();
        }
    }

    /**
     * Called once the user taps the mark hint away.
     */
    public interface OnNotifyListener {
        void OnNotifyListener();
    }
}
