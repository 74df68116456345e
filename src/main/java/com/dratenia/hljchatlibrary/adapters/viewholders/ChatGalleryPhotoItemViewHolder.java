/*
 * Shows one square photo tile in a chat photo gallery. The tile size is computed once in the
 * constructor from the screen width, and every image load is requested at that size. A tap on the
 * tile reports a tracking event and then calls the optional OnItemClickListener.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class ChatGalleryPhotoItemViewHolder extends BaseViewHolder<Photo> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;

    /**
     * Side length in pixels of the square tile: screen width minus 175dp, split three ways. For
     * example, 1080px at density 3 gives (1080 - 525) / 3 = 185.
     */
    private int size;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public ChatGalleryPhotoItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        size = Math.round((CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                175)) / 3);
        // The tile's layout params are set on both the image and the item view, so the row height
        // matches the square image.
        imgCover.getLayoutParams().width = size;
        imgCover.getLayoutParams().height = size;
        itemView.getLayoutParams().height = size;
        // The tracking event fires on every tap, even when no listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
            }
        });
    }

    public ChatGalleryPhotoItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_gallery_msg___chat, parent, false));
    }

    @Override
    protected void setViewData(Context mContext, Photo model, int position, int viewType) {
        // A null photo leaves whatever image the view last showed.
        if (model == null) {
            return;
        }
        // Requests a center-cropped image path at exactly size×size and shows the empty-image
        // placeholder while it loads.
        Glide.with(imgCover)
                .load(ImagePath.buildPath(model.getImagePath())
                        .width(size)
                        .height(size)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
    }

    /**
     * The callback carries no position or photo, so the receiver must know which gallery was
     * tapped.
     */
    public interface OnItemClickListener {

        void onItemClick();
    }
}
