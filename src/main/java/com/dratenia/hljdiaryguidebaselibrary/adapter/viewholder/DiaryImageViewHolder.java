/*
 * Shows one photo as a fixed square with rounded corners and reports taps to an optional listener.
 * The constructor binds the view, sizes it to 100dp on each side with a 10dp corner radius, and
 * wires the click. setViewData then loads the photo at that same pixel size. The click handler
 * reads the current position and item at click time, so it always refers to whatever was bound
 * last.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class DiaryImageViewHolder extends BaseViewHolder<Photo> {
    @BindView(R2.id.image)
    RoundedImageView image;

    /**
     * May stay null; clicks are then only reported to the view tracker.
     */
    private OnItemClickListener<Photo> onItemClickListener;
    private Context mContext;
    /**
     * Pixel size of the square, for example 300 px on a screen with density 3. It is used both for
     * the view's layout params and for the requested image dimensions.
     */
    private int imgSize;
    public DiaryImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        imgSize = CommonUtil.dp2px(mContext, 100);
        image.setCornerRadius(CommonUtil.dp2px(mContext,10));
        // Overwriting the inflated layout params forces the square size regardless of the XML
        // width and height.
        image.getLayoutParams().width = imgSize;
        image.getLayoutParams().height = imgSize;
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // No listener set means the tap does nothing beyond tracking.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(getItemPosition(),getItem());
                }
            }
        });

    }

    public DiaryImageViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.round_image_item___cv, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener<Photo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void setViewData(Context mContext, Photo photo, int itemPosition, int itemViewType) {
        // A null photo returns before any load request is made.
        if(photo== null){
            return;
        }
        // imgSize is passed as both width and height to the path builder, and the cropPath result
        // is loaded. The placeholder shows until the image arrives.
        Glide.with(mContext)
                .load(ImagePath.buildPath(photo.getImagePath())
                        .width(imgSize)
                        .height(imgSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(image);
    }

}
