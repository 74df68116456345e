/*
 * Renders one diary entry in a personal list: cover image or placeholder, a title prefixed with a
 * status badge, the date, the comment count, and draft or refinement actions. The constructor
 * routes three kinds of click. Row taps open the detail screen for published diaries or the editor
 * for drafts, while the delete and add-refund buttons call listeners that the adapter sets.
 * setViewData resets every toggled view on each bind because holders are reused, and setBottomLine
 * adjusts the divider separately.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.view.activity.CreateDiaryActivity;
import com.dratenia.hljdiarylibrary.view.activity.DiaryDetailActivityKt;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

public class PersonalDiaryItemViewHolder extends BaseViewHolder<DiaryDetail> {
    @BindView(R2.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R2.id.tv_diary_title)
    TextView tvDiaryTitle;
    @BindView(R2.id.tv_add_refund)
    TextView tvAddRefund;
    @BindView(R2.id.tv_delete_diary_draft)
    TextView tvDeleteDiaryDraft;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.diary_info_count_layout)
    LinearLayout diaryInfoCountLayout;
    @BindView(R2.id.img_diary_item_cover)
    ImageView imgDiaryItemCover;
    @BindView(R2.id.bottom_line_layout)
    View bottomLineLayout;
    @BindView(R2.id.default_cover)
    FrameLayout defaultCover;
    /**
     * Optional callbacks; a button click with no listener set is ignored.
     */
    private OnDeleteDiaryItemListener onDeleteDiaryItemListener;
    private OnAddRefundListener onAddRefundListener;
    /**
     * Pixel sizes computed once from dp in the constructor: the emoji size, the cover crop size,
     * and the divider inset.
     */
    private int faceSize;
    private int imageWidth;
    private int imageHeight;
    private int lineRightMargin;

    public interface OnDeleteDiaryItemListener {
        void onDeleteDiary(int position, DiaryDetail diary);
    }

    public interface OnAddRefundListener {
        void onAddRefund(int position, DiaryDetail diary);
    }

    public PersonalDiaryItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_diary_list_item, parent, false));
    }

    public void setOnDeleteDiaryItemListener(OnDeleteDiaryItemListener onDeleteDiaryItemListener) {
        this.onDeleteDiaryItemListener = onDeleteDiaryItemListener;
    }

    public void setOnAddRefundListener(OnAddRefundListener onAddRefundListener) {
        this.onAddRefundListener = onAddRefundListener;
    }

    /**
     * The divider shows only on the last row. For diary rows it is inset 16dp on the left and
     * bottom, otherwise it sits flush; the margins are written into the view's current layout
     * params object.
     */
    public void setBottomLine(boolean last,boolean diary) {
        bottomLineLayout.setVisibility(last? View.VISIBLE:View.GONE);
        ViewGroup.MarginLayoutParams params= ((ViewGroup.MarginLayoutParams) bottomLineLayout.getLayoutParams());
        params.leftMargin=diary?lineRightMargin:0;
        params.bottomMargin=diary?lineRightMargin:0;
    }

    public PersonalDiaryItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The row's context must be an Activity, because the click handler calls
        // overridePendingTransition; a non-Activity context fails this cast.
        final Activity activity = (Activity) itemView.getContext();
        imageWidth = CommonUtil.dp2px(itemView.getContext(), 160);
        imageHeight = CommonUtil.dp2px(itemView.getContext(), 120);
        faceSize = CommonUtil.dp2px(itemView.getContext(), 16);
        lineRightMargin=CommonUtil.dp2px(itemView.getContext(), 16);
        tvDeleteDiaryDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onDeleteDiaryItemListener != null) {
                    // Passes the row's current adapter position and item, both read at click time
                    // rather than at bind time.
                    onDeleteDiaryItemListener.onDeleteDiary(getAdapterPosition(), getItem());
                }
            }
        });
        tvAddRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onAddRefundListener != null) {
                    DiaryDetail diary = getItem();
                    // A refinement request needs at least one picture. With none, a fixed toast is
                    // shown and the listener is not called.
                    if(diary != null && diary.getPicsCount()>0) {
                        onAddRefundListener.onAddRefund(getAdapterPosition(),diary);
                    }else {
                        ToastUtil.showToast(itemView.getContext(),"至少提供一张图才能申请加精哦",0);
                    }
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                DiaryDetail diary = getItem();
                // Ids of zero or less are ignored, so an item without a positive id opens nothing.
                if (diary != null && diary.getId() > 0) {
                    Intent intent = new Intent();
                    // Published diaries open the detail screen with "id". Unpublished ones reopen
                    // CreateDiaryActivity with both "diary_id" and "stage_id".
                    if (diary.isPublished()) {
                        intent.setClass(activity, DiaryDetailActivityKt.class);
                        intent.putExtra("id", diary.getId());
                    } else {
                        intent.setClass(activity, CreateDiaryActivity.class);
                        intent.putExtra("diary_id", diary.getId());
                        intent.putExtra("stage_id", diary.getStageId());
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right,
                            R.anim.activity_anim_default);
                }
            }
        });

    }

    @Override
    protected void setViewData(Context mContext, DiaryDetail model, int position, int viewType) {
        // The first media item supplies the cover, cropped to 160x120dp through ImagePath. With no
        // media, the placeholder frame is shown instead.
        if (!CommonUtil.isCollectionEmpty(model.getMediaItems())) {
            imgDiaryItemCover.setVisibility(View.VISIBLE);
            defaultCover.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(ImagePath.buildPath(model.getMediaItems()
                            .get(0)
                            .getImagePath())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(imgDiaryItemCover);
        } else {
            imgDiaryItemCover.setVisibility(View.GONE);
            defaultCover.setVisibility(View.VISIBLE);
        }

        // Unpublished diaries and refinement status 1 get a badge drawn from an inflated layout. A
        // leading space is added to the title so the badge's image span can replace character 0.
        if(!model.isPublished()||model.getRefinedStatus()==1) {
            SpannableStringBuilder spanString = EmojiUtil.parseEmojiByText2(mContext,
                    " " + model.getTitle(),
                    faceSize);
            View root = View.inflate(mContext, R.layout.diary_title_tag, null);
            TextView tvTitle = root.findViewById(R.id.tv_title);
            // The unpublished check comes first, so an unpublished diary with status 1 still gets
            // the first background and label.
            if(!model.isPublished()) {
                tvTitle.setBackgroundResource(R.drawable.sp_r2_gray2);
                tvTitle.setText("草稿");
            }else if(model.getRefinedStatus()==1) {
                tvTitle.setBackgroundResource(R.drawable.sp_r2_color_ffaf24);
                tvTitle.setText("申请中");
            }
            if (spanString != null) {
                // The inflated tag view is passed through ImageUtil.getDrawingCache, and the
                // result becomes an image span over the leading space, range 0 to 1.
                spanString.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(mContext, root)),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvDiaryTitle.setText(spanString);
        }else if (model.isRefined()&&model.getRefinedStatus()==2) {
            SpannableStringBuilder spanString = EmojiUtil.parseEmojiByText2(mContext,
                    "   " + model.getTitle(),
                    faceSize);
            if (spanString != null) {
                Drawable drawable = ContextCompat.getDrawable(mContext,
                        R.mipmap.icon_diary_refund_66_36);
                // A drawable's bounds start empty, so they are set to its intrinsic size before it
                // is wrapped in the span.
                drawable.setBounds(0,
                        0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                spanString.setSpan(new HljImageSpan(drawable),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvDiaryTitle.setText(spanString);
        } else {
            tvDiaryTitle.setText(EmojiUtil.parseEmojiByText2(mContext,
                    model.getTitle(),
                    faceSize));
        }
        if (model.isPublished()) {
            tvDeleteDiaryDraft.setVisibility(View.GONE);
            // && binds tighter than ||, so the button hides when the diary is refined with status
            // 2, or when the status is 1 whether refined or not; e.g. refined=false, status=1
            // hides it.
            if (model.isRefined() && model.getRefinedStatus() == 2|| model.getRefinedStatus() == 1) {
                tvAddRefund.setVisibility(View.GONE);
            } else {
                tvAddRefund.setVisibility(View.VISIBLE);
            }
            diaryInfoCountLayout.setVisibility(View.VISIBLE);
            // Only published diaries show the comment count. Unpublished ones hide the whole count
            // layout and show the delete button instead.
            tvCommentCount.setText(String.valueOf(model.getPostCount()));
        } else {
            tvAddRefund.setVisibility(View.GONE);
            tvDeleteDiaryDraft.setVisibility(View.VISIBLE);
            diaryInfoCountLayout.setVisibility(View.GONE);
        }
        // A null date clears the text, so a recycled row never keeps the previous
        // diary's date.
        if (model.getCreatedAt() != null) {
            // The pattern picks its trailing literal text by publish state; both variants share
            // the yyyy-MM-dd date part.
            tvCreateDate.setText(model.getCreatedAt()
                    .toString(model.isPublished() ? "yyyy-MM-dd发布" : "yyyy-MM-dd完成"));
        } else {
            tvCreateDate.setText(null);
        }
    }
}
