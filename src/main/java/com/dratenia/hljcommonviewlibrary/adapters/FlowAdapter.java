/*
 * Supplies ViewPager pages for a banner carousel, one page per Poster, each showing the poster
 * image and opening its target on tap. The adapter keeps its own copy of the poster list, which
 * setmDate replaces before notifying the pager. Because getItemPosition returns POSITION_NONE,
 * every notify makes the pager rebuild all pages through instantiateItem. The width, corner
 * radius, tracking tag and CPM source setters only store values, so they affect pages built after
 * the call, for example after the next notifyDataSetChanged.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowAdapter extends PagerAdapter {

    /**
     * Holds a private copy of the posters; the constructor and setmDate copy into it, so later
     * edits to the caller's list do not reach the pager.
     */
    private ArrayList<Poster> mDate;
    private Context mContext;
    private int layoutId;

    private City city;
    private int width;
    private int cornerRadius;
    private SliderLayout sliderLayout;


    private String viewTrackTagName;
    private String cpmSource;
    private LayoutInflater mInflater;

    public FlowAdapter(Context context, List<Poster> list) {
        this(context, list, R.layout.flow_item___cv);
    }

    public FlowAdapter(Context mContext, List<Poster> list, int layoutId) {
        this.layoutId = layoutId;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mDate = new ArrayList<>();
        if (list != null) {
            mDate.addAll(list);
        }
        // The image request width defaults to the screen width in pixels; setWidth overrides it
        // for pages built later.
        width = CommonUtil.getDeviceSize(mContext).x;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * A null list is ignored and the current posters stay; an empty list clears the carousel.
     */
    public void setmDate(List<Poster> list) {
        if (list != null) {
            mDate.clear();
            mDate.addAll(list);
            if (sliderLayout != null && sliderLayout.getmViewPager() != null) {
                ArrayList<String> titles = new ArrayList<>();
                for (Poster poster : mDate) {
                    titles.add(poster.getTitle());
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setViewTrackTagName(String viewTrackTagName) {
        this.viewTrackTagName = viewTrackTagName;
    }


    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    @Override
    public int getCount() {
        return mDate == null ? 0 : mDate.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager destroy and re-create all pages
        // on each notifyDataSetChanged, so new posters and setter values show at once.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v;
        // A layoutId of 0 falls back to the default layout; a custom layout must contain an
        // ImageView with id img_flow for the calls below.
        if (layoutId != 0) {
            v = mInflater.inflate(layoutId, container, false);
        } else {
            v = mInflater.inflate(R.layout.flow_item___cv, container, false);
        }
        ImageView imageView = v.findViewById(R.id.img_flow);

        final Poster item = mDate.get(position);
        if (item != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    //调取跳转service
                    BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                            .build("/app_service/banner_jump")
                            .navigation();
                    if (service != null) {
                        if (city != null) {
                            service.bannerJump(mContext, item, city, null);
                        } else {
                            service.bannerJump(mContext, item, null);
                        }
                    }
                }
            });
            final String path;
            if (!TextUtils.isEmpty(item.getPath())) {
                // The server path is sized for the current width; an empty path leaves path null,
                // so the image is cleared below.
                path = ImageUtil.getImagePath(item.getPath(), width);
            } else {
                path = null;
            }

            MultiTransformation<Bitmap> transformation;
            // cornerRadius is given in dp and converted to pixels, with rounding applied after the
            // center crop; 0 or less only center-crops.
            if (cornerRadius > 0) {
                transformation = new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(CommonUtil.dp2px(container.getContext(), cornerRadius)));
            } else {
                transformation = new MultiTransformation<>(new CenterCrop());
            }

            if (!TextUtils.isEmpty(path)) {
                Glide.with(mContext)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                                .transform(transformation))
                        .into(imageView);
            } else {
                // Clearing cancels any Glide load still aimed at this view, and the null bitmap
                // leaves the page blank instead of showing the placeholder.
                Glide.with(mContext)
                        .clear(imageView);
                imageView.setImageBitmap(null);
            }
            // A page is tagged for view tracking only when a tag name was set, carrying its
            // position, poster and CPM source.
            if (!TextUtils.isEmpty(viewTrackTagName)) {
                HljVTTagger.buildTagger(v)
                        .tagName(viewTrackTagName)
                        .atPosition(position)
                        .poster(item)
                        .addDataExtra("cpm_source", cpmSource)
                        .tag();
            }
        }
        // The page must be added to the container here; the view itself is returned as the page
        // key, which isViewFromObject matches by identity and destroyItem removes.
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public void setSliderLayout(SliderLayout sliderLayout) {
        this.sliderLayout = sliderLayout;
    }
}
