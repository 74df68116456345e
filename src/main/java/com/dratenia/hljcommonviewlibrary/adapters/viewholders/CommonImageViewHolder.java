/*
 * Shows one image at full screen width, with the row height scaled to the image's aspect ratio,
 * and reports taps to an optional listener. The width is fixed once in the constructor, while the
 * height is recomputed on each bind before the image loads.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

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
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;

public class CommonImageViewHolder extends BaseViewHolder<BaseImage> {
    private OnItemClickListener onItemClickListener;
    private int coverWidth;
    private int coverHeight;
    @BindView(R2.id.image)
    ImageView image;

    public CommonImageViewHolder(ViewGroup parent) {
        // Inflates without attaching and with no listener, so taps are tracked but go nowhere.
        this(parent, false, null);
    }

    public CommonImageViewHolder(ViewGroup parent,
                                 boolean attachToRoot,
                                 OnItemClickListener onItemClickListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_item___cm, parent, attachToRoot));
        this.onItemClickListener = onItemClickListener;
    }

    public CommonImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The screen width in pixels becomes the display width for every image.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                BaseImage item = getItem();
                if (item == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    // The listener gets the position from getItemPosition together with the bound
                    // image. Taps before any bind are ignored.
                    onItemClickListener.onItemClick(getItemPosition(), item);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, BaseImage model, int position, int viewType) {

        // A null model leaves the row as it was last bound.
        if (model == null) {
            return;
        }
        // Multiplying before dividing keeps integer precision. For a 1080 px screen and an 800 by
        // 600 image: 1080 * 600 / 800 = 810 px. An unknown width or height gives a square.
        if (model.getWidth() > 0 && model.getHeight() > 0) {
            coverHeight = coverWidth * model.getHeight() / model.getWidth();
        } else {
            coverHeight = coverWidth;
        }

        // The height is set before loading, so the row takes its final size right away rather than
        // when the image arrives.
        this.image.getLayoutParams().height = coverHeight;
        // The path asks for the image at coverWidth. Glide's height bound is the value from
        // ImageUtil.getMaximumTextureSize, and centerInside keeps the whole image visible.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getImagePath())
                        .width(coverWidth)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image)
                        .override(coverWidth, ImageUtil.getMaximumTextureSize())
                        .centerInside())
                .listener(new OriginalImageScaleListener(this.image, coverWidth, 0))
                .into(this.image);
    }
}
