/*
 * Shows a single poster image and, on tap, hands the bound Poster to a banner jump service that
 * ARouter resolves. The holder extends the tracker poster base and returns its whole item view as
 * the tracked view. Each tap fires a tracker click event before checking the item. setViewData
 * loads the poster's path as is, without the sized crop path that the other holders here build.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class TopWeddingMerchantDetailPosterViewHolder extends TrackerPosterViewHolder {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;

    public TopWeddingMerchantDetailPosterViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_merchant_detail_poster, parent, false));
    }

    public TopWeddingMerchantDetailPosterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   HljViewTracker.fireViewClickEvent(v);
                                   Poster poster = getItem();
                                   // With no bound poster, the tap stops after the tracker event.
                                   if (poster == null) {
                                       return;
                                   }
                                   ARouter arouter = ARouter.getInstance();
                                   // The service is looked up by route path on each tap. For a
                                   // service route, navigation returns the provider instance
                                   // instead of opening a screen, and a null result skips the
                                   // jump.
                                   BannerJumpService service =
                                           (BannerJumpService) arouter.build("/app_service/banner_jump")
                                                   .navigation(getContext());
                                   if (service != null) {
                                       service.bannerJump(getContext(), poster, null);
                                   }
                               }
                           }
        );
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Poster items, int position, int viewType) {
        if (items == null) {
            return;
        }
        // getPath is loaded directly, with the empty-image icon as both placeholder and error
        // image.
        Glide.with(mContext)
                .load(items.getPath())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }
}
