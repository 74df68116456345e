/*
 * Shows one image of a comment's detail page at the width of the screen less 32dp, with a height
 * that keeps the image's aspect ratio. The height is set on the view before Glide loads the
 * picture, so the row already has its final size, and a tap reports the bound image and its
 * position to an optional listener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class ServiceCommentDetailImageViewHolder extends BaseViewHolder<BaseImage> {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;

    /**
     * coverWidth is fixed per holder from the device width; coverHeight is recomputed for each
     * bound image.
     */
    private int coverWidth;
    private int coverHeight;

    private OnItemClickListener onItemClickListener;

    public ServiceCommentDetailImageViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_comment_detail_image_item___mh, parent, false));
    }

    public ServiceCommentDetailImageViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // Example: a 1080px-wide screen with 32dp equal to 96px gives a coverWidth of 984.
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                32);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                BaseImage image = getItem();
                if (image == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), image);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, BaseImage item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // The height scales with the image's aspect ratio: a 1200x900 image at coverWidth 984
        // gives 984 * 900 / 1200 = 738. Without both sizes positive the cover is square, which
        // also avoids dividing by zero.
        if (item.getWidth() > 0 && item.getHeight() > 0) {
            coverHeight = coverWidth * item.getHeight() / item.getWidth();
        } else {
            coverHeight = coverWidth;
        }

        ivCover.getLayoutParams().height = coverHeight;
        // Requests the image at coverWidth, bounded in height only by the largest texture the
        // device can draw, and fits it inside that box so a tall image is not cropped.
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getImagePath())
                        .width(coverWidth)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image)
                        .override(coverWidth, ImageUtil.getMaximumTextureSize())
                        .centerInside())
                .listener(new OriginalImageScaleListener(ivCover, coverWidth, 0))
                .into(ivCover);
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
