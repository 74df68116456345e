/*
 * Shows one diary result on a hot-search landing list: the author's avatar and name, an optional
 * time, the title with an optional refined or new tag, the content, the comment count, and either
 * a three-image grid, a single side image or no image, depending on how many media items the diary
 * has. The constructor sizes the three grid cells from the screen width and sets click handlers on
 * the avatar (user home page) and on the whole row (diary detail page), both reading the item
 * bound at click time. setViewData renders only SearchDiaryDetail models, first the author and
 * then the diary body. The tracker hooks add a fixed cpm source and the keyword from setKeyWord.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.diary.BaseDiary;
import com.dratenia.hljcommonlibrary.base_models.diary.DiaryAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerBaseDiaryViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchDiaryDetail;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSearchDiaryViewHolder extends TrackerBaseDiaryViewHolder {

    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.img_single_cover)
    ImageView imgSingleCover;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_cover_2)
    ImageView imgCover2;
    @BindView(R2.id.img_cover_3)
    ImageView imgCover3;
    @BindView(R2.id.covers_layout)
    FrameLayout coversLayout;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.tv_photos_count)
    TextView tvPhotosCount;
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.line_layout)
    View lineLayout;

    /**
     * Side of each square grid cell in pixels, shared by the layout params and the image request
     * so the crop fits the cell.
     */
    private int coverSize;
    private int avatarSize;
    private int singleCoverWidth;
    private int singleCoverHeight;
    /**
     * Grid cells in display order, indexed by media position 0 to 2 when the grid is filled.
     */
    private List<ImageView> imgCovers;
    private String keyWord;

    private boolean isShowNewTag;
    private boolean isShowRefinedTag;
    /**
     * Checked before showing a time; it starts false and nothing shown here sets it.
     */
    private boolean isShowTime;
    private int emojiSize;

    public HotSearchDiaryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_diary_item___cv, parent, false));
    }

    public HotSearchDiaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Both tags are on by default; callers can switch them off through the setters after
        // creation.
        setShowNewTag(true);
        setShowRefinedTag(true);
        Point point = CommonUtil.getDeviceSize(itemView.getContext());
        avatarSize = CommonUtil.dp2px(itemView.getContext(), 20);
        // The 40 dp margin is taken off the screen width and the rest is split into three with
        // integer division; a 1080 px screen at 3x density gives (1080 - 120) / 3 = 320 px per
        // cell.
        coverSize = (point.x - CommonUtil.dp2px(itemView.getContext(), 40)) / 3;
        singleCoverWidth = CommonUtil.dp2px(itemView.getContext(), 160);
        singleCoverHeight = CommonUtil.dp2px(itemView.getContext(), 120);
        emojiSize = CommonUtil.dp2px(itemView.getContext(), 16);
        imgCovers = new ArrayList<>(Arrays.asList(imgCover, imgCover2, imgCover3));

        imgCover.getLayoutParams().width = coverSize;
        imgCover.getLayoutParams().height = coverSize;

        imgCover2.getLayoutParams().width = coverSize;
        imgCover2.getLayoutParams().height = coverSize;

        imgCover3.getLayoutParams().width = coverSize;
        imgCover3.getLayoutParams().height = coverSize;

        // The avatar has its own handler, so a tap on it opens the user's page instead of the
        // diary; the item type and user are checked because the base class accepts any BaseDiary.
        imgAvatar.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            BaseDiary item = getItem();
            if (item instanceof SearchDiaryDetail) {
                SearchDiaryDetail diaryInfo = (SearchDiaryDetail) item;
                if (diaryInfo.getUser() != null) {
                    ARouter.getInstance()
                            .build("/app/user_home_activity")
                            .withLong("id", diaryInfo.getUser().getId())
                            .navigation(v.getContext());
                }
            }
        });
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            BaseDiary item = getItem();
            if (item != null) {
                ARouter.getInstance()
                        .build("/diary_lib/diary_detail_activity_kt")
                        .withLong("id", item.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String cpmSource() {
        return "search_hot_landing";
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, BaseDiary diary, int position, int subPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("cpm_source", cpmSource());
        return map;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context, BaseDiary diary, int position, int subPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyWord);
        return map;
    }

    @Override
    protected void setViewData(Context mContext, BaseDiary model, int position, int subPosition) {
        // Any other BaseDiary type, and null, is skipped entirely, leaving the recycled view as it
        // was.
        if (!(model instanceof SearchDiaryDetail)) {
            return;
        }
        SearchDiaryDetail searchDiary = (SearchDiaryDetail) model;
        setAuthorView(mContext, searchDiary);
        setDiaryDetailView(mContext, searchDiary);
    }

    private void setAuthorView(Context context, SearchDiaryDetail searchDiary) {
        // Like the avatar click handler, a null getUser() is handled here.
        DiaryAuthor author = searchDiary.getUser();
        if (author == null) {
            // Clearing first stops a load started for a previous row from arriving later and
            // replacing the placeholder.
            Glide.with(context).clear(imgAvatar);
            imgAvatar.setImageResource(R.mipmap.icon_avatar_primary);
            tvName.setText(null);
            return;
        }
        // Only a width is requested, so the crop height is left to the image path builder.
        Glide.with(context)
                .load(ImagePath.buildPath(author.getAvatar())
                        .formatType(isLoadBitmap() ? 1 : 2)
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(imgAvatar);
        tvName.setText(author.getName());
    }

    private void setDiaryDetailView(Context context, SearchDiaryDetail searchDiary) {
        // A time is shown only when enabled and at least one timestamp exists; otherwise the view
        // is hidden.
        if (isShowTime && (searchDiary.getUpdatedAt() != null || searchDiary.getLastPostTime()
                != null)) {
            tvTime.setVisibility(View.VISIBLE);
            if (searchDiary.getLastPostTime() != null && searchDiary.getUpdatedAt() != null) {
                // The later of the two times is shown, and a tie picks the update time; for
                // example a last post at 10:00 and an update at 09:00 shows 10:00.
                if (searchDiary.getLastPostTime().getMillis() <= searchDiary.getUpdatedAt()
                        .getMillis()) {
                    tvTime.setText(HljTimeUtils.getShowTime(context, searchDiary.getUpdatedAt()));
                } else {
                    tvTime.setText(
                            HljTimeUtils.getShowTime(context, searchDiary.getLastPostTime()));
                }
            } else if (searchDiary.getLastPostTime() != null) {
                tvTime.setText(HljTimeUtils.getShowTime(context, searchDiary.getLastPostTime()));
            } else {
                tvTime.setText(HljTimeUtils.getShowTime(context, searchDiary.getUpdatedAt()));
            }
        } else {
            tvTime.setVisibility(View.GONE);
        }
        if (CommonUtil.isEmpty(searchDiary.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            // new tag
            Drawable newTagDrawable = null;
            tvTitle.setVisibility(View.VISIBLE);
            // add refined tag or new tag
            if (isShowRefinedTag && searchDiary.isRefined()) {
                newTagDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_refined_tag_32_32);
            } else if (isShowNewTag && HljTimeUtils.isCommunityNew(searchDiary.getCreatedAt())) {
                newTagDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_new_tag_32_32);
            }
            SpannableStringBuilder titleBuilder;
            if (newTagDrawable == null) {
                titleBuilder = EmojiUtil.parseEmojiByText2(context,
                        searchDiary.getTitle(),
                        emojiSize);
            } else {
                // Two spaces are put in front of the title so the image span at position 0 has a
                // character to cover and a gap is left before the text.
                titleBuilder =
                        EmojiUtil.parseEmojiByText2(context,
                                "  " + searchDiary.getTitle(),
                                emojiSize);
                // Bounds must be set before the drawable goes into a span, or it would draw with
                // zero size.
                newTagDrawable.setBounds(0,
                        0,
                        newTagDrawable.getIntrinsicWidth(),
                        newTagDrawable.getIntrinsicHeight());
                HljImageSpan imageSpan = new HljImageSpan(newTagDrawable);
                titleBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(titleBuilder);
        }
        if (CommonUtil.isEmpty(searchDiary.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(EmojiUtil.parseEmojiByText2(context,
                    searchDiary.getContent(),
                    emojiSize));
        }
        // The post count is shown as is, including zero.
        tvCommentCount.setText(String.valueOf(searchDiary.getPostCount()));

        List<BaseImage> mediaItems = searchDiary.getMediaItems();
        // A null media list counts as zero items.
        int mediaCount = mediaItems != null ? mediaItems.size() : 0;
        // The count badge appears only above three items, for example 5; with exactly 3 the grid
        // shows all of them and no count.
        if (mediaCount <= 3) {
            tvPhotosCount.setVisibility(View.GONE);
        } else {
            tvPhotosCount.setVisibility(View.VISIBLE);
            tvPhotosCount.setText(String.valueOf(mediaCount));
        }

        // Three or more items fill the grid from the first three, so get(0..2) is always in range
        // here.
        if (mediaCount >= 3) {
            tvTitle.setMaxLines(2);
            tvContent.setMaxLines(2);
            imgSingleCover.setVisibility(View.GONE);
            boolean visible = false;
            for (int i = 0; i < 3; i++) {
                String coverPath = mediaItems.get(i)
                        .getImagePath();
                // Empty paths hide their cell, and the whole grid is hidden when all three are
                // empty.
                if (CommonUtil.isEmpty(coverPath)) {
                    imgCovers.get(i)
                            .setVisibility(View.GONE);
                } else {
                    visible = true;
                    imgCovers.get(i)
                            .setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(ImagePath.buildPath(coverPath)
                                    .formatType(isLoadBitmap() ? 1 : 2)
                                    .width(coverSize)
                                    .cropPath())
                            .apply(new RequestOptions().override(coverSize, coverSize)
                                    .transform(ImageUtil.getRounderTransformation(context, 15)))
                            .into(imgCovers.get(i));
                }
            }
            coversLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            coversLayout.setVisibility(View.GONE);
            // With no media the text gets more room: two title lines and three content lines.
            if (mediaCount == 0) {
                tvTitle.setMaxLines(2);
                tvContent.setMaxLines(3);
                imgSingleCover.setVisibility(View.GONE);
            } else {
                // With one or two items only the first is shown beside the text, and title and
                // content share five lines between them.
                tvTitle.setMaxLines(4);
                tvTitle.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself, so it runs once per bind, once the
                                // title has been laid out and its line count is known.
                                tvTitle.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                // For example a title that wraps to 2 lines leaves 5 - 2 = 3 lines
                                // for the content.
                                tvContent.setMaxLines(5 - tvTitle.getLineCount());
                                tvContent.invalidate();
                                // Returning false cancels this frame so the content is drawn again
                                // with its new line limit.
                                return false;
                            }
                        });
                String coverPath = mediaItems.get(0)
                        .getImagePath();
                if (CommonUtil.isEmpty(coverPath)) {
                    imgSingleCover.setVisibility(View.GONE);
                } else {
                    imgSingleCover.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(ImagePath.buildPath(coverPath)
                                    .formatType(isLoadBitmap() ? 1 : 2)
                                    .width(singleCoverWidth)
                                    .height(singleCoverHeight)
                                    .cropPath())
                            .apply(new RequestOptions().override(singleCoverWidth, singleCoverHeight)
                                    .transform(ImageUtil.getRounderTransformation(context, 15)))
                            .into(imgSingleCover);
                }
            }
        }
    }

    /**
     * Returning false selects format type 2 in every image request; a subclass can override it to
     * select type 1.
     */
    public boolean isLoadBitmap() {
        return false;
    }

    public void setShowNewTag(boolean showNewTag) {
        isShowNewTag = showNewTag;
    }

    public void setShowRefinedTag(boolean showRefinedTag) {
        isShowRefinedTag = showRefinedTag;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        // Unlike the tag flags, this changes the view at once instead of being applied on the next
        // bind.
        lineLayout.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }

    @Override
    public String tagName() {
        // Fixed tag name used to identify these rows to the tracker.
        return "diary_item";
    }
}
