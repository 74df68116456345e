/*
 * Fills a community thread card with the author's avatar and name, a relative post time, a title
 * that may start with a tag icon, and the post text with emoji. It also shows comment and praise
 * counts, and photos as three square covers, one large cover or none. The constructor binds the
 * views and works out pixel sizes once, fixing the three cover views as squares. setViewData
 * stores the context and cover list, then hands the author to setAuthorView and the thread to
 * setThreadView. All images load through Glide from sized crop paths, with covers using the
 * rounded transformation from getTransformation. trackerView and tagName answer the tracking base
 * class.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityAuthor;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCommunityThreadViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class CommunityThreadMarkViewHolder extends TrackerCommunityThreadViewHolder {
    /**
     * The whole card is the view reported for tracking.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Returns the same tag for every thread bound here.
     */
    @Override
    public String tagName() {
        return "community_list";
    }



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
    @BindView(R2.id.tv_mark_comment_count)
    TextView tvMarkCommentCount;
    @BindView(R2.id.tv_mark_praise_count)
    TextView tvMarkPraiseCount;

    @BindView(R2.id.line_layout)
    View lineLayout;
    @BindView(R2.id.tv_mark_title)
    TextView tvMarkTitle;
    @BindView(R2.id.ll_mark)
    LinearLayout llMark;
    @BindView(R2.id.tv_mark_name_no_click)
    TextView tvNameClick;
    @BindView(R2.id.ll_mark_click)
    LinearLayout llMarkClick;

    /**
     * Context of the latest bind; getTransformation reads it, so covers can only load after
     * setViewData has stored it.
     */
    private Context mContext;
    private int avatarSize;
    private int singleCoverWidth;
    private int singleCoverHeight;
    /**
     * Cover views in slot order, with index i showing the thread's photo i when three or more
     * photos exist.
     */
    private List<ImageView> imgCovers;
    /**
     * Side in pixels of each square cover; for example, a 1080px-wide screen at density 3 gives
     * (1080 - 120) / 3 = 320.
     */
    private int coverSize;
    private int emojiSize;

    protected CommunityThreadMarkViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the @BindView fields through
        // CommunityThreadMarkViewHolder_ViewBinding, and it must come before the cover views'
        // layout params are touched below.
        ButterKnife.bind(this, itemView);
        avatarSize = CommonUtil.dp2px(itemView.getContext(), 20);
        // Three square covers share the screen width minus 40dp of margins and gaps.
        coverSize = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(),
                40)) / 3;
        singleCoverWidth = CommonUtil.dp2px(itemView.getContext(), 160);
        singleCoverHeight = CommonUtil.dp2px(itemView.getContext(), 120);
        emojiSize = CommonUtil.dp2px(itemView.getContext(), 16);
        // Sizes are set once here, since coverSize depends only on the device and not on the
        // thread.
        imgCover.getLayoutParams().width = coverSize;
        imgCover.getLayoutParams().height = coverSize;
        imgCover2.getLayoutParams().width = coverSize;
        imgCover2.getLayoutParams().height = coverSize;
        imgCover3.getLayoutParams().width = coverSize;
        imgCover3.getLayoutParams().height = coverSize;
    }

    @Override
    protected void setViewData(Context mContext, CommunityThread thread, int position, int type) {
        this.mContext = mContext;
        // Rebuilt before the null check so the list exists on every bind.
        imgCovers = Arrays.asList(imgCover, imgCover2, imgCover3);
        // A null thread returns early, leaving every view as the previous bind left it.
        if (thread == null) {
            return;
        }
        setAuthorView(mContext, thread.getAuthor());
        setThreadView(mContext, thread);
    }

    private void setAuthorView(Context mContext, CommunityAuthor author) {
        // With a null author, the avatar and name keep what the previous bind showed.
        if (author == null) {
            return;
        }
        // The avatar is fetched at 20dp width. The default avatar stands in while loading and on
        // failure, and dontAnimate skips Glide's fade-in.
        Glide.with(mContext)
                .load(ImagePath.buildPath(author.getAvatar())
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(imgAvatar);
        tvName.setText(author.getName());
    }

    private void setThreadView(Context mContext, CommunityThread thread) {
        if (thread == null) {
            return;
        }
        // Hidden on every bind of this card.
        lineLayout.setVisibility(View.GONE);

        DateTime showTime = thread.getShowTime();
        // Without a show time, the time label is hidden rather than left blank.
        if (showTime == null) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(HljTimeUtils.getShowTime(mContext, showTime));
        }

        String title = thread.getTitle();
        if (CommonUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            // At most one tag icon is shown. Refined wins, then a thread that
            // HljTimeUtils.isCommunityNew accepts by its creation time, then any thread with
            // non-null pages.
            Drawable tagDrawable = null;
            if (thread.isRefined()) {
                tagDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_refined_tag_32_32);
            } else if (HljTimeUtils.isCommunityNew(thread.getCreatedAt())) {
                tagDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_new_tag_32_32);
            } else if (thread.getPages() != null) {
                tagDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_recommend_tag_32_32);
            }
            SpannableStringBuilder ssb;
            if (tagDrawable == null) {
                ssb = EmojiUtil.parseEmojiByText2(mContext, title, emojiSize);
            } else {
                // Two spaces are prefixed so the image span can cover the first character while
                // the second separates icon from title; emoji are parsed on the padded text.
                ssb = EmojiUtil.parseEmojiByText2(mContext, "  " + title, emojiSize);
                int iconWidth = tagDrawable.getIntrinsicWidth();
                int iconHeight = tagDrawable.getIntrinsicHeight();
                // Bounds are set to the drawable's intrinsic size so the span has a size to draw
                // at.
                tagDrawable.setBounds(0, 0, iconWidth, iconHeight);
                HljImageSpan imageSpan = new HljImageSpan(tagDrawable);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of index 0 outside the
                // icon span.
                ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(ssb);
        }

        // A thread without a post counts as having no content and hides the text.
        String content = thread.getPost() == null ? null : thread.getPost()
                .getMessage();
        if (CommonUtil.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(EmojiUtil.parseEmojiByText2(mContext, content, emojiSize));
        }

        //comment count
        tvMarkCommentCount.setText(String.valueOf(thread.getPostCount()));
        //praised count
        tvMarkPraiseCount.setText(String.valueOf(thread.getPraisedSum()));

        // Photo count picks the layout. For example, 5 photos show the badge "5" and three covers,
        // 3 photos show three covers and no badge, 1 or 2 show only the first as a single cover,
        // and 0 show none.
        List<Photo> photos = thread.getShowPhotos();
        int showCount = photos == null ? 0 : photos.size();
        if (showCount <= 3) {
            tvPhotosCount.setVisibility(View.GONE);
        } else {
            tvPhotosCount.setVisibility(View.VISIBLE);
            tvPhotosCount.setText(String.valueOf(showCount));
        }

        // Three covers leave room for two lines each of title and text.
        if (showCount >= 3) {
            tvTitle.setMaxLines(2);
            tvContent.setMaxLines(2);
            imgSingleCover.setVisibility(View.GONE);
            boolean showCovers = false;
            // Only the first three photos are read. An empty path hides its slot, and if all three
            // are empty the whole covers layout is hidden.
            for (int i = 0; i < 3; i++) {
                String path = photos.get(i)
                        .getImagePath();
                if (CommonUtil.isEmpty(path)) {
                    imgCovers.get(i)
                            .setVisibility(View.GONE);
                } else {
                    imgCovers.get(i)
                            .setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(ImagePath.buildPath(path)
                                    .width(coverSize)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation()))
                            .into(imgCovers.get(i));
                    showCovers = true;
                }
            }
            coversLayout.setVisibility(showCovers ? View.VISIBLE : View.GONE);
        } else {
            coversLayout.setVisibility(View.GONE);
            // With no photos, the title gets up to 2 lines and the text up to 3.
            if (showCount == 0) {
                tvTitle.setMaxLines(2);
                tvContent.setMaxLines(3);
                imgSingleCover.setVisibility(View.GONE);
            } else {
                // Title and text share five lines beside the single cover. The text limit needs
                // the title's real line count, so it is set in a pre-draw callback after layout.
                tvTitle.setMaxLines(4);
                tvTitle.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself so it runs once per bind. Returning
                                // false cancels the current draw so the next frame uses the new
                                // limit; for example, a title wrapping to 2 lines leaves 3 for the
                                // text.
                                tvTitle.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                tvContent.setMaxLines(5 - tvTitle.getLineCount());
                                tvContent.invalidate();
                                return false;
                            }
                        });
                // Only the first photo is used in this case, even when two exist.
                String imagePath = photos.get(0)
                        .getImagePath();
                if (CommonUtil.isEmpty(imagePath)) {
                    imgSingleCover.setVisibility(View.GONE);
                } else {
                    imgSingleCover.setVisibility(View.VISIBLE);
                    // The single cover is requested at 160 by 120dp.
                    Glide.with(mContext)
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
     * Rounded-corner transformation with radius argument 10, built from mContext on each call.
     */
    private MultiTransformation<Bitmap> getTransformation() {
        return ImageUtil.getRounderTransformation(mContext, 10);
    }
}
