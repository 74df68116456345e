/*
 * Binds one Work into a list row: the merchant's avatar, name and comment count, the title and
 * watch count, and either a three-image strip or a single cover. setViewData stores the context
 * and then runs setAuthorView and setDiaryDetailView in that order. Every image is loaded with
 * Glide from an ImagePath crop URL sized by the holder's pixel fields. The rounded corners come
 * from getTransformation, which reads the context saved at the start of the bind. Each bind resets
 * visibility and content in both branches, so a recycled row shows nothing from the item it held
 * before.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.WorkMediaItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerWorkViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class CommonAdvWorkViewHolder extends TrackerWorkViewHolder {

    /**
     * Upper bound of the cover loop; the branch that runs it requires at least 3 media items, so
     * get(i) for i = 0..2 stays in range.
     */
    private static final int maxCoverCount = 3;

    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_cover2)
    ImageView imgCover2;
    @BindView(R2.id.img_cover3)
    ImageView imgCover3;

    @BindView(R2.id.tv_photos_count)
    TextView tvPhotosCount;

    @BindView(R2.id.covers_layout)
    RelativeLayout coversLayout;

    @BindView(R2.id.img_single_cover)
    ImageView imgSingleCover;

    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;

    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;

    @BindView(R2.id.line_layout)
    View lineLayout;

    /**
     * Pixel sizes below go into ImagePath width/height, so the server crop matches the target
     * view.
     */
    private int coverSize;
    /**
     * Gates the three-cover layout; when false, the single-cover path is used even for many media
     * items.
     */
    private boolean isShowMore;
    private int singleCoverWidth;
    private int singleCoverHeight;
    private int moreCoverWidth;
    private int moreCoverHeight;
    private int avatarSize;
    private Context mContext;
    /**
     * Indexed 0..2 in step with the first three media items.
     */
    private List<ImageView> imgCovers;
    /**
     * Value returned by cpmSource() for tracking.
     */
    private String cpmSource;

    @Override
    public View trackerView() {
        // The whole row is the view reported for tracking.
        return itemView;
    }

    @Override
    public String cpmSource() {
        return cpmSource;
    }

    @Override
    protected void setViewData(Context context, Work work, int position, int viewType) {
        // A null work leaves every view as the previous bind left it.
        if (work == null) {
            return;
        }
        // Saved before the helpers run because getTransformation reads mContext, not the context
        // argument.
        mContext = context;

        setAuthorView(context, work);
        setDiaryDetailView(context, work);
    }

    // ====================================== 内部方法

    private void setAuthorView(Context context,
                               Work work) {

        Merchant merchant = work.getMerchant();
        // Stays 0 when there is no merchant, so the counter shows "0" instead of keeping a
        // recycled row's value.
        int commentCount = 0;

        // When the merchant is null, the avatar is reset to the placeholder and the name is
        // cleared.
        if (merchant != null) {
            // The avatar is cropped to avatarSize. Animation is off and the same placeholder is
            // used while loading and on error.
            Glide.with(context)
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .width(avatarSize)
                            .cropPath())
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.icon_avatar_primary)
                            .error(R.mipmap.icon_avatar_primary))
                    .into(imgAvatar);

            tvName.setText(merchant.getName());
            commentCount = merchant.getCommentCount();
        } else {
            // Clearing first cancels any pending load from an earlier bind, so it cannot overwrite
            // the placeholder set on the next line.
            Glide.with(context)
                    .clear(imgAvatar);
            imgAvatar.setImageResource(R.mipmap.icon_avatar_primary);
            tvName.setText(null);
        }
        tvCommentCount.setText(String.valueOf(commentCount));
    }

    private void setDiaryDetailView(Context context, Work work) {

        tvTitle.setText(work.getTitle());
        tvWatchCount.setText(String.valueOf(work.getWatchCount()));
        // Made visible on every bind because the empty-cover case below hides it and the row may
        // be recycled.
        tvPhotosCount.setVisibility(View.VISIBLE);

        List<WorkMediaItem> mediaItems = work.getMediaItems();

        int mediaCount = mediaItems == null ? 0 : mediaItems.size();
        // Example: 5 items with isShowMore true shows covers 0..2; 2 items, or any count with
        // isShowMore false, falls to the single-cover branch.
        if (mediaCount >= 3 && isShowMore) {
            for (int i = 0; i < maxCoverCount; i++) {
                String itemCover = mediaItems.get(i)
                        .getItemCover();
                imgCovers.get(i)
                        .setVisibility(View.VISIBLE);
                // The first cover gets its own width×height crop; the other two are cropped by
                // coverSize width only.
                if (i == 0) {
                    Glide.with(context)
                            .load(ImagePath.buildPath(itemCover)
                                    .width(moreCoverWidth)
                                    .height(moreCoverHeight)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation()))
                            .into(imgCovers.get(i));
                } else {
                    Glide.with(context)
                            .load(ImagePath.buildPath(itemCover)
                                    .width(coverSize)
                                    .cropPath())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                    .error(R.mipmap.icon_empty_image)
                                    .transform(getTransformation()))
                            .into(imgCovers.get(i));
                }
            }
            coversLayout.setVisibility(View.VISIBLE);
        } else {
            // The strip is hidden so only the single cover, or nothing, remains.
            coversLayout.setVisibility(View.GONE);
            String coverPath = work.getCoverPath();
            // With no cover path, both the single image and the photo counter are hidden.
            if (CommonUtil.isEmpty(coverPath)) {
                imgSingleCover.setVisibility(View.GONE);
                tvPhotosCount.setVisibility(View.GONE);
            } else {
                imgSingleCover.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(ImagePath.buildPath(coverPath)
                                .width(singleCoverWidth)
                                .height(singleCoverHeight)
                                .cropPath())
                        .apply(new RequestOptions().transform(getTransformation()))
                        .into(imgSingleCover);
            }
        }
    }

    /**
     * Rounded-corner transform with radius 10, using the context of the last bind.
     */
    private MultiTransformation<Bitmap> getTransformation() {
        return ImageUtil.getRounderTransformation(mContext, 10);
    }

    protected CommonAdvWorkViewHolder() {
        super(null);
    }
}
