/*
 * Fills one search-result row for a community thread: the author's avatar and name, a title with
 * at most one leading badge, the post text with emoji, a comment count, and a three-image grid, a
 * single image or no image depending on how many pictures the post has. The constructor binds the
 * views, computes pixel sizes once and installs click listeners that read the bound item through
 * getItem() when tapped. setViewData passes the item to setAuthorView and setThreadView. The two
 * tracking-extra methods add the value of cpmSource() and the keyword set through setKeyWord,
 * which stays null until that setter is called.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerBaseCommunityThreadViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchCommunityThread;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses can override cpmSource and isLoadBitmap to change the tracking source and the image
 * format type requested for every load.
 */
public class CommunitySearchCommunityThreadViewHolder
        extends TrackerBaseCommunityThreadViewHolder {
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
    public TextView tvPhotosCount;
    @BindView(R2.id.covers_layout)
    FrameLayout coversLayout;
    @BindView(R2.id.img_single_cover)
    RoundedImageView imgSingleCover;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.line_layout)
    View lineLayout;

    /**
     * Context of the item view, kept for getTransformation, which takes no context argument.
     */
    private Context mContext;

    private String keyWord;

    /**
     * Badge switches, all turned on by the constructor; setThreadView checks them in the order
     * refined, new, recommend.
     */
    private boolean isShowNewTag;
    private boolean isShowRecommendTag;
    private boolean isShowRefinedTag;
    /**
     * Pixel sizes computed once in the constructor and reused on every bind.
     */
    private int avatarSize;
    private int coverSize;
    private int singleCoverWidth;
    private int singleCoverHeight;
    private int emojiSize;
    /**
     * Holds the three grid image views at index 0 to 2, matching the first three pictures of a
     * post.
     */
    private List<ImageView> imgCovers;

    /**
     * Passing false to inflate sizes the row from the parent's layout params without adding it to
     * the parent.
     */
    public CommunitySearchCommunityThreadViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_search_community_thread_item___cv,
                        parent,
                        false));
    }

    public CommunitySearchCommunityThreadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // All three badges are shown by default; a caller can switch any of them off after
        // construction.
        setShowNewTag(true);
        setShowRecommendTag(true);
        setShowRefinedTag(true);

        Point point = CommonUtil.getDeviceSize(itemView.getContext());
        avatarSize = CommonUtil.dp2px(itemView.getContext(), 20);
        // Worked example: on a 1080 px wide screen where 40dp is 120 px, each cover is (1080 -
        // 120) / 3 = 320 px; integer division drops any remainder.
        coverSize = (point.x - CommonUtil.dp2px(itemView.getContext(), 40)) / 3;
        singleCoverWidth = CommonUtil.dp2px(itemView.getContext(), 160);
        singleCoverHeight = CommonUtil.dp2px(itemView.getContext(), 120);
        emojiSize = CommonUtil.dp2px(itemView.getContext(), 16);

        imgCovers = new ArrayList<>(Arrays.asList(imgCover, imgCover2, imgCover3));

        // Each grid cover is forced to a coverSize square.
        imgCover.getLayoutParams().width = coverSize;
        imgCover.getLayoutParams().height = coverSize;
        imgCover2.getLayoutParams().width = coverSize;
        imgCover2.getLayoutParams().height = coverSize;
        imgCover3.getLayoutParams().width = coverSize;
        imgCover3.getLayoutParams().height = coverSize;

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The item is read at click time, so this listener, installed once, follows
                // whatever item the holder currently shows.
                BaseCommunityThread thread = getItem();
                // Nothing opens when no item is bound or the thread has no author.
                if (thread == null || thread.getAuthor() == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/app/user_home_activity")
                        .withLong("id", thread.getAuthor()
                                .getId())
                        .navigation(v.getContext());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Only a bound item opens the post detail screen, keyed by the thread id.
                BaseCommunityThread thread = getItem();
                if (thread == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/community_lib/post_detail_activity")
                        .withLong("id", thread.getId())
                        .navigation(v.getContext());
            }
        });
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * The source value comes from cpmSource() so that subclasses can report a different one.
     */
    @Override
    public Map<String, Object> otherDataExtra(
            Context context, BaseCommunityThread item, int position, int viewType) {
        Map<String, Object> map = new HashMap<>();
        map.put("cpm_source", cpmSource());
        return map;
    }

    /**
     * The keyword is whatever setKeyWord last stored, or null if it was never called.
     */
    @Override
    public Map<String, Object> childDataExtra(
            Context context, BaseCommunityThread item, int position, int viewType) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyWord);
        return map;
    }

    @Override
    protected void setViewData(Context mContext, BaseCommunityThread item, int position, int type) {
        // A null item returns early, so the views keep whatever an earlier bind put in them.
        if (item == null) {
            return;
        }
        setAuthorView(mContext, item.getAuthor());
        setThreadView(mContext, item);
    }


    private void setAuthorView(Context mContext, CommunityAuthor author) {
        // With no author, the avatar and name keep their previous content.
        if (author == null) {
            return;
        }
        // The avatar is requested at avatarSize width; formatType is 2 unless a subclass makes
        // isLoadBitmap return true.
        Glide.with(mContext)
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

    private void setThreadView(Context mContext, BaseCommunityThread thread) {
        // Only SearchCommunityThread items fill the thread views; any other type leaves them
        // unchanged.
        if (!(thread instanceof SearchCommunityThread)) {
            return;
        }
        SearchCommunityThread searchCommunityThread = (SearchCommunityThread) thread;
        // The time view is always hidden in this row.
        tvTime.setVisibility(View.GONE);
        String title = searchCommunityThread.getTitle();
        if (CommonUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            Drawable drawable = null;
            // Only one badge is used; a refined thread gets the refined badge even when it is also
            // new or rich.
            if (isShowRefinedTag && searchCommunityThread.isRefined()) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_refined_tag_32_32);
            } else if (isShowNewTag
                    && HljTimeUtils.isCommunityNew(searchCommunityThread.getCreatedAt())) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_new_tag_32_32);
            } else if (isShowRecommendTag && searchCommunityThread.isRich()) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_recommend_tag_32_32);
            }
            SpannableStringBuilder spannableStringBuilder;
            if (drawable == null) {
                spannableStringBuilder =
                        EmojiUtil.parseEmojiByText2(mContext, title, emojiSize);
            } else {
                // Two spaces are added in front so the image span can take the first character and
                // the second stays as a gap; for "Hi" the text becomes "  Hi" and the span covers
                // index 0 to 1.
                spannableStringBuilder =
                        EmojiUtil.parseEmojiByText2(mContext, "  " + title, emojiSize);
                // A drawable with no bounds has zero size, so the badge would not show without
                // these intrinsic bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                HljImageSpan span = new HljImageSpan(drawable);
                spannableStringBuilder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvTitle.setText(spannableStringBuilder);
        }

        // A thread with no post gives null content, which hides the content view.
        String content = searchCommunityThread.getPost() == null ? null :
                searchCommunityThread.getPost()
                        .getMessage();

        if (CommonUtil.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(EmojiUtil.parseEmojiByText2(mContext, content, emojiSize));
        }
        // The post count of the thread is what this row shows as its comment count.
        tvCommentCount.setText(String.valueOf(searchCommunityThread.getPostCount()));

        List<BaseImage> images =
                searchCommunityThread.getPost() == null ? null : searchCommunityThread.getPost()
                        .getPics();
        // A missing picture list counts as zero pictures.
        int photoCount = images != null ? images.size() : 0;
        // The count badge appears only above three pictures, because the grid shows just three;
        // five pictures show "5".
        if (photoCount <= 3) {
            tvPhotosCount.setVisibility(View.GONE);
        } else {
            tvPhotosCount.setVisibility(View.VISIBLE);
            tvPhotosCount.setText(String.valueOf(photoCount));
        }
        // With three or more pictures, images is not null, so the first three can be read here.
        if (photoCount >= 3) {
            tvTitle.setMaxLines(2);
            tvContent.setMaxLines(2);
            imgSingleCover.setVisibility(View.GONE);
            boolean hasCover = false;
            // A slot with an empty path is hidden; the grid container stays visible if at least
            // one slot loaded an image.
            for (int i = 0; i < 3; i++) {
                String cover = images.get(i)
                        .getImagePath();
                if (CommonUtil.isEmpty(cover)) {
                    imgCovers.get(i)
                            .setVisibility(View.GONE);
                } else {
                    imgCovers.get(i)
                            .setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(ImagePath.buildPath(cover)
                                    .formatType(
                                            isLoadBitmap() ? 1 : 2)
                                    .width(coverSize)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation()))
                            .into(imgCovers.get(i));
                    hasCover = true;
                }
            }
            coversLayout.setVisibility(hasCover ? View.VISIBLE : View.GONE);
        } else {
            coversLayout.setVisibility(View.GONE);
            // With no pictures, the text gets more room: two title lines and three content lines.
            if (photoCount == 0) {
                tvTitle.setMaxLines(2);
                tvContent.setMaxLines(3);
                imgSingleCover.setVisibility(View.GONE);
            } else {
                tvTitle.setMaxLines(4);
                // Content gets the lines the title leaves free, up to five in total
                tvTitle.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself so it runs once for this bind.
                                tvTitle.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                // Worked example: a title that takes 3 lines leaves 5 - 3 = 2 for
                                // the content; a 4-line title leaves 1.
                                tvContent.setMaxLines(5 - tvTitle.getLineCount());
                                tvContent.invalidate();
                                // Returning false cancels this draw pass, so the next pass draws
                                // with the new content line limit.
                                return false;
                            }
                        });
                // One or two pictures reach this branch, so images is not null and index 0 exists.
                String cover = images.get(0)
                        .getImagePath();
                if (CommonUtil.isEmpty(cover)) {
                    imgSingleCover.setVisibility(View.GONE);
                } else {
                    imgSingleCover.setVisibility(View.VISIBLE);
                    // The single cover is requested at singleCoverWidth by singleCoverHeight.
                    Glide.with(mContext)
                            .load(ImagePath.buildPath(cover)
                                    .formatType(
                                            isLoadBitmap() ? 1 : 2)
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
     * Builds a new rounded-corner transformation through ImageUtil on each call; every cover load
     * uses it.
     */
    private MultiTransformation<Bitmap> getTransformation() {
        return ImageUtil.getRounderTransformation(mContext, 15);
    }


    public void setShowNewTag(boolean showNewTag) {
        isShowNewTag = showNewTag;
    }

    public void setShowRefinedTag(boolean showRefinedTag) {
        isShowRefinedTag = showRefinedTag;
    }

    public void setShowRecommendTag(boolean showRecommendTag) {
        isShowRecommendTag = showRecommendTag;
    }

    /**
     * Value sent as the cpm source in the tracking extras.
     */
    public String cpmSource() {
        return "search_hot_landing";
    }

    /**
     * Returning false makes each image request use formatType 2.
     */
    public boolean isLoadBitmap() {
        return false;
    }

    /**
     * Tag name this row reports to the view tracker.
     */
    @Override
    public String tagName() {
        return "community_thread_item";
    }
}
