/*
 * Feeds a ViewPager-style slider with pages that each show one image from a list of paths. The
 * constructor copies the given list and fixes one image size for every page, chosen by layout
 * type. Pages are not reused: instantiateItem inflates a new view, sizes both image views, starts
 * a Glide load and adds the view to the container, and destroyItem removes it again.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;
import com.slider.library.ClipSliderLayout;

import java.util.ArrayList;
import java.util.List;

public class MvClipFlowAdapter extends PagerAdapter {


    private Context                 mContext;
    private LayoutInflater         mInflater;
    private ArrayList<String> mDate;
    private int                     mLayoutType;
    private int                     imageWidth;
    private int                     imageHeight;
    private ClipSliderLayout        sliderLayout;

    public void setSliderLayout(ClipSliderLayout sliderLayout) {
        this.sliderLayout = sliderLayout;
    }

    public MvClipFlowAdapter(Context context, List<String> mDate, int layoutType) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.mLayoutType = layoutType;
        // Copying means later changes to the caller's list do not change the page count; a null
        // list gives zero pages.
        this.mDate = new ArrayList<>();
        if (mDate != null) {
            this.mDate.addAll(mDate);
        }
        // Type 1 is a landscape card of screen width minus 64dp at a 320:180 ratio. For example,
        // 1080px wide at density 3 gives 1080 - 192 = 888, and 888 * 180 / 320 = 499 with integer
        // division. Any other type is 45% of the width at a 169:300 portrait ratio: 486 and then
        // 486 * 300 / 169 = 862.
        if (mLayoutType == 1) {
            imageWidth = CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 64);
            imageHeight = imageWidth * 180 / 320;
        } else {
            imageWidth = Math.round(CommonUtil.getDeviceSize(mContext).x * 0.45f);
            imageHeight = imageWidth * 300 / 169;
        }
    }

    @Override
    public int getCount() {
        return mDate == null ? 0 : mDate.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent, and container.addView below supplies its layout
        // params.
        View convertView = mInflater.inflate(R.layout.mv_clip_flow_item_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.imageView = convertView.findViewById(R.id.image);
        holder.imgBg = convertView.findViewById(R.id.image_bg);
        convertView.setTag(holder);
        // The sizes are written before the view is attached, so the first layout pass already uses
        // the computed dimensions.
        holder.imageView.getLayoutParams().width = imageWidth;
        holder.imageView.getLayoutParams().height = imageHeight;
        holder.imgBg.getLayoutParams().width = imageWidth;
        holder.imgBg.getLayoutParams().height = imageHeight;
        final String path = mDate.get(position);
        // An empty path starts no Glide load, so the placeholder is not shown for it either.
        if (!CommonUtil.isEmpty(path)) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(path)
                            .width(imageWidth)
                            .height(imageHeight)
                            .ignoreFormat(true)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                    .into(holder.imageView);
        }
        container.addView(convertView);
        return convertView;
    }

    private class ViewHolder {
        ImageView        imageView;
        RoundedImageView imgBg;
    }
}
