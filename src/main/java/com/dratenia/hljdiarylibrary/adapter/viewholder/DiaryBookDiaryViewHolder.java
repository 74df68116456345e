/*
 * Diary row in a diary book list: binds a date line, the title with emoji and an optional badge, a
 * reply count and a cover image taken from the diary's contents. Tapping the row opens the diary
 * detail screen through ARouter with the diary id. Cover sizes and the emoji size are fixed in dp
 * and converted once in the constructor.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class DiaryBookDiaryViewHolder extends BaseViewHolder<DiaryDetail> {

    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.default_cover)
    FrameLayout defaultCover;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;

    private int singleCoverWidth;
    private int singleCoverHeight;

    public DiaryBookDiaryViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.diary_book_diary___diary, viewGroup, false));
    }

    private DiaryBookDiaryViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // Emoji images are 16dp regardless of the title's text size.
        faceSize = CommonUtil.dp2px(view.getContext(), 16);

        // The cover is requested at 160x120dp; these pixel sizes go into the image path built in
        // setViewData.
        singleCoverWidth = CommonUtil.dp2px(view.getContext(), 160);
        singleCoverHeight = CommonUtil.dp2px(view.getContext(), 120);
        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            DiaryDetail diaryDetail = getItem();
            // With no bound item the tap is only tracked and nothing opens.
            if (diaryDetail != null) {
                ARouter.getInstance()
                        .build("/diary_lib/diary_detail_activity_kt")
                        .withLong("id", diaryDetail.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, DiaryDetail model, int position, int viewType) {

        // The date line is hidden without a creation time; otherwise the date pattern ends with
        // one of two labels chosen by isPublished().
        if (model.getCreatedAt() != null) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(model.getCreatedAt()
                    .toString(model.isPublished() ? "yyyy-MM-dd发布" : "yyyy-MM-dd完成"));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // The badge appears only for refined diaries whose refinedStatus is 2; other refined
        // diaries show the plain title.
        if (model.isRefined() && model.getRefinedStatus() == 2) {
            // Three spaces are prepended before parsing so index 0 can carry the badge span; the
            // badge is drawn at its intrinsic size.
            SpannableStringBuilder spannableStringBuilder = EmojiUtil.parseEmojiByText2(mContext,
                    "   " + model.getTitle(),
                    faceSize);
            if (spannableStringBuilder != null) {

                Drawable drawable = ContextCompat.getDrawable(mContext,
                        R.mipmap.icon_diary_refund_66_36);
                drawable.setBounds(0,
                        0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                spannableStringBuilder.setSpan(new HljImageSpan(drawable),
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(spannableStringBuilder);
        } else {
            tvTitle.setText(EmojiUtil.parseEmojiByText2(mContext, model.getTitle(), faceSize));
        }
        // The count is followed by a fixed label, so 5 replies show as "5 回复".
        tvCommentCount.setText(model.getPostCount() + " 回复");

        // the first photo item of the diary serves as its cover
        String cover = null;
        // The loop stops at the first item of type 3; with empty contents or no such item, cover
        // stays null.
        if (!CommonUtil.isCollectionEmpty(model.getContents())) {
            for (ContentItem contentItem : model.getContents()) {
                if (contentItem.getType() == 3) {
                    cover = contentItem.getPhoto()
                            .getImagePath();
                    break;
                }
            }
        }

        // Both views are toggled in each branch, so exactly one of the image and the placeholder
        // frame is visible.
        if (CommonUtil.isEmpty(cover)) {
            imgCover.setVisibility(View.GONE);
            defaultCover.setVisibility(View.VISIBLE);
        } else {
            imgCover.setVisibility(View.VISIBLE);
            defaultCover.setVisibility(View.GONE);

            // Glide loads a cropped path built for the fixed 160x120dp pixel size.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(cover)
                            .width(singleCoverWidth)
                            .height(singleCoverHeight)
                            .cropPath())
                    .into(imgCover);
        }
    }

    /**
     * Emoji size in pixels, set once in the constructor.
     */
    private int faceSize;
}
