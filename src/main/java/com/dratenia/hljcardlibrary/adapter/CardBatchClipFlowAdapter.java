/*
 * Shows one pager page per CardPage, each an inflated image item whose size depends on the layout
 * type chosen at construction. The constructor copies the pages and computes a single image size
 * that every page uses. instantiateItem inflates a page, sizes its image and background, then
 * renders the page bitmap through CardBatchBitmapUtils on an RxJava io thread and sets it on the
 * main thread once ready. Each page's key object is its own root view, which destroyItem removes
 * and isViewFromObject compares against.
 */
package com.dratenia.hljcardlibrary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.utils.CardBatchBitmapUtils;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.makeramen.rounded.RoundedImageView;
import com.slider.library.ClipSliderLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CardBatchClipFlowAdapter extends PagerAdapter {

    /**
     * A new list filled in the constructor, so later changes to the caller's list do not reach the
     * pager.
     */
    private ArrayList<CardPage> mDate;
    private LayoutInflater mInflater;
    private Context mContext;
    private int mLayoutType;

    private ClipSliderLayout sliderLayout;

    /**
     * Computed once in the constructor and applied to both the image and its background in every
     * page.
     */
    private int imageWidth, imageHeight;

    public void setSliderLayout(ClipSliderLayout sliderLayout) {
        this.sliderLayout = sliderLayout;
    }

    public CardBatchClipFlowAdapter(
            Context context,
            List<CardPage> data,
            int layoutType) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mLayoutType = layoutType;
        mDate = new ArrayList<>();
        if (data != null) {
            mDate.addAll(data);
        }

        // Type 1 is a landscape 320:180 image at screen width minus 64dp: on a 1080px screen at 3x
        // density, 1080 - 192 = 888 wide and 888 * 180 / 320 = 499 high after integer division.
        // Any other type is a portrait 169:300 image at 45% of the width: round(486.0) = 486 wide
        // and 486 * 300 / 169 = 862 high.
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast always succeeds for
        // pages this adapter created.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(
            final ViewGroup container, final int position) {
        final View view = mInflater.inflate(
                R.layout.card_clip_flow_item_layout,
                null);
        final ViewHolder holder = new ViewHolder();
        holder.imageView = view.findViewById(R.id.image);
        holder.imgBg = view.findViewById(R.id.image_bg);
        view.setTag(holder);
        // The size is set on inflation so the page keeps its final size while the bitmap is still
        // loading.
        holder.imageView.getLayoutParams().width = imageWidth;
        holder.imageView.getLayoutParams().height = imageHeight;
        holder.imgBg.getLayoutParams().width = imageWidth;
        holder.imgBg.getLayoutParams().height = imageHeight;

        // A null entry still gets a sized page, just with no bitmap.
        final CardPage item = mDate.get(position);
        if (item != null) {
            // Building the bitmap runs on the io scheduler, and the result is delivered on the
            // main thread, where view changes must happen; the mapped value and item are the same
            // object.
            Observable.just(item)
                    .map(new Func1<CardPage, Bitmap>() {
                        @Override
                        public Bitmap call(CardPage cardPage) {
                            return CardBatchBitmapUtils.getBatchBitmap(mContext, item);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            holder.imageView.setImageBitmap(bitmap);
                        }
                    });
        }
        // The page view is both added to the container and returned as its key for
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * Holds the two views so the async callback can reach the image after instantiateItem has
     * returned.
     */
    private class ViewHolder {
        ImageView imageView;
        RoundedImageView imgBg;
    }
}
