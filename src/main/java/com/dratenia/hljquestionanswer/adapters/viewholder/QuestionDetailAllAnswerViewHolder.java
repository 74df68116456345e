/*
 * Binds one answer in a question's answer list and tracks views of it under the tag "answer_item".
 * setViewData fills the author row: avatar, name, level tag, verified or merchant badge and
 * background. It also sets the praise and oppose state, the emoji-parsed summary, an optional
 * cover image and the click routes. Vote clicks are passed to an OnPraiseClickListener that the
 * owner sets, with one exception: a vote by the signed-in user on their own answer is rejected
 * locally. The owner should call setQuestionId before binding, because every route to
 * AnswerDetailActivity carries that id.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.modelwrappers.QaAuthor;
import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljquestionanswer.HljQuestionAnswer;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.activities.AnswerDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class QuestionDetailAllAnswerViewHolder extends BaseTrackerViewHolder<Answer>{

    @BindView(R2.id.iv_answer_header)
    ImageView ivAnswerHeader;
    @BindView(R2.id.tv_answer_header_count)
    TextView tvAnswerHeaderCount;
    @BindView(R2.id.answer_layout_header)
    ViewGroup answerLayoutHeader;
    @BindView(R2.id.avatar_view)
    CommonAvatarView avatarView;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.tv_level)
    TextView tvLevel;
    @BindView(R2.id.name_layout)
    ConstraintLayout nameLayout;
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
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.content_view)
    RelativeLayout contentView;
    @BindView(R2.id.img_answer_cover)
    ImageView imgAnswerCover;
    @BindView(R2.id.all_answer_layout)
    LinearLayout allAnswerLayout;
    @BindView(R2.id.iv_hot_tag)
    ImageView ivHotTag;
    @BindView(R2.id.answer_layout)
    RelativeLayout answerLayout;
    @BindView(R2.id.answer_bottom_line)
    View answerBottomLine;
    @BindView(R2.id.iv_talent_bg_tag)
    ImageView      ivTalentBgTag;
    @BindView(R2.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R2.id.iv_create_level)
    ImageView      ivCreateLevel;
    /**
     * Pixel size passed to EmojiUtil for inline emoji, fixed at 20dp when the holder is built.
     */
    private final int faceSize;
    /**
     * Signed-in user, read once per holder rather than per bind; its id is compared with the
     * author's id to block voting on one's own answer.
     */
    private User                  user;
    /**
     * Widest the cover may be: screen width minus 66dp, e.g. 1080 - 198 = 882 px at density 3.
     */
    private int                   maxImageWidth;
    /**
     * Fixed cover height of 180dp; the cover's layout height is set to it once in the constructor,
     * and only the width changes per image.
     */
    private int                   imageHeight;
    /**
     * Receives every vote click that is not a self-vote; if it is null, those clicks do nothing
     * beyond tracking.
     */
    private OnPraiseClickListener onPraiseClickListener;
    /**
     * Question id added to the answer-detail intents; it stays 0 until setQuestionId is called.
     */
    private long                  questionId;
    /**
     * Layout listener from the most recent bind, kept so the next bind can remove it before adding
     * its own.
     */
    private View.OnLayoutChangeListener contentLayoutListener;

    /**
     * Inflates with attachToRoot false so the list can attach the view itself, and takes layout
     * params from the parent.
     */
    public QuestionDetailAllAnswerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_detail_answer_list_item___qa, parent, false));
    }

    public QuestionDetailAllAnswerViewHolder(View itemView) {
        // ButterKnife.bind must run before anything below touches imgAnswerCover.
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        faceSize = CommonUtil.dp2px(context, 20);
        user = UserSession.getInstance()
                .getUser(context);
        imageHeight = CommonUtil.dp2px(context, 180);
        maxImageWidth = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 66);
        ((ViewGroup.MarginLayoutParams) imgAnswerCover.getLayoutParams()).height = imageHeight;

    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return "answer_item";
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context, Answer answer, int position, int viewType) {
        Map<String, Object> map = new HashMap<>();
        map.put("cpm_source", "question_details");
        long id = answer.getId();
        if (id > 0) {
            map.put("data_id", id);
        }
        map.put("data_type", "Answer");
        return map;
    }


    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    /**
     * Every branch sets both visible and hidden states, so a recycled view keeps nothing from the
     * previous answer. Click listeners are replaced on each bind and capture this item and
     * position.
     */
    @Override
    protected void setViewData(
            final Context mContext, final Answer item, final int position, int viewType) {
        ivHotTag.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        // A missing author becomes an empty QaAuthor, so the author is never null from here on.
        final QaAuthor author = item.getUser() == null ? new QaAuthor() : item.getUser();
        if (author != null) {
            avatarView.setViewData(author.getAvatar(),
                    author.getVerifiedLevel(),
                    author.getMember(),
                    author.getKind());
            name.setText(author.getName());
            // The level tag shows only when the whole growth → level chain exists and the level id
            // is above 2. For example, id 3 shows the level code, while id 2 or a null growth
            // hides the tag.
            if (author.getGrowth() != null && author.getGrowth()
                    .getLevel() != null && author.getGrowth()
                    .getLevel()
                    .getId() > 2) {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(author.getGrowth()
                        .getLevel()
                        .getCode());
            } else {
                tvLevel.setVisibility(View.GONE);
            }
            // Verified level 1 or 2 shows the talent tag on a tinted background and hides the
            // merchant level icon. Every other value takes the white-background branch.
            if (author.getVerifiedLevel() == 2 || author.getVerifiedLevel() == 1) {
                ivTalentBgTag.setVisibility(View.VISIBLE);
                rlMain.setBackgroundColor(Color.parseColor("#fffcf0"));
                ivCreateLevel.setVisibility(View.GONE);

            } else {
                if (author.getKind() == 1) {//商家头像展示
                    Merchant merchant = author.getMerchant();
                    // The icon is shown only for kind 1 with a merchant whose create level is not
                    // -1; every other case hides it.
                    if (merchant != null && merchant.getCreateLevel() != -1) {
                        ivCreateLevel.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(ImagePath.buildPath(merchant.getCreateLevelIcon())
                                        .width(CommonUtil.dp2px(mContext, 16))
                                        .height(CommonUtil.dp2px(mContext, 16))
                                        .path())
                                .into(ivCreateLevel);
                    } else {
                        ivCreateLevel.setVisibility(View.GONE);
                    }
                } else {
                    ivCreateLevel.setVisibility(View.GONE);
                }
                rlMain.setBackgroundColor(Color.parseColor("#ffffff"));
                ivTalentBgTag.setVisibility(View.GONE);
            }
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // In the non-merchant app, kind 0 opens the user's home by author id and any
                    // other kind opens merchant detail by merchant id. In the merchant app, the
                    // click opens this answer's detail instead.
                    if (!HljQuestionAnswer.isMerchant(mContext)) {
                        if (author.getKind() == 0) {
                            ARouter.getInstance()
                                    .build("/app/user_home_activity")
                                    .withLong("id", author.getId())
                                    .navigation(mContext);
                        } else {
                            ARouter.getInstance()
                                    .build("/merchant_lib/merchant_detail_activity")
                                    .withLong("id", author.getMerchantId())
                                    .navigation(mContext);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AnswerDetailActivity.class);
                        intent.putExtra("answerId", item.getId());
                        intent.putExtra("questionId", questionId);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        // Same routing as the avatar click, but it is registered outside the author block.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (!HljQuestionAnswer.isMerchant(mContext)) {
                    if (author.getKind() == 0) {
                        ARouter.getInstance()
                                .build("/app/user_home_activity")
                                .withLong("id", author.getId())
                                .navigation(mContext);
                    } else {
                        ARouter.getInstance()
                                .build("/merchant_lib/merchant_detail_activity")
                                .withLong("id", author.getMerchantId())
                                .navigation(mContext);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AnswerDetailActivity.class);
                    intent.putExtra("answerId", item.getId());
                    intent.putExtra("questionId", questionId);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            }
        });

        // Check states come from the answer's like type; the count label is set separately just
        // below.
        setPraiseView(item.getLikeType());
        // A count of 0 or less shows the fixed label; for example, 0 shows the label and 12 shows
        // "12".
        upCount.setText(item.getUpCount() <= 0 ? "赞同" : String.valueOf(item.getUpCount()));
        clPraiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // A self-vote shows a toast and sets the praise view back to unchecked without
                // calling the listener.
                if (user != null && author != null && user.getId() == author.getId()) {
                    ToastUtil.showToast(mContext,
                            null,
                            R.string.msg_answer_praise_self___qa);
                    clPraiseView.setChecked(false);
                    return;
                }
                if (onPraiseClickListener != null) {
                    // The listener gets both vote views and the count view so it can update them
                    // itself; true marks a praise click.
                    onPraiseClickListener.onPraiseClickListener(true,
                            clPraiseView,
                            clOpposeView,
                            upCount,
                            item);
                }
            }
        });

        clOpposeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The same self-vote guard as praise, using the oppose message and resetting the
                // oppose view.
                if (user != null && user.getId() == author.getId()) {
                    ToastUtil.showToast(mContext,
                            null,
                            R.string.msg_answer_oppose_self___qa);
                    clOpposeView.setChecked(false);
                    return;
                }
                if (onPraiseClickListener != null) {
                    onPraiseClickListener.onPraiseClickListener(false,
                            clPraiseView,
                            clOpposeView,
                            upCount,
                            item);
                }
            }
        });

        // The summary must be non-null; every match of the bracketed placeholder token is removed
        // before display.
        String summary = item.getSummary()
                .replaceAll("\\[图片\\]", "");
        content.setText(EmojiUtil.parseEmojiByText2(mContext, summary, faceSize));

        // The ellipsis check needs a laid-out Layout, so it runs on layout change. Each bind
        // replaces the listener added by the previous bind.
        if (contentLayoutListener != null) {
            content.removeOnLayoutChangeListener(contentLayoutListener);
        }
        contentLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // getLayout is null until the text has been laid out; in that case this pass is
                // skipped and a later layout change retries.
                final Layout layout = content.getLayout();
                if (layout != null) {
                    // Posted so the visibility change runs after the current layout pass instead
                    // of during it.
                    content.post(new Runnable() {
                        @Override
                        public void run() {
                            allAnswerLayout.setVisibility(
                                    isEllipsis(layout) ? View.VISIBLE : View.GONE);
                        }
                    });
                    // The "all answer" strip opens the same detail screen as the item click; it is
                    // re-registered on each layout change with this bind's item.
                    allAnswerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            Intent intent = new Intent();
                            intent.setClass(mContext, AnswerDetailActivity.class);
                            intent.putExtra("answerId", item.getId());
                            intent.putExtra("questionId", questionId);
                            intent.putExtra("position", position);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        };
        content.addOnLayoutChangeListener(contentLayoutListener);

        String coverUrl = null;
        // A cover URL is built only for a non-empty path, sized to the maximum width and fixed
        // height.
        if (!TextUtils.isEmpty(item.getCoverPath())) {
            coverUrl = ImagePath.buildPath(item.getCoverPath())
                    .height(imageHeight)
                    .width(maxImageWidth)
                    .path();
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            imgAnswerCover.setVisibility(View.VISIBLE);
            // The placeholder covers the load time; the listener sizes the view once the real
            // image arrives.
            Glide.with(mContext)
                    .load(coverUrl)
                    .apply(new RequestOptions().override(maxImageWidth, imageHeight)
                            .placeholder(R.mipmap.icon_empty_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(
                                @Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, so the placeholder
                            // or error state is shown as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(
                                Drawable resource,
                                Object model,
                                Target<Drawable> target,
                                DataSource dataSource,
                                boolean isFirstResource) {
                            // Width keeps the image's aspect ratio at the fixed height, using
                            // integer math. For example, 800x600 at height 540 gives 800*540/600 =
                            // 720.
                            int width = Math.round(resource.getIntrinsicWidth() * imageHeight / resource
                                    .getIntrinsicHeight());
                            // The width is capped, e.g. a 2000x600 image at height 540 gives 1800,
                            // which drops to maxImageWidth.
                            width = width > maxImageWidth ? maxImageWidth : width;
                            imgAnswerCover.getLayoutParams().width = width;
                            // False lets Glide set the drawable on the view normally after the
                            // width change.
                            return false;
                        }
                    })
                    .into(imgAnswerCover);
        } else {
            imgAnswerCover.setVisibility(View.GONE);
            // Clearing cancels any pending load, so an earlier cover cannot arrive in a recycled,
            // hidden view.
            Glide.with(mContext)
                    .clear(imgAnswerCover);
            imgAnswerCover.setImageBitmap(null);
        }

        // Tapping anywhere on the item opens answer detail, started from the clicked view's
        // context.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Intent intent = new Intent();
                intent.setClass(mContext, AnswerDetailActivity.class);
                intent.putExtra("answerId", item.getId());
                intent.putExtra("questionId", questionId);
                intent.putExtra("position", position);
                v.getContext()
                        .startActivity(intent);
            }
        });
    }

    /**
     * Decides whether the summary needs the "all answer" strip: more than 6 lines counts as
     * truncated. For 2 to 6 lines, any line with ellipsized characters counts, e.g. 3 lines with
     * the last one ellipsized. A single line or zero lines always returns false without checking
     * ellipsis.
     */
    private boolean isEllipsis(Layout layout) {
        int line = layout.getLineCount();
        int maxLine = 6;

        if (line > maxLine) {
            return true;
        } else if (line > 1) {
            // Walks from the last line to the first and stops at the first line with an ellipsis.
            while (line > 0) {
                if (layout.getEllipsisCount(line - 1) > 0) {
                    return true;
                }
                line--;
            }
        }
        return false;
    }


    /**
     * -1 checks only oppose, 1 checks only praise and 0 clears both. Any other value leaves the
     * previous check states unchanged.
     */
    private void setPraiseView(int likeType) {
        switch (likeType) {
            case -1:
                clPraiseView.setChecked(false);
                clOpposeView.setChecked(true);
                break;
            case 0:
                clPraiseView.setChecked(false);
                clOpposeView.setChecked(false);
                break;
            case 1:
                clPraiseView.setChecked(true);
                clOpposeView.setChecked(false);
                break;
        }
    }

    /**
     * Must be set for votes to have any effect beyond the self-vote toast.
     */
    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    /**
     * Callback for vote clicks; isUp is true for praise and false for oppose. The answer passed is
     * the bound item.
     */
    public interface OnPraiseClickListener{
        void onPraiseClickListener(
                boolean isUp, CheckableLinearLayout praiseView, CheckableLinearLayout opposeView, TextView textView, Answer answer);
    }
}
