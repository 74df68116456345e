/*
 * Shows an event banner image for an OfficialEventInfo and opens the event url in a web page when
 * tapped. newInstance builds a full-width ImageView. The constructor sets its height to a fixed
 * share of the device width and installs the tap handler. setViewData then loads a cropped image
 * of that exact size with Glide, rounding the corners only when radius is positive.
 */
package com.dratenia.integral.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.integral.model.OfficialEventInfo;

public class MerchantHomeOfficialEventViewHolder extends BaseViewHolder<OfficialEventInfo> {

    private ImageView ivEvent;
    private int width;
    private int height;
    private int radius;

    public static MerchantHomeOfficialEventViewHolder newInstance(Context context) {
        // The view is built in code with CENTER_CROP so the image fills the fixed box, and it is
        // given RecyclerView layout params because it becomes a list item.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both padding and radius are 0, so the image spans the full device width and is never
        // rounded.
        return new MerchantHomeOfficialEventViewHolder(imageView, 0, 0);
    }

    private MerchantHomeOfficialEventViewHolder(ImageView ivEvent, int horPadding, int radius) {
        super(ivEvent);
        this.ivEvent = ivEvent;
        // Width is the device width less padding on each side, and height is 19 percent of that,
        // rounded; for a 1080 px width and no padding this gives round(205.2) = 205.
        width = CommonUtil.getDeviceSize(ivEvent.getContext()).x - horPadding * 2;
        height = Math.round(width * 0.19f);
        // This needs layout params to be set already, as newInstance does before calling the
        // constructor.
        this.ivEvent.getLayoutParams().height = height;
        this.radius = radius;
        // A tap records a tracker click event, then opens the web route with the url of the
        // currently bound item.
        ivEvent.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ARouter.getInstance()
                    .build("/web_lib/web_activity")
                    .withString("path", getItem().getUrl())
                    .navigation(getContext());
        });
    }

    @Override
    protected void setViewData(
            Context mContext,
            OfficialEventInfo data,
            int position,
            int viewType) {
        // The crop path requests the picture at exactly the view's width and height.
        RequestBuilder<Drawable> builder = Glide.with(mContext)
                .load(ImagePath.buildPath(data.getActivityPic())
                        .width(width)
                        .height(height)
                        .cropPath());
        // With radius 0 no transform is added and the corners stay square.
        if (radius > 0) {
            builder.apply(new RequestOptions().transform(ImageUtil.getRounderTransformation(
                    mContext,
                    radius)));
        }
        builder.into(ivEvent);
    }
}
