/*
 * Lays out one recommend poster item as images sized to the screen. The type chosen at
 * construction sets the side padding and how many posters show: one for types other than 3, and up
 * to two side by side for type 3. Each bind rebuilds the image views from the item's posters. A
 * tap logs the click and, for customers with a merchant, hands the poster to the banner jump
 * service found through the router. The padding setters adjust the spacing around the whole row.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantRecommendPosterItem;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;

import java.util.List;

/**
 * A recommend poster of the merchant home. Type 1 shows one full-width image, type 2 one image
 * inside the margins, type 3 two images side by side. A tap on an image follows its poster.
 */
public class MerchantRecommendPosterViewHolder extends BaseViewHolder<MerchantRecommendPosterItem> {

    private final LinearLayout postersLayout;
    /**
     * Fixed for the holder's lifetime, so a holder built for one type must not be reused for
     * another.
     */
    private final int type;
    private final BaseMerchant merchant;

    public MerchantRecommendPosterViewHolder(ViewGroup parent, int type, BaseMerchant merchant) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_recommend_poster___mh, parent, false));
        this.type = type;
        this.merchant = merchant;
        postersLayout = itemView.findViewById(R.id.posters_layout);
        // Type 1 spans the full width with no padding; every other type gets 16 dp on each side.
        int margin = type == 1 ? 0 : CommonUtil.dp2px(parent.getContext(), 16);
        postersLayout.setPadding(margin, 0, margin, 0);
    }

    @Override
    protected void setViewData(
            Context context, MerchantRecommendPosterItem item, int position, int viewType) {
        // Old image views are removed first, so a recycled row never keeps the previous item's
        // posters, even when the new item is empty.
        postersLayout.removeAllViews();
        // A null item and an item without posters both leave the row empty.
        List<Poster> posters = item == null ? null : item.getPosters();
        if (CommonUtil.isCollectionEmpty(posters)) {
            return;
        }
        // For type 3 with a single poster, count is 1 and that poster takes the whole width. Extra
        // posters beyond what count allows are never shown.
        int count = type == 3 ? Math.min(2, posters.size()) : 1;
        // Width is the screen width minus the padding, split evenly. For example, a 1080 px screen
        // with 48 px of padding on each side gives (1080 − 96) / 2 = 492 px for type 3.
        int width = (CommonUtil.getDeviceSize(context).x - postersLayout.getPaddingLeft() - postersLayout
                .getPaddingRight()) / count;
        for (int i = 0; i < count; i++) {
            Poster poster = posters.get(i);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Height keeps the poster's aspect ratio in integer math. A 750 by 300 poster at width
            // 492 gives 147600 / 750 = 196. A poster with no positive width falls back to half the
            // width.
            int height = poster.getWidth() > 0 ? width * poster.getHeight() / poster.getWidth() :
                    width / 2;
            postersLayout.addView(imageView, new LinearLayout.LayoutParams(width, height));
            // Each listener captures its own poster, so every image opens the poster it shows.
            imageView.setOnClickListener(v -> onPosterClick(v, poster));
            Glide.with(context)
                    .load(poster.getPath())
                    .into(imageView);
        }
    }

    private void onPosterClick(View v, Poster poster) {
        HljViewTracker.fireViewClickEvent(v);
        // The click is always logged, but only a customer with a merchant set goes on to follow
        // the poster.
        if (!HljMerchantHome.isCustomer() || merchant == null) {
            return;
        }
        BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                .build("/app_service/banner_jump")
                .navigation(v.getContext());
        // The router may find no service; in that case the tap does nothing more.
        if (service != null) {
            service.bannerJump(v.getContext(), poster, null);
        }
    }

    public void setTagName(String tagName) {
        HljVTTagger.buildTagger(itemView)
                .tagName(tagName)
                .hitTag();
    }

    public void setTop(int top) {
        // Only the top padding of the whole row changes; the other sides keep their current
        // values.
        itemView.setPadding(itemView.getPaddingLeft(), top, itemView.getPaddingRight(),
                itemView.getPaddingBottom());
    }

    public void setBottom(int bottom) {
        // Only the bottom padding of the whole row changes; the other sides stay as they are.
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(),
                itemView.getPaddingRight(), bottom);
    }

    public void showTopSpace(boolean show) {
        // Either 20 dp or none. This replaces any top padding set earlier.
        setTop(show ? CommonUtil.dp2px(itemView.getContext(), 20) : 0);
    }

    public void showBottomSpace(boolean show) {
        // Either 12 dp or none, replacing any bottom padding set earlier.
        setBottom(show ? CommonUtil.dp2px(itemView.getContext(), 12) : 0);
    }
}
