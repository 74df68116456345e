/*
 * Shows posters as fixed-size images in a page adapter, reusing recycled ImageViews. setPosters
 * swaps the list and refreshes the pages, and getCount follows its size. Each page loads a cropped
 * image path built for the configured width and height. On tap, a page looks up the banner jump
 * service through ARouter and hands it that page's poster.
 */
package com.dratenia.hljnotelibrary.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;

import java.util.List;

public class NotePagerAdapter extends RecyclingPagerAdapter {
    private Context mContext;
    private List<Poster> posters;
    private int width;
    private int height;

    public NotePagerAdapter(Context mContext, int width, int height) {
        this.mContext = mContext;
        this.width = width;
        this.height = height;
    }

    public void setPosters(List<Poster> posters) {
        this.posters = posters;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(posters);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A new view is built only when none is recycled; its size and centre-crop scaling are set
        // once and kept on reuse.
        if (convertView == null) {
            ImageView imageView = new ImageView(mContext);
            convertView = imageView;
            convertView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            ((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final Poster poster = posters.get(position);
        // The listener is set on every bind because a recycled view may still carry the previous
        // poster's click target.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);

                BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation(mContext);
                // If the route yields no service, the tap does nothing beyond the tracking event.
                if (null != bannerJumpService) {
                    bannerJumpService.bannerJump(mContext, poster, null);
                }
            }
        });
        // A null poster skips the image load but still gets the click listener.
        if (null != poster) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(poster.getPath())
                            .width(width)
                            .height(height)
                            .cropPath())
                    .into((ImageView) convertView);
        }
        return convertView;
    }
}
