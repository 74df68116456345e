/*
 * Static helpers for the merchant-home screens, mostly around an award poster. The poster's height
 * is scaled from the screen width. Loading the poster sets its visibility, adds a tap handler
 * routed through the banner-jump service and requests a cropped image with rounded corners.
 */
package com.dratenia.hljmerchanthomelibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.List;

public class HljMerchantHome {

    public static boolean isCustomer() {
        // App type 2 counts as non-customer; every other value counts as customer.
        return CommonUtil.getAppType() != 2;
    }

    public static int getAwardHeight(Context context) {
        // Height keeps a 343:38 ratio to the screen width minus 16dp, and multiplying before
        // dividing keeps integer precision. For example, 1080 px wide at density 3 gives (1080 −
        // 48) × 38 / 343 = 114.
        return (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 16)) * 38 / 343;
    }

    public static class SampleCardData {
        /**
         * Static, so its contents persist across screens until reassigned.
         */
        public static List<Work> sampleCardList;
    }

    public static void loadAwardPoster(Context context, Poster poster, ImageView imageView) {
        // Hidden when there is no poster or its path is empty.
        imageView.setVisibility(poster == null || CommonUtil.isEmpty(poster.getPath()) ? View.GONE :
                View.VISIBLE);
        // A poster with an empty path still gets a click listener and a load request, even though
        // the view stays hidden.
        if (poster != null) {
            imageView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                // Resolved again on each tap; when the router returns null, the tap only fires the
                // tracking event.
                BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation(context);
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(context, poster, null);
                }
            });

            Glide.with(context)
                    .load(poster.getPath())
                    .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(CommonUtil.dp2px(context, 8)))))
                    .into(imageView);
        }
    }
}
