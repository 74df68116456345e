/*
 * Binds a DiaryDetail into a card with a tagged title, the author's avatar and name, and either a
 * cover photo layout or a text-only layout, and opens the diary detail screen on tap. The View
 * constructor binds the views, converts three dp sizes to pixels and installs the click handler
 * once. On each bind setViewData builds the title span, reads the author and media list, and picks
 * the layout by whether the media list has any item. Each branch shows one content block, hides
 * the other, and fills the title, avatar and name views that belong to the block it shows.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerDiaryViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class DiaryContentCardViewHolder extends TrackerDiaryViewHolder {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.tv_title_no_pic)
    TextView tvTitleNoPic;
    @BindView(R2.id.img_avatar_no_pic)
    RoundedImageView imgAvatarNoPic;
    @BindView(R2.id.tv_name_no_pic)
    TextView tvNameNoPic;
    @BindView(R2.id.rl_content_no_pic)
    RelativeLayout rlContentNoPic;
    @BindView(R2.id.ll_go)
    RelativeLayout llGo;

    private Context mContext;
    /**
     * Cover edge in pixels from 100dp, used for the first media item on both axes.
     */
    private int coverSize;
    /**
     * Avatar edge in pixels from 20dp, so the avatar request matches the small round view in
     * either layout.
     */
    private int avatarSize;
    /**
     * Emoji size in pixels from 16dp used when parsing the title.
     */
    private int faceSize;

    @Override
    public View trackerView() {
        return itemView;
    }

    public DiaryContentCardViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the item view itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_content_card___cv, parent, false));
    }

    public DiaryContentCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        faceSize = CommonUtil.dp2px(mContext, 16);
        avatarSize = CommonUtil.dp2px(mContext, 20);
        coverSize = CommonUtil.dp2px(mContext, 100);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking fires on every tap, before the null check, so a tap with no item is
                // still recorded.
                HljViewTracker.fireViewClickEvent(v);
                DiaryDetail detail = getItem();
                if (detail == null) {
                    return;
                }
                // Navigates with the holder's stored context and the diary id under the key id.
                ARouter.getInstance()
                        .build("/diary_lib/diary_detail_activity_kt")
                        .withLong("id", detail.getId())
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, DiaryDetail diaryDetail, int position, int itemWidth) {
        if (diaryDetail == null) {
            return;
        }
        // A leading space gives the tag image a one-character slot: " " + "Day 1" becomes " Day 1"
        // and the span over 0 to 1 replaces the space.
        SpannableStringBuilder span = EmojiUtil.parseEmojiByText2(context,
                " " + diaryDetail.getTitle(),
                faceSize);
        // The tag layout is inflated per bind, without a parent, only to be drawn into the span
        // image.
        View v = View.inflate(context, R.layout.title_content_tag___cv, null);
        TextView tvTag = v.findViewById(R.id.tv_title);
        tvTag.setText("新娘日记");
        if (span != null) {
            span.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(context,
                    v)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Author and media list are read once and shared by both branches below.
        DiaryGuideAuthor userModel = diaryDetail.getUser();
        List<Photo> mediaItems = diaryDetail.getMediaItems();
        // With at least one media item the photo layout is used and the first item becomes the
        // cover; otherwise the text-only layout is shown.
        if (CommonUtil.getCollectionSize(mediaItems) > 0) {
            rlContent.setVisibility(View.VISIBLE);
            rlContentNoPic.setVisibility(View.GONE);
            tvTitle.setText(span);
            // Avatar and name are filled only when the author is present; with no author those
            // views are not written on this bind.
            if (userModel != null) {
                Glide.with(context)
                        .load(ImagePath.buildPath(userModel.getAvatar())
                                .width(avatarSize)
                                .height(avatarSize)
                                .path())
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                        .into(imgAvatar);
                tvName.setText(userModel.getName());
            }
            Glide.with(context)
                    .load(ImagePath.buildPath(mediaItems.get(0).getImagePath())
                            .width(coverSize)
                            .height(coverSize)
                            .path())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                    .into(imgCover);
        } else {
            // Text-only branch: the same title span and author data go into the no-pic views, and
            // no cover is requested.
            rlContent.setVisibility(View.GONE);
            rlContentNoPic.setVisibility(View.VISIBLE);
            tvTitleNoPic.setText(span);
            if (userModel != null) {
                Glide.with(context)
                        .load(ImagePath.buildPath(userModel.getAvatar())
                                .width(avatarSize)
                                .height(avatarSize)
                                .path())
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                        .into(imgAvatarNoPic);
                tvNameNoPic.setText(userModel.getName());
            }
        }

    }

}
