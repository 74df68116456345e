/*
 * Shows one poster image in a list cell and opens the poster's target when the cell is tapped. The
 * cell size comes from the caller, or else from a default of half the screen width minus 30dp at a
 * 3:4 aspect. setViewData asks Glide for an image cropped to exactly that pixel size, then applies
 * a center crop and 8dp rounded corners. A tap records a view-click event and then routes
 * getItem() through the banner-jump service resolved by ARouter. The tracking tag name can be set
 * from outside and otherwise falls back to the superclass value.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.poster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerPosterViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class MerchantPosterViewHolder extends TrackerPosterViewHolder {


    /**
     * Pixel size used twice: for the ImageView layout params and for the size of the image URL
     * built in setViewData.
     */
    private int itemWidth;
    private int itemHeight;

    @BindView(R2.id.img_poster)
    ImageView imgPoster;

    /**
     * Left null unless setTagName is called, in which case tagName() returns the superclass value.
     */
    private String tagName;

    public void setTagName(String tag) {
        this.tagName = tag;
    }

    public MerchantPosterViewHolder(ViewGroup parent, int width, int height) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_poster___cv, parent, false), width, height);
    }

    public MerchantPosterViewHolder(View view, int width, int height) {
        super(view);
        ButterKnife.bind(this, view);

        // The default applies only when both values are zero. For example, on a 1080px screen
        // where dp2px(30) is 90, the width is (1080-90)/2 = 495 and the height is 495*4/3 = 660.
        // If only one value is zero, both are used as given.
        if (width == 0 && height == 0) {
            itemWidth = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                    30)) / 2;
            itemHeight = itemWidth * 4 / 3;
        } else {
            itemWidth = width;
            itemHeight = height;
        }

        // Fixing the view size here, at construction, keeps the cell the same size before and
        // after the image arrives.
        imgPoster.getLayoutParams().width = itemWidth;
        imgPoster.getLayoutParams().height = itemHeight;


        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // navigation can return null, in which case a tap only records the click event.
            BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                    .build("/app_service/banner_jump")
                    .navigation(getContext());
            if (service != null) {
                service.bannerJump(getContext(), getItem(), null);
            }
        });
    }

    @Override
    public String tagName() {
        return tagName != null ? tagName : super.tagName();
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Poster item, int position, int type) {
        // MultiTransformation applies these in order, so the corners are rounded on the
        // already-cropped bitmap.
        MultiTransformation multiTransformation = new MultiTransformation(
                new CenterCrop(),
                new RoundedCorners(CommonUtil.dp2px(mContext, 8))
        );
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getPath())
                        .width(itemWidth)
                        .height(itemHeight)
                        .cropPath())
                .apply(new RequestOptions().transform(multiTransformation))
                .into(imgPoster);
    }
}
