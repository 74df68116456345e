/*
 * Shows one photo entry of a diary draft at full screen width and passes taps on the photo to a
 * media-click listener supplied by the owner. The constructor measures the screen width once.
 * setViewData loads the photo through Glide sized to that width, and the click handler reports the
 * adapter position and the bound item.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;

public class CreateDiaryItemPhotoViewHolder extends BaseAddDiaryItemViewHolder {
    @BindView(R2.id.img_diary_photo)
    ImageView
            imgDiaryPhoto;

    /**
     * Screen width in pixels, used both as the width requested in the image path and as the decode
     * width.
     */
    private int imageWidth;
    private OnContentItemMediaClickListener onContentItemMediaClickListener;

    public CreateDiaryItemPhotoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.create_diary_photo_list_item, parent, false));
    }

    public CreateDiaryItemPhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x;
        imgDiaryPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                ContentItem item = getItem();
                // With no item bound there is nothing to report, so the tap is dropped after it
                // has been tracked.
                if (item == null) {
                    return;
                }

                // The listener is optional and comes from setOnContentItemMediaClickListener; taps
                // made before it is set are only tracked.
                if (null != onContentItemMediaClickListener) {
                    onContentItemMediaClickListener.onMediaClick(getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext,
            ContentItem model,
            int position,
            int viewType) {
        // Content is cast to Photo. If content is null, nothing is loaded and the recycled view
        // keeps whatever image it showed last.
        if (model.getContent() != null) {
            Photo photo = (Photo) model.getContent();
            // The image path requests imageWidth. override caps the decode at that width and at
            // the height from ImageUtil.getMaximumTextureSize(), centerInside keeps the aspect
            // ratio, and OriginalImageScaleListener receives the view and the width.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(photo.getImagePath())
                            .width(imageWidth)
                            .path())
                    .apply(new RequestOptions().override(
                            imageWidth,
                            ImageUtil.getMaximumTextureSize()).centerInside())
                    .listener(new OriginalImageScaleListener(imgDiaryPhoto, imageWidth, 0))
                    .into(imgDiaryPhoto);
        }

    }

    public void setOnContentItemMediaClickListener(OnContentItemMediaClickListener onContentItemMediaClickListener) {
        this.onContentItemMediaClickListener = onContentItemMediaClickListener;
    }
}
