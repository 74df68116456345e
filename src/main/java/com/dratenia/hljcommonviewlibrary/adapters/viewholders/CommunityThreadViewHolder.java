/*
 * Binds a community thread to a list row: author avatar and name, an optional time, a title that
 * may carry one leading tag icon, a subtitle, comment and praise counts, a photo area, and a
 * footer that links to the thread's mark or channel. setViewData is the entry point. It first
 * stores the context, which onMark and getTransformation read later, then fills the author, thread
 * and mark parts in that order. The photo count picks the layout: three or more photos fill a
 * three-image grid, one or two show a single cover, and none hides both. Tracker extras and the
 * tag name come from the bdType and tagName fields.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityAuthor;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCommunityThreadViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class CommunityThreadViewHolder extends TrackerCommunityThreadViewHolder{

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
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_cover2)
    ImageView imgCover2;
    @BindView(R2.id.img_cover3)
    ImageView imgCover3;
    @BindView(R2.id.tv_photos_count)
    TextView tvPhotosCount;
    @BindView(R2.id.covers_layout)
    FrameLayout coversLayout;
    @BindView(R2.id.img_single_cover)
    ImageView imgSingleCover;
    @BindView(R2.id.tv_mark_title)
    TextView tvMarkTitle;
    @BindView(R2.id.ll_mark)
    LinearLayout llMark;
    @BindView(R2.id.tv_mark_comment_count)
    TextView tvMarkCommentCount;
    @BindView(R2.id.tv_mark_praise_count)
    TextView tvMarkPraiseCount;
    @BindView(R2.id.ll_mark_count)
    LinearLayout llMarkCount;
    @BindView(R2.id.line_layout)
    View lineLayout;
    @BindView(R2.id.rl_mark_bottom)
    RelativeLayout rlMarkBottom;
    @BindView(R2.id.ll_mark_click)
    LinearLayout llMarkClick;
    @BindView(R2.id.tv_mark_name_no_click)
    TextView tvNoMarkClick;
    @BindView(R2.id.avatar_layout)
    View avatarLayout;

    /**
     * Context from the latest setViewData; onMark and getTransformation depend on it, so both need
     * at least one bind first.
     */
    private Context mContext;
    /**
     * Mark of the thread bound last, stored by setMarkView; onMark reads it, and a null here makes
     * the mark click do nothing.
     */
    private BaseMark mark;
    /**
     * Pixel sizes handed to ImagePath and EmojiUtil: avatar width, emoji size, grid cover width,
     * and the single cover's width and height.
     */
    private int avatarSize;
    private int emojiSize;
    private int coverSize;
    private int singleCoverWidth;
    private int singleCoverHeight;
    private String tagName;
    private String bdType;
    /**
     * Gates the channel link in the footer when the thread has no mark with a positive id.
     */
    private boolean isShowChannel;

    /**
     * Gate the time line and the refined, new and recommend title icons respectively.
     */
    private boolean isShowTime;
    private boolean isShowRecommendTag;
    private boolean isShowNewTag;
    private boolean isShowRefinedTag;


    /**
     * The three grid cover views in order, rebuilt on each bind so that photo index i always lands
     * in slot i.
     */
    private List<ImageView> imgCovers;

    /**
     * Adds tracker data for this item: null when bdType is empty, otherwise a single-entry map
     * with key fromFlag holding bdType.
     */
    @Override
    public Map<String, Object> getChildExtraData(CommunityThread item) {
        if (TextUtils.isEmpty(bdType)) {
            return null;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("fromFlag", bdType);
        return data;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    protected CommunityThreadViewHolder() {
        super(null);
    }

    /**
     * Null data returns at once and leaves the row showing whatever the previous bind put in it.
     */
    @Override
    protected void setViewData(
            Context context, CommunityThread data, int position, final int viewType) {
        if (data == null) {
            return;
        }
        mContext = context;
        imgCovers = Arrays.asList(imgCover, imgCover2, imgCover3);
        setAuthorView(context, data);
        setThreadView(context, data);
        setMarkView(data);
    }

    /**
     * Hides the whole avatar block when the thread asks for it or has no author; otherwise loads
     * the avatar cropped to avatarSize wide, without animation, with the default avatar icon as
     * both placeholder and error image, and sets the name.
     */
    private void setAuthorView(Context context, CommunityThread data) {
        if(data.isHideAvatar()){
            avatarLayout.setVisibility(View.GONE);
            return;
        }
        CommunityAuthor author = data.getAuthor();
        if (author != null) {
            avatarLayout.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ImagePath.buildPath(author.getAvatar())
                            .width(avatarSize)
                            .cropPath())
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.icon_avatar_primary)
                            .error(R.mipmap.icon_avatar_primary))
                    .into(imgAvatar);
            tvName.setText(author.getName());
        } else {
            avatarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Click on the mark area: opens the mark detail route with the bound mark's id; with no bound
     * mark it returns without navigating.
     */
    @OnClick(R2.id.ll_mark)
    void onMark() {
        if (mark == null) {
            return;
        }

        ARouter.getInstance()
                .build("/app/community_mark_detail_activity")
                .withLong("id", mark.getId())
                .navigation(mContext);
    }

    /**
     * A mark with a positive id shows its name in the clickable part. Otherwise the non-clickable
     * label shows the channel title as a link to the channel route, but only when isShowChannel is
     * on and the title is not empty; in every other case that label is hidden. The mark field is
     * stored before this check, so onMark sees whatever mark the data holds.
     */
    private void setMarkView(CommunityThread data) {
        this.mark = data.getMark();
        rlMarkBottom.setVisibility(View.VISIBLE);
        if (data.getMark() != null && data.getMark()
                .getId() > 0) {
            llMark.setVisibility(View.VISIBLE);
            llMarkClick.setVisibility(View.VISIBLE);
            tvNoMarkClick.setVisibility(View.GONE);
            tvMarkTitle.setText(data.getMark()
                    .getName());
        } else {
            llMark.setVisibility(View.VISIBLE);
            llMarkClick.setVisibility(View.GONE);
            String channelName = data.getChannel()
                    .getTitle();
            tvNoMarkClick.setVisibility(View.VISIBLE);
            if (!CommonUtil.isEmpty(channelName) && isShowChannel) {
                tvNoMarkClick.setText(CommonUtil.fromHtml(mContext,
                        mContext.getResources()
                                .getString(R.string.label_come_from_channel___cm, channelName)));
                // A new listener is set on each bind, so a click always routes with the channel id
                // of the data bound last.
                tvNoMarkClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        if (data != null) {
                            ARouter.getInstance()
                                    .build("/app/community_channel_activity")
                                    .withLong("id", data.getChannel()
                                            .getId())
                                    .navigation(v.getContext());
                        }
                    }
                });
            } else {
                tvNoMarkClick.setVisibility(View.GONE);
            }

        }
    }


    private void setThreadView(Context context, CommunityThread data) {
        DateTime time = data.getShowTime();
        // The time line shows only when isShowTime is on and the thread has a show time.
        if (isShowTime && time != null) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(HljTimeUtils.getShowTime(context, time));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        String title = data.getShowTitle();
        if (CommonUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            Drawable drawable = null;

            // At most one title icon is chosen, by precedence: refined first, then new (judged
            // from the creation time), then recommend when pages is non-null.
            if (isShowRefinedTag && data.isRefined()) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_refined_tag_32_32);
            } else if (isShowNewTag && HljTimeUtils.isCommunityNew(data.getCreatedAt())) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_new_tag_32_32);
            } else if (isShowRecommendTag && data.getPages() != null) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_recommend_tag_32_32);
            }

            SpannableStringBuilder titleSpan;
            if (drawable == null) {
                titleSpan = EmojiUtil.parseEmojiByText2(context, title, emojiSize);
            } else {
                // Two spaces are prepended so the image span can cover the first character at
                // index 0 to 1, while the second space stays as a gap between the icon and the
                // title; the drawable is bounded to its intrinsic size before the span is made.
                titleSpan = EmojiUtil.parseEmojiByText2(context, "  " + title, emojiSize);
                drawable.setBounds(0,
                        0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                titleSpan.setSpan(new HljImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvTitle.setText(titleSpan);
        }
        String content = data.getShowSubtitle();
        if (CommonUtil.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(EmojiUtil.parseEmojiByText2(context, content, emojiSize));
        }
        tvMarkCommentCount.setText(String.valueOf(data.getPostCount()));
        tvMarkPraiseCount.setText(String.valueOf(data.getPraisedSum()));
        List<Photo> photos = data.getShowPhotos();
        // A null photo list counts as zero. The count badge appears only above three; for example,
        // five photos shows 5 over the three grid slots.
        int photosSize = photos == null ? 0 : photos.size();
        if (photosSize <= 3) {
            tvPhotosCount.setVisibility(View.GONE);
        } else {
            tvPhotosCount.setVisibility(View.VISIBLE);
            tvPhotosCount.setText(String.valueOf(photosSize));
        }
        // Three or more photos: only the first three fill the grid, a slot with an empty path is
        // hidden, and the grid itself hides when all three paths are empty.
        if (photosSize >= 3) {
            boolean coverVisible = false;
            tvTitle.setMaxLines(2);
            tvContent.setMaxLines(2);
            imgSingleCover.setVisibility(View.GONE);
            for (int i = 0; i < 3; i++) {
                String imagePath = photos.get(i)
                        .getImagePath();
                if (CommonUtil.isEmpty(imagePath)) {
                    imgCovers.get(i)
                            .setVisibility(View.GONE);
                } else {
                    coverVisible = true;
                    imgCovers.get(i)
                            .setVisibility(View.VISIBLE);
                    // Grid images are cropped to coverSize wide, rounded through
                    // getTransformation, with the empty-image icon as placeholder and error image.
                    Glide.with(context)
                            .load(ImagePath.buildPath(imagePath)
                                    .width(coverSize)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation()))
                            .into(imgCovers.get(i));
                }
            }
            coversLayout.setVisibility(coverVisible ? View.VISIBLE : View.GONE);
        } else {
            coversLayout.setVisibility(View.GONE);
            // No photos means no image at all, so the title gets two lines and the content three.
            if (photosSize == 0) {
                tvTitle.setMaxLines(2);
                tvContent.setMaxLines(3);
                imgSingleCover.setVisibility(View.GONE);
            } else {
                // One or two photos: only the first is shown, as the single cover.
                tvTitle.setMaxLines(4);
                // Title and content share five lines beside the single cover
                tvTitle.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself so it runs once per bind; without
                                // this, each rebind would stack another listener. Content then
                                // gets the lines the title left: a title laid out in 2 lines
                                // leaves 3 for content, and a 4-line title leaves 1.
                                tvTitle.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                tvContent.setMaxLines(5 - tvTitle.getLineCount());
                                tvContent.invalidate();
                                // Returning false cancels this draw pass, so the row is drawn
                                // again with the new content limit in place.
                                return false;
                            }
                        });
                String imagePath = photos.get(0)
                        .getImagePath();
                if (CommonUtil.isEmpty(imagePath)) {
                    imgSingleCover.setVisibility(View.GONE);
                } else {
                    imgSingleCover.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(ImagePath.buildPath(imagePath)
                                    .width(singleCoverWidth)
                                    .height(singleCoverHeight)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation()))
                            .into(imgSingleCover);
                }
            }
        }
    }

    /**
     * Builds a rounding transformation from ImageUtil with the fixed argument 10, anew on each
     * call; it reads mContext, so it needs a prior setViewData.
     */
    private MultiTransformation<Bitmap> getTransformation() {
        return ImageUtil.getRounderTransformation(mContext, 10);
    }

    /**
     * Returns the tagName field when it is not empty, else the parent's tag name.
     */
    @Override
    public String tagName() {
        if (!TextUtils.isEmpty(tagName)) {
            return tagName;
        }
        return super.tagName();
    }
}
