/*
 * Draws a thread card with a title that can carry a leading badge, an emoji-parsed post body, and
 * either a row of three square covers or one 160×120 dp cover. The constructor binds the views and
 * sizes the three covers once from the screen width. setViewData then picks the image layout from
 * the photo count. It also sets line limits so the title and body fit around the chosen images.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;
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

public class MoreCommunityThreadViewHolder extends BaseViewHolder<CommunityThread> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_photos_count)
    TextView tvPhotosCount;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_cover2)
    ImageView imgCover2;
    @BindView(R2.id.img_cover3)
    ImageView imgCover3;
    @BindView(R2.id.img_single_cover)
    ImageView imgSingleCover;
    @BindView(R2.id.covers_layout)
    FrameLayout coversLayout;

    /**
     * This list holds the three cover views in order. Index i shows photo i.
     */
    private List<ImageView> imgCovers;
    private int coverSize;
    private int singleCoverWidth;
    private int singleCoverHeight;
    private int emojiSize;

    public MoreCommunityThreadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cover size is the screen width minus 40 dp, split three ways. For example, a 1080 px
        // screen at 3× density gives (1080 − 120) / 3 = 320 px.
        coverSize = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(),
                40)) / 3;
        singleCoverWidth = CommonUtil.dp2px(itemView.getContext(), 160);
        singleCoverHeight = CommonUtil.dp2px(itemView.getContext(), 120);
        emojiSize = CommonUtil.dp2px(itemView.getContext(), 16);
        // The width and height are written to the layout params in the constructor, before the
        // first layout, so every bind uses the same square size.
        imgCovers = new ArrayList<>(Arrays.asList(imgCover, imgCover2, imgCover3));
        imgCover.getLayoutParams().width = coverSize;
        imgCover.getLayoutParams().height = coverSize;
        imgCover2.getLayoutParams().width = coverSize;
        imgCover2.getLayoutParams().height = coverSize;
        imgCover3.getLayoutParams().width = coverSize;
        imgCover3.getLayoutParams().height = coverSize;
    }

    @Override
    protected void setViewData(Context mContext, CommunityThread data, int position, int type) {
        // With null data the method returns without changing any view, so the card keeps whatever
        // it showed before.
        if (data == null) {
            return;
        }
        String title = data.getTitle();
        if (CommonUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            Drawable drawable = null;
            // The badge is chosen in this order: refined first, then new by creation time, then
            // recommend when pages is non-null. If none applies, there is no badge.
            if (data.isRefined()) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_refined_tag_32_32);
            } else {
                if (HljTimeUtils.isCommunityNew(data.getCreatedAt())) {
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_new_tag_32_32);
                } else if (data.getPages() != null) {
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_recommend_tag_32_32);
                }
            }
            SpannableStringBuilder ssb;
            if (drawable == null) {
                ssb = EmojiUtil.parseEmojiByText2(mContext, title, emojiSize);
            } else {
                // Two spaces are put before the title. The image span replaces the first
                // character, range 0 to 1, and the second space keeps a gap before the text.
                // setBounds gives the drawable the size the span draws at.
                ssb = EmojiUtil.parseEmojiByText2(mContext, "  " + title, emojiSize);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ssb.setSpan(new HljImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(ssb);
        }

        // content stays null when the thread has no post, so the body view is hidden.
        String content = null;
        if (data.getPost() != null) {
            content = data.getPost()
                    .getMessage();
        }
        if (CommonUtil.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(EmojiUtil.parseEmojiByText2(mContext, content, emojiSize));
        }

        List<Photo> photos = data.getShowPhotos();
        // A null photo list counts as zero photos.
        int photoSize = photos != null ? photos.size() : 0;
        // The count badge appears only above three photos. With 5 photos, three covers show and
        // the badge reads "5".
        if (photoSize <= 3) {
            tvPhotosCount.setVisibility(View.GONE);
        } else {
            tvPhotosCount.setVisibility(View.VISIBLE);
            tvPhotosCount.setText(String.valueOf(photoSize));
        }

        if (photoSize >= 3) {
            tvTitle.setMaxLines(2);
            tvContent.setMaxLines(2);

            imgSingleCover.setVisibility(View.GONE);
            boolean hasImg = false;
            // Only the first three photos are used. A photo with an empty path hides its slot. If
            // all three are empty, the whole row is hidden.
            for (int i = 0; i < 3; i++) {
                String imagePath = photos.get(i)
                        .getImagePath();
                if (CommonUtil.isEmpty(imagePath)) {
                    imgCovers.get(i)
                            .setVisibility(View.GONE);
                } else {
                    hasImg = true;
                    imgCovers.get(i)
                            .setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(ImagePath.buildPath(imagePath)
                                    .width(coverSize)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation(mContext)))
                            .into(imgCovers.get(i));
                }
            }
            coversLayout.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        } else {
            coversLayout.setVisibility(View.GONE);
            // With no photos there is no image beside the text, so the body gets three lines.
            if (photoSize == 0) {
                tvTitle.setMaxLines(2);
                tvContent.setMaxLines(3);
                imgSingleCover.setVisibility(View.GONE);
            } else {
                // With one or two photos, only the first one appears, as the single cover.
                tvTitle.setMaxLines(4);
                // The body's line limit depends on how many lines the title takes, which is known
                // only after layout. So the limit is set in a pre-draw listener that removes
                // itself. A 2-line title leaves 3 lines for the body, which keeps the total at
                // five. Returning false cancels the current frame, so the next frame is drawn with
                // the new limit.
                tvTitle.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                tvTitle.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                tvContent.setMaxLines(5 - tvTitle.getLineCount());
                                tvContent.invalidate();
                                return false;
                            }
                        });
                String imagePath = photos.get(0)
                        .getImagePath();
                if (CommonUtil.isEmpty(imagePath)) {
                    imgSingleCover.setVisibility(View.GONE);
                } else {
                    imgSingleCover.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(ImagePath.buildPath(imagePath)
                                    .width(singleCoverWidth)
                                    .height(singleCoverHeight)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation(mContext)))
                            .into(imgSingleCover);
                }
            }
        }
    }


    /**
     * Both cover paths use this one rounded transformation, with the value 15 passed to ImageUtil.
     */
    private MultiTransformation<Bitmap> getTransformation(Context context) {
        return ImageUtil.getRounderTransformation(context, 15);
    }

}
