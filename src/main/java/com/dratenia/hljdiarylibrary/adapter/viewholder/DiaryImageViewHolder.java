/*
 * Shows one Photo as a fixed 100dp square thumbnail with rounded corners and reports taps on it.
 * The constructor sizes the image and installs the click handler once. setViewData only loads the
 * picture through Glide, cropped to the same pixel size, with a placeholder. The listener set by
 * setOnItemClickListener receives the current item position and item.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class DiaryImageViewHolder extends BaseViewHolder<Photo> {

    @BindView(R2.id.image)
    RoundedImageView image;
    /**
     * Side length of the square in pixels; it is used both for the layout params and for the crop
     * size of the requested image.
     */
    private int imgSize;
    private Context mContext;
    private OnItemClickListener<Photo> onItemClickListener;

    public DiaryImageViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        imgSize = CommonUtil.dp2px(mContext, 100);
        image.setCornerRadius(CommonUtil.dp2px(mContext, 3));
        image.getLayoutParams().width = imgSize;
        image.getLayoutParams().height = imgSize;
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onItemClickListener != null) {
                    // Position and item are read at click time, so they reflect the latest bind.
                    onItemClickListener.onItemClick(getItemPosition(), getItem());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<Photo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void setViewData(Context context, Photo data, int position, int viewType) {
        // A null photo leaves whatever image was shown before.
        if (data == null) {
            return;
        }
        Glide.with(context)
                .load(ImagePath.buildPath(data.getImagePath())
                        .width(imgSize)
                        .height(imgSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(image);
    }
}
