/*
 * Binds one diary into a list row: the author's avatar and name, an optional time, a title with an
 * optional leading tag icon, emoji-parsed content, counts, and a cover area whose layout depends
 * on how many media items the diary has. The constructor fixes pixel sizes from the screen and
 * density once, sizes the three grid covers, and wires taps that open ARouter paths unless a
 * listener takes over. Each bind runs setAuthorView and then setDiaryDetailView. The show flags
 * and mark are read at bind or tap time, so their values then decide what appears. Tracking data
 * reaches the parent class through tagName, trackerView and getChildExtraData.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerDiaryViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonDiaryViewHolder extends TrackerDiaryViewHolder {

    /**
     * When non-null, a row tap goes here instead of opening the diary detail screen.
     */
    private OnItemClickListener onItemClickListener;

    protected String tagName;
    public void setTagName(String tagName){
        this.tagName = tagName;
    }

    /**
     * A null tagName falls back to "diary_item", so tracking always gets a tag.
     */
    @Override
    public String tagName() {
        return tagName == null ? "diary_item":tagName;
    }
    @Override
    public View trackerView() {
        return itemView;
    }

    //大小
    private int coverSize;
    /**
     * Size of the lone cover used when a diary has one or two media items: 160 by 120 dp,
     * converted to pixels.
     */
    private int singleCoverWidth;
    private int singleCoverHeight;
    /**
     * 20 dp in pixels. It is the width requested for the cropped avatar image.
     */
    private int avatarSize;

    /**
     * 16 dp in pixels. It is passed to the emoji parser for both the title and the content.
     */
    private int emojiSize;
    /**
     * The three grid covers in order. Index i shows photo i in the bind loop.
     */
    private List<ImageView> imgCovers;

    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_cover_2)
    ImageView imgCover2;
    @BindView(R2.id.img_cover_3)
    ImageView imgCover3;
    @BindView(R2.id.img_single_cover)
    ImageView imgSingleCover;
    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.tv_photos_count)
    TextView tvPhotosCount;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.covers_layout)
    FrameLayout coversLayout;
    @BindView(R2.id.line_layout)
    View lineLayout;
    @BindView(R2.id.divider_bottom)
    View dividerBottom;
    @BindView(R2.id.divider)
    View divider;

    /**
     * Read only in setDiaryDetailView. Left unset, both are false, which hides the time and the
     * new tag.
     */
    private boolean isShowTime;
    private boolean isShowNewTag;
    //是否显示加精tag
    private boolean isShowRefinedTag;

    /**
     * Target of the mark tap. While it is null, onMarkClick does nothing.
     */
    protected BaseMark mark;
    @BindView(R2.id.ll_mark)
    protected LinearLayout llMark;
    @BindView(R2.id.tv_mark_title)
    protected TextView tvMarkTitle;
    @BindView(R2.id.tv_mark_comment_count)
    protected TextView tvMarkCommentCount;
    @BindView(R2.id.tv_mark_praise_count)
    protected TextView tvMarkPraiseCount;
    @BindView(R2.id.rl_bottom)
    protected RelativeLayout rlBottom;
    @BindView(R2.id.rl_mark_bottom)
    protected RelativeLayout rlMarkBottom;
    @BindView(R2.id.tv_name_click)
    protected TextView tvNameClick;
    @BindView(R2.id.ll_mark_click)
    protected LinearLayout llMarkClick;
    @BindView(R2.id.ll_author)
    protected LinearLayout llAuthor;

    /**
     * Kept from the item view for mark navigation and for building the rounded-corner
     * transformation, which have no bind context.
     */
    private Context mContext;
    /**
     * When non-empty, getChildExtraData reports it under "fromFlag".
     */
    private String bdType;

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row itself.
     */
    public CommonDiaryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_diary_item___cv, parent, false));
    }

    public CommonDiaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        Point displaySize = CommonUtil.getDeviceSize(itemView.getContext());
        avatarSize = CommonUtil.dp2px(itemView.getContext(), 20);
        // Three equal squares across the screen after 40 dp of spacing. On a 1080 px wide screen
        // where 40 dp is 120 px, each cover is (1080 - 120) / 3 = 320 px.
        coverSize = (displaySize.x - CommonUtil.dp2px(itemView.getContext(), 40)) / 3;
        singleCoverWidth = CommonUtil.dp2px(itemView.getContext(), 160);
        singleCoverHeight = CommonUtil.dp2px(itemView.getContext(), 120);
        emojiSize = CommonUtil.dp2px(itemView.getContext(), 16);

        // The order must match the layout's first, second and third cover, since the bind loop
        // indexes this list by photo position.
        imgCovers = new ArrayList<>(Arrays.asList(imgCover, imgCover2, imgCover3));
        // Sizes are set once here, so each bind only loads images and never resizes views.
        imgCover.getLayoutParams().width = coverSize;
        imgCover.getLayoutParams().height = coverSize;
        imgCover2.getLayoutParams().width = coverSize;
        imgCover2.getLayoutParams().height = coverSize;
        imgCover3.getLayoutParams().width = coverSize;
        imgCover3.getLayoutParams().height = coverSize;

        // The row starts with the regular bottom bar and with the mark bar hidden. hideBottom can
        // later remove the regular bar.
        rlBottom.setVisibility(View.VISIBLE);
        rlMarkBottom.setVisibility(View.GONE);

        // Opens the author's home page by user id. Nothing happens while no diary is bound or the
        // diary has no user.
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                DiaryDetail diary = getItem();
                if (diary != null && diary.getUser() != null) {
                    ARouter.getInstance()
                            .build("/app/user_home_activity")
                            .withLong("id", diary.getUser()
                                    .getId())
                            .navigation(v.getContext());
                }
            }
        });

        // The listener, when set, gets the view, the diary and the adapter position. Otherwise the
        // diary detail screen opens by id. Taps before any bind are ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                DiaryDetail diary = getItem();
                if (diary == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onDiaryClick(v, diary, getAdapterPosition());
                } else {
                    ARouter.getInstance()
                            .build("/diary_lib/diary_detail_activity_kt")
                            .withLong("id", diary.getId())
                            .navigation(v.getContext());
                }
            }
        });
        // The mark tap is delegated to onMarkClick, so subclasses can change where it goes.
        llMarkClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onMarkClick(v);
            }
        });
        // INVISIBLE keeps the view's space in the layout, but it receives no taps until something
        // makes it visible.
        llMarkClick.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses mContext rather than the tapped view's context, which comes from the same item view.
     */
    protected void onMarkClick(View view) {
        if (mark == null){
            return;
        }
        ARouter.getInstance()
                .build("/app/community_mark_detail_activity")
                .withLong("id", mark.getId())
                .navigation(mContext);
    }

    /**
     * A marginTop of zero or less keeps the current top margin. The cast requires lineLayout's
     * parent to use margin layout params.
     */
    public void setShowBottomLine(boolean isShow, int marginTop) {
        if (marginTop > 0) {
            ((ViewGroup.MarginLayoutParams) lineLayout.getLayoutParams()).topMargin = marginTop;
        }
        lineLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setViewData(Context context, DiaryDetail item, int position, int viewType) {
        // A null item leaves the views as they were last bound, so a recycled row keeps its old
        // content.
        if (item == null) {
            return;
        }
        setAuthorView(context, item);

        setDiaryDetailView(context, item);
    }

    @Override
    public Map<String, Object> getChildExtraData(DiaryDetail element) {
        // An empty or null bdType adds no extra tracking data. Otherwise the map has a single
        // "fromFlag" entry.
        if (TextUtils.isEmpty(bdType)) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("fromFlag", bdType);
        return map;
    }

    private void setAuthorView(Context context, DiaryDetail item) {
        DiaryGuideAuthor user = item.getUser();
        // Hiding the avatar collapses the whole author block, name included.
        if (item.isHideAvatar()){
            llAuthor.setVisibility(View.GONE);
        }else {
            llAuthor.setVisibility(View.VISIBLE);
            // The avatar is requested cropped at avatarSize width. The same default icon covers
            // both loading and failure, and no transition animation runs.
            Glide.with(context)
                    .load(ImagePath.buildPath(user.getAvatar())
                            .width(avatarSize)
                            .cropPath())
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.icon_avatar_primary)
                            .error(R.mipmap.icon_avatar_primary))
                    .into(imgAvatar);
            tvName.setText(user.getName());
        }
    }

    private void setDiaryDetailView(Context context, DiaryDetail item) {
        // The time is shown only when enabled and at least one timestamp exists. The later of last
        // post time and update time wins, and a tie goes to update time. For example, if the last
        // post time is later than the update time, the last post time is shown.
        if (isShowTime && (item.getUpdatedAt() != null || item.getLastPostTime() != null)) {
            tvTime.setVisibility(View.VISIBLE);
            if (item.getLastPostTime() != null && item.getUpdatedAt() != null) {
                if (item.getLastPostTime()
                        .getMillis() <= item.getUpdatedAt()
                        .getMillis()) {
                    tvTime.setText(HljTimeUtils.getShowTime(context, item.getUpdatedAt()));
                } else {
                    tvTime.setText(HljTimeUtils.getShowTime(context, item.getLastPostTime()));
                }
            } else if (item.getLastPostTime() != null) {
                tvTime.setText(HljTimeUtils.getShowTime(context, item.getLastPostTime()));
            } else {
                tvTime.setText(HljTimeUtils.getShowTime(context, item.getUpdatedAt()));
            }
        } else {
            tvTime.setVisibility(View.GONE);
        }

        if (CommonUtil.isEmpty(item.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            Drawable tag = null;
            // The refined tag takes priority over the new tag, so a diary that is both refined and
            // new shows only the refined icon.
            if (isShowRefinedTag && item.isRefined()) {
                tag = ContextCompat.getDrawable(context, R.mipmap.icon_refined_tag_32_32);
            } else if (isShowNewTag && HljTimeUtils.isCommunityNew(item.getCreatedAt())) {
                tag = ContextCompat.getDrawable(context, R.mipmap.icon_new_tag_32_32);
            }
            // With a tag, two spaces are prepended. The image span replaces the first one, and the
            // second one separates the icon from the text.
            SpannableStringBuilder title = tag == null ? EmojiUtil.parseEmojiByText2(context, item
                    .getTitle(), emojiSize) : EmojiUtil.parseEmojiByText2(context, "  " + item
                    .getTitle(), emojiSize);
            if (tag != null) {
                // The span draws the drawable at its bounds, so the bounds must be set to the
                // intrinsic size or the icon would have no size.
                tag.setBounds(0, 0, tag.getIntrinsicWidth(), tag.getIntrinsicHeight());
                HljImageSpan span = new HljImageSpan(tag);
                title.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(title);
        }

        if (CommonUtil.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(EmojiUtil.parseEmojiByText2(context, item.getContent(), emojiSize));
        }

        // The same post count fills both the regular and the mark bottom bars, so whichever bar is
        // visible is current.
        tvCommentCount.setText(String.valueOf(item.getPostCount()));

        tvMarkCommentCount.setText(String.valueOf(item.getPostCount()));
        tvMarkPraiseCount.setText(String.valueOf(item.getUpCount()));

        // A null media list counts as zero items.
        int mediaSize = 0;
        List<Photo> photos = item.getMediaItems();
        if (photos != null) {
            mediaSize = photos.size();
        }
        // The badge appears only when there are more items than the three grid covers. For
        // example, five photos show "5".
        if (mediaSize <= 3) {
            tvPhotosCount.setVisibility(View.GONE);
        } else {
            tvPhotosCount.setVisibility(View.VISIBLE);
            tvPhotosCount.setText(String.valueOf(mediaSize));
        }

        // For three or more items, the first three fill the grid. A cover whose path is empty is
        // hidden. If all three are empty, isSet stays false and the whole grid is hidden.
        if (mediaSize >= 3) {
            tvTitle.setMaxLines(2);
            tvContent.setMaxLines(2);
            imgSingleCover.setVisibility(View.GONE);
            boolean isSet = false;
            for (int i = 0; i < 3; i++) {
                String path = photos.get(i)
                        .getImagePath();
                if (CommonUtil.isEmpty(path)) {
                    imgCovers.get(i)
                            .setVisibility(View.GONE);
                } else {
                    imgCovers.get(i)
                            .setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(ImagePath.buildPath(path)
                                    .width(coverSize)
                                    .cropPath())
                            .apply(new RequestOptions().override(coverSize, coverSize)
                                    .placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation()))
                            .into(imgCovers.get(i));
                    isSet = true;
                }
            }
            coversLayout.setVisibility(isSet ? View.VISIBLE : View.GONE);
        } else {
            // For fewer than three items, the grid is hidden. The layout then depends on whether
            // there are no items or one or two.
            coversLayout.setVisibility(View.GONE);
            // With no media, the text gets two title lines and three content lines.
            if (mediaSize == 0) {
                tvTitle.setMaxLines(2);
                tvContent.setMaxLines(3);
                imgSingleCover.setVisibility(View.GONE);
            } else {
                //标题和内容共占5行
                tvTitle.setMaxLines(4);
                // The content's line limit depends on how many lines the title actually takes,
                // which is known only after layout. That is why the limit is set just before
                // drawing.
                tvTitle.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first makes it run once for this bind.
                                // Returning false skips that frame, so the row is drawn again with
                                // the content limit applied. Example: a three-line title leaves
                                // two content lines.
                                tvTitle.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                tvContent.setMaxLines(5 - tvTitle.getLineCount());
                                tvContent.invalidate();
                                return false;
                            }
                        });
                String path = photos.get(0)
                        .getImagePath();
                if (CommonUtil.isEmpty(path)) {
                    imgSingleCover.setVisibility(View.GONE);
                } else {
                    imgSingleCover.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(ImagePath.buildPath(path)
                                    .width(singleCoverWidth)
                                    .height(singleCoverHeight)
                                    .cropPath())
                            .apply(new RequestOptions().override(singleCoverWidth, singleCoverHeight)
                                    .placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation()))
                            .into(imgSingleCover);
                }
            }
        }
    }

    private MultiTransformation<Bitmap> getTransformation() {
        // Every cover, grid or single, uses the same rounded-corner transformation from ImageUtil
        // with a value of 10.
        return ImageUtil.getRounderTransformation(mContext, 10);
    }

    /**
     * Collapses the regular bottom bar. The constructor sets it visible, and nothing in this class
     * shows it again.
     */
    public void hideBottom() {
        rlBottom.setVisibility(View.GONE);
    }

    /**
     * Receives row taps in place of the default navigation to the diary detail screen.
     */
    public interface OnItemClickListener {
        void onDiaryClick(View v, DiaryDetail item, int position);

    }
}
