/*
 * Shows one associated-hotel merchant logo as a square tile sized to fit three across. The
 * constructor sets the tile side to the screen width minus 72 dp, divided by three. For example, a
 * 1080 px screen at density 3 gives (1080 − 216) / 3 = 288 px. setViewData tags the image for the
 * view tracker, shows a rank badge for positions 0 to 2, and loads the logo at tile size. It also
 * attaches a click listener that fires the tracker and opens the merchant detail route with the
 * item's id.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.HotelArticleBean;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class HotelArtItemViewHolder extends BaseViewHolder<HotelArticleBean.ArticleMerchantBean> {
    /**
     * Holds the inflated root so setViewData can attach the click listener to it.
     */
    private View mItemView;
    @BindView(R2.id.roundedImageView)
    RoundedImageView roundedImageView;
    @BindView(R2.id.top_iv)
    ImageView topIv;

    private int imageWidth;
    private int imageHeight;

    public HotelArtItemViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_hotel_art_view_holder_item_layout,
                        viewGroup,
                        false));
    }

    public HotelArtItemViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // Integer division drops any remainder, so all three tiles get the same whole-pixel side.
        imageWidth = (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 72)) / 3;
        imageHeight = imageWidth;
        // The cast needs the image's parent in the layout to be a RelativeLayout, or a
        // ClassCastException is thrown here.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) roundedImageView.getLayoutParams();
        layoutParams.height = imageHeight;
        layoutParams.width = imageWidth;
        roundedImageView.setLayoutParams(layoutParams);
    }

    @Override
    protected void setViewData(Context mContext,
            HotelArticleBean.ArticleMerchantBean item,
            int position,
            int viewType) {
        // A null item returns early, so the views keep whatever a recycled row last showed.
        if (item == null) {
            return;
        }
        // A failure while tagging only prints a stack trace, and binding carries on.
        try {
            HljVTTagger.buildTagger(roundedImageView)
                    .tagName("associated_hotel")
                    .atPosition(position)
                    .dataId(item.getId())
                    .dataType("Merchant")

                    .tag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting resource 0 for positions past 2 clears any badge a recycled row still shows.
        switch (position) {
            case 0:
                topIv.setImageResource(R.drawable.icon_hotel_top_one);
                break;
            case 1:
                topIv.setImageResource(R.drawable.icon_hotel_top_two);
                break;
            case 2:
                topIv.setImageResource(R.drawable.icon_hotel_top_three);
                break;
            default:
                topIv.setImageResource(0);
                break;
        }
        // An empty logo path skips the request, so the tile keeps its current image.
        if (!CommonUtil.isEmpty(item.getLogoPath())) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(item.getLogoPath())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(roundedImageView);
        }
        // The listener is replaced on each bind so it captures the current item. An id of 0 or
        // less only fires the tracker event and does not navigate.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (item.getId() > 0) {

                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_detail_activity")
                            .withLong("id", item.getId())
                            .navigation(itemView.getContext());

                }
            }
        });

    }
}
