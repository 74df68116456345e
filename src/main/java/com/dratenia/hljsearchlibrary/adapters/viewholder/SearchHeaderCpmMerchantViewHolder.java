/*
 * Shows one merchant as a promoted card at the top of search results. A caller wraps its data in a
 * ViewDataProvider, for example FinderMerchantProvider around a FinderMerchant. setViewData fills
 * in the name, the address or gift line, the logo and the cover. The constructor sizes the cover
 * once from the screen width, and that same size is used when the cover image is requested.
 * Tapping the card opens the merchant detail route and the consult button opens the chat route;
 * both read the item the holder has at tap time through getItem.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.Map;

public class SearchHeaderCpmMerchantViewHolder extends TrackerSearchHeaderCpmMerchantViewHolder {

    @BindView(R2.id.img_merchant_logo)
    RoundedImageView imgMerchantLogo;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.img_merchant_cover)
    RoundedImageView imgMerchantCover;
    @BindView(R2.id.cpm_layout)
    LinearLayout cpmLayout;
    @BindView(R2.id.rl_key_word_ad)
    RelativeLayout rlKeyWordAd;
    @BindView(R2.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @BindView(R2.id.shop_gift_layout)
    RelativeLayout shopGiftLayout;
    @BindView(R2.id.shop_gift_content)
    TextView shopGiftContent;
    @BindView(R2.id.view_shop_cpm)
    View viewShopCpm;
    /**
     * Cover size in pixels, fixed at construction. Both the view's layout params and the image
     * request use it, so the loaded image matches the view.
     */
    private int cpmCoverWidth;
    private int cpmCoverHeight;

    public SearchHeaderCpmMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_cpm_layout___search, parent, false));
    }

    public SearchHeaderCpmMerchantViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        Context context = view.getContext();
        // Width is the screen width less 32dp of margins. For example, a 1080 px screen at density
        // 3 gives 1080 - 96 = 984 px, and the height below is 984 * 7 / 16 = 430 px, because
        // integer division drops the fraction.
        cpmCoverWidth = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32);
        // cover keeps a 16:7 aspect ratio
        cpmCoverHeight = cpmCoverWidth * 7 / 16;


        // Written into the inflated view's layout params, so the cover is measured at the computed
        // size instead of the size given in the layout file.
        imgMerchantCover.getLayoutParams().width = cpmCoverWidth;
        imgMerchantCover.getLayoutParams().height = cpmCoverHeight;


        // The item is read when the tap happens, not when the row is bound, so a recycled holder
        // opens the merchant it currently shows. Ids of zero or less cause no navigation.
        cpmLayout.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ViewDataProvider item = getItem();
            if (item != null && item.getId() > 0) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(view.getContext());
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, ViewDataProvider model, int position, int viewType) {
        // A null model returns early and leaves the row exactly as an earlier bind left it.
        if (model == null) {
            return;
        }
        // Both the row and the ad block are set visible on each bind that has data, so a row
        // hidden earlier becomes visible again.
        itemView.setVisibility(View.VISIBLE);
        rlKeyWordAd.setVisibility(View.VISIBLE);
        String shopGift = model.getShopGift();
        // The gift text and the address share one slot. A non-empty gift hides the address, while
        // a null or empty gift shows the address instead.
        if (TextUtils.isEmpty(shopGift)) {
            shopGiftLayout.setVisibility(View.GONE);
            tvMerchantAddress.setVisibility(View.VISIBLE);
            tvMerchantAddress.setText(model.getAddress());
        } else {
            shopGiftLayout.setVisibility(View.VISIBLE);
            tvMerchantAddress.setVisibility(View.GONE);
            shopGiftContent.setText(shopGift);
        }

        // The logo is requested as a 24dp square crop with animation turned off, so a recycled row
        // swaps its image without a fade.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getLogoPath())
                        .width(CommonUtil.dp2px(context, 24))
                        .height(CommonUtil.dp2px(context, 24))
                        .cropPath())
                .apply(new RequestOptions().dontAnimate())
                .into(imgMerchantLogo);
        // The cover request uses the same pixel size that the constructor gave the view.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(cpmCoverWidth)
                        .height(cpmCoverHeight)
                        .cropPath())
                .into(imgMerchantCover);
        tvMerchantName.setText(model.getName());
    }

    /**
     * Only the card layout, not the whole row, is handed to the tracking base class.
     */
    @Override
    public View trackerView() {
        return cpmLayout;
    }

    /**
     * Fixed source label for this header placement, handed to the tracking base class.
     */
    @Override
    public String cpmSource() {
        return "search_header_merchant";
    }

    /**
     * Chat is opened with the merchant's user id rather than its id. Unlike the card tap, there is
     * no check that this id is positive.
     */
    @OnClick({R2.id.btn_consult})
    void onBtnConsult(View view) {
        ViewDataProvider item = getItem();
        if (item == null) {
            return;
        }
        ARouter.getInstance()
                .build("/app/ws_customer_chat_activity")
                .withLong("id", item.getUserId())
                .navigation(view.getContext());
    }

    /**
     * setViewData never changes this view, so the visibility the caller chooses stays the same
     * across rebinds.
     */
    public void showViewShopCpm(boolean visible) {
        viewShopCpm.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Data a caller must supply to bind the card. Statistic data comes through the
     * StatisticModelInterface parent.
     */
    public interface ViewDataProvider extends StatisticModelInterface {
        long getId();

        long getUserId();

        long getPropertyId();

        String getShopGift();

        String getAddress();

        String getCoverPath();

        String getLogoPath();

        String getName();
    }


    /**
     * Adapts a FinderMerchant to ViewDataProvider. Each getter reads the wrapped merchant on every
     * call, so changes to the merchant show up on the next bind.
     */
    public static class FinderMerchantProvider implements ViewDataProvider {
        private FinderMerchant finderMerchant;

        public FinderMerchantProvider(FinderMerchant finderMerchant) {
            this.finderMerchant = finderMerchant;
        }

        @Override
        public long getId() {
            return finderMerchant.getId();
        }

        @Override
        public long getUserId() {
            return finderMerchant.getUserId();
        }

        @Override
        public long getPropertyId() {
            return finderMerchant.getPropertyId();
        }

        @Override
        public String getShopGift() {
            // Returns null when the merchant has no privilege, which setViewData treats as no gift
            // and shows the address instead.
            return finderMerchant.getPrivilege() == null ? null : finderMerchant.getPrivilege()
                    .getShopGift();
        }

        @Override
        public String getAddress() {
            return finderMerchant.getAddress();
        }

        @Override
        public String getCoverPath() {
            return finderMerchant.getCoverPath();
        }

        @Override
        public String getLogoPath() {
            return finderMerchant.getLogoPath();
        }

        @Override
        public String getName() {
            return finderMerchant.getName();
        }

        @Override
        public Map<String, Object> statisticData() {
            return finderMerchant.statisticData();
        }
    }
}
