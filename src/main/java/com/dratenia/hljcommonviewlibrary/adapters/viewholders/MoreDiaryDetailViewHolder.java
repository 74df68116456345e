/*
 * Fills one list row for a diary entry: the title with an optional refined or new tag icon, the
 * emoji-parsed content, and either a row of three square covers, a single cover or no image,
 * chosen by the photo count. The constructor sizes the three square covers once from the device
 * size. setViewData then picks the layout each time the row is bound, so each branch sets
 * visibility and line limits again for reused views. With one or two photos, the content's line
 * limit is worked out only after the title has been measured.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreDiaryDetailViewHolder extends BaseViewHolder<DiaryDetail> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.covers_layout)
    FrameLayout coversLayout;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_cover_2)
    ImageView imgCover2;
    @BindView(R2.id.img_cover_3)
    ImageView imgCover3;
    @BindView(R2.id.tv_photos_count)
    TextView tvPhotosCount;
    @BindView(R2.id.img_single_cover)
    ImageView imgSingleCover;

    /**
     * Side of each square cover in pixels: a third of the device size's x less 40dp. With an x of
     * 1080 and 40dp at 120px, it is (1080 - 120) / 3 = 320.
     */
    private int coverSize;
    private int singleCoverWidth;
    private int singleCoverHeight;
    /**
     * Emoji size in pixels, passed to every emoji parse for both title and content.
     */
    private int emojiSize;

    /**
     * The three square covers in display order, so the cover loop can use the photo index as the
     * view index.
     */
    private List<ImageView> imgCovers;

    public MoreDiaryDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverSize = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(),
                40)) / 3;
        singleCoverWidth = CommonUtil.dp2px(itemView.getContext(), 160);
        singleCoverHeight = CommonUtil.dp2px(itemView.getContext(), 120);
        emojiSize = CommonUtil.dp2px(itemView.getContext(), 16);
        imgCovers = new ArrayList<>(Arrays.asList(imgCover, imgCover2, imgCover3));
        // Set once here because coverSize does not change between binds; the Glide override below
        // uses the same size.
        imgCover.getLayoutParams().width = coverSize;
        imgCover.getLayoutParams().height = coverSize;
        imgCover2.getLayoutParams().width = coverSize;
        imgCover2.getLayoutParams().height = coverSize;
        imgCover3.getLayoutParams().width = coverSize;
        imgCover3.getLayoutParams().height = coverSize;

    }

    @Override
    protected void setViewData(final Context context, DiaryDetail item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // Refined is checked first, so an item that is both refined and new gets only the refined
        // icon.
        Drawable drawable = null;
        if (item.isRefined()) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_refined_tag_32_32);
        } else if (HljTimeUtils.isCommunityNew(item.getCreatedAt())) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_new_tag_32_32);
        }
        // With an icon, two spaces go before the title. The first is covered by the image span
        // below and the second leaves a gap before the text.
        SpannableStringBuilder ssb = drawable == null ? EmojiUtil.parseEmojiByText2(
                context,
                item.getTitle(),
                emojiSize) : EmojiUtil.parseEmojiByText2(context, "  " + item.getTitle(), emojiSize);
        if (drawable != null) {
            // Bounds are set before the span is made so the icon is drawn at its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ssb.setSpan(new HljImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(ssb);

        if (CommonUtil.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(EmojiUtil.parseEmojiByText2(context, item.getContent(), emojiSize));
        }

        // A null media list counts as zero photos.
        int photoCount = 0;
        List<Photo> diaryPhotos = item.getMediaItems();
        if (diaryPhotos != null) {
            photoCount = diaryPhotos.size();
        }

        // The count badge appears only when there are more photos than the three covers can show.
        // For example, 5 photos shows "5", while exactly 3 hides it.
        if (photoCount <= 3) {
            tvPhotosCount.setVisibility(View.GONE);
        } else {
            tvPhotosCount.setVisibility(View.VISIBLE);
            tvPhotosCount.setText(String.valueOf(photoCount));
        }

        // Three or more photos use the three-cover row. Only the first three photos are read, so
        // the loop can index without a bounds check.
        if (photoCount >= 3) {
            tvTitle.setMaxLines(2);
            tvContent.setMaxLines(2);
            imgSingleCover.setVisibility(View.GONE);

            // Tracks whether any of the three covers has a path, so the whole row is hidden when
            // all three are empty.
            boolean isShowCover = false;
            for (int i = 0; i < 3; i++) {
                String path = diaryPhotos.get(i)
                        .getImagePath();
                // A photo with an empty path hides its own cover but leaves the others in place.
                if (CommonUtil.isEmpty(path)) {
                    imgCovers.get(i)
                            .setVisibility(View.GONE);
                } else {
                    isShowCover = true;
                    imgCovers.get(i)
                            .setVisibility(View.VISIBLE);
                    // The requested path and the Glide override both use coverSize, so the decoded
                    // bitmap matches the square view.
                    Glide.with(context)
                            .load(ImagePath.buildPath(path)
                                    .width(coverSize)
                                    .cropPath())
                            .apply(new RequestOptions().override(coverSize, coverSize)
                                    .placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation(context)))
                            .into(imgCovers.get(i));

                }
            }
            coversLayout.setVisibility(isShowCover ? View.VISIBLE : View.GONE);
        } else {
            coversLayout.setVisibility(View.GONE);

            // With no photos the text gets the room: two title lines and three content lines.
            if (photoCount == 0) {
                tvTitle.setMaxLines(2);
                tvContent.setMaxLines(3);
                imgSingleCover.setVisibility(View.GONE);
            } else {
                // With one or two photos only the first is shown, as a single cover, and title and
                // content share five lines in total.
                tvTitle.setMaxLines(4);
                // The title's real line count is only known after layout, so the content limit is
                // set in a one-shot pre-draw listener that removes itself.
                tvTitle.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                tvTitle.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                // A title laid out on 2 lines leaves 3 for the content; a 4-line
                                // title leaves 1.
                                tvContent.setMaxLines(5 - tvTitle.getLineCount());
                                tvContent.invalidate();
                                // Returning false cancels this draw pass, so the row is laid out
                                // and drawn again with the new content limit.
                                return false;
                            }
                        });

                String path = diaryPhotos.get(0)
                        .getImagePath();

                // An empty first path hides the single cover, leaving only the text.
                if (CommonUtil.isEmpty(path)) {
                    imgSingleCover.setVisibility(View.GONE);
                } else {
                    imgSingleCover.setVisibility(View.VISIBLE);
                    // Path size and Glide override both use the 160x120dp single-cover size.
                    Glide.with(context)
                            .load(ImagePath.buildPath(path)
                                    .width(singleCoverWidth)
                                    .height(singleCoverHeight)
                                    .cropPath())
                            .apply(new RequestOptions().override(singleCoverWidth, singleCoverHeight)
                                    .placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation(context)))
                            .into(imgSingleCover);

                }
            }

        }
    }

    /**
     * Rounded-corner transform shared by the square covers and the single cover. It is built
     * afresh with the value 15 on each call.
     */
    private MultiTransformation<Bitmap> getTransformation(Context context) {
        return ImageUtil.getRounderTransformation(
                context,
                15);
    }

}
