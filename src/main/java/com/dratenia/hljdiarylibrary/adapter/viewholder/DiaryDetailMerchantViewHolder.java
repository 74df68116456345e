/*
 * Shows a merchant card with its cover, name, work and case counts, city and logo, plus a hint
 * header on the first row only. The constructor sizes the cover from the screen width once and
 * installs two click listeners. Both listeners open the merchant detail route for whichever
 * merchant is bound when the tap happens. setViewData fills the views and falls back to one of
 * four bundled covers when the merchant has no cover path. The tracker overrides report the whole
 * item view and tag its data with a fixed type.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerMerchantViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class DiaryDetailMerchantViewHolder extends TrackerMerchantViewHolder {

    @BindView(R2.id.tv_merchant_hint)
    TextView tvMerchantHint;
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R2.id.tv_case_count)
    TextView tvCaseCount;
    @BindView(R2.id.tv_location_count)
    TextView tvLocationCount;
    @BindView(R2.id.img_logo)
    ImageView imgLogo;
    @BindView(R2.id.rl_merchant)
    RelativeLayout rlMerchant;
    @BindView(R2.id.tv_discount)
    TextView textDiscount;

    /**
     * Context of the item view. The discount click navigates with this field, while setViewData
     * uses its own parameter of the same name.
     */
    private Context mContext;
    /**
     * Cover size in pixels: the width is the screen width minus 32 dp, and the height keeps a
     * 260:684 ratio.
     */
    private int width;
    private int height;
    private int logoSize;

    public DiaryDetailMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_detail_merchant_list_item, parent, false));
    }

    public DiaryDetailMerchantViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        width = CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 32);
        // Uses integer arithmetic. For example, a 1080 px screen at 3x density gives a width of
        // 1080 - 96 = 984 and a height of 984 * 260 / 684 = 374, rounded down.
        height = width * 260 / 684;
        // Only the cover's height is set here. This works only because ButterKnife.bind has
        // already filled imgCover a few lines above.
        imgCover.getLayoutParams().height = height;
        // Square logo edge of 72 dp, used for the logo image request.
        logoSize = CommonUtil.dp2px(mContext, 72);
        // A tap on the card opens merchant detail with no custom transition.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Merchant merchant = getItem();
                if (merchant == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", merchant.getId())
                        .navigation(v.getContext());
            }
        });

        // The discount label opens the same route but with a slide-in transition. Because the
        // label has its own listener, its taps are handled there rather than by the card's
        // listener.
        textDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Merchant merchant = getItem();
                if (merchant == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", merchant.getId())
                        .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, Merchant item, int position, int viewType) {
        // A null merchant returns early and leaves the previously bound content in place.
        if (item == null) {
            return;
        }
        // The hint header appears above the first merchant only.
        tvMerchantHint.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        String coverPath = item.getCoverPath();
        int defaultImage = 0;
        // With no cover path, a fallback picture is picked from id mod 4. Each remainder chooses
        // its own cover. A negative id gives a negative remainder, which matches no branch and
        // leaves defaultImage at 0.
        if (TextUtils.isEmpty(coverPath)) {
            int i = (int) (item.getId() % 4);
            if (i == 0) {
                defaultImage = R.mipmap.image_merchant_cover1;
            } else if (i == 1) {
                defaultImage = R.mipmap.image_merchant_cover2;
            } else if (i == 2) {
                defaultImage = R.mipmap.image_merchant_cover3;
            } else if (i == 3) {
                defaultImage = R.mipmap.image_merchant_cover4;
            }
        }
        // An empty cover path loads the chosen resource id directly. Otherwise the path is
        // rewritten to request a crop at the cover's pixel size. The placeholder shows while the
        // image loads.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(coverPath) ? defaultImage : ImagePath.buildPath(coverPath)
                        .width(width)
                        .height(height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);

        tvTitle.setText(item.getName());

        tvWorkCount.setText(mContext.getString(R.string.label_work_count2___cv,
                item.getActiveWorkCount()));

        tvCaseCount.setText(mContext.getString(R.string.label_case_count2___cv,
                item.getActiveCaseCount()));

        // An empty city name hides the location view altogether.
        String cityName = item.getCityName();
        tvLocationCount.setText(TextUtils.isEmpty(cityName) ? "暂无地址" : cityName);
        tvLocationCount.setVisibility(TextUtils.isEmpty(cityName) ? View.GONE : View.VISIBLE);

        // The logo is requested as a logoSize by logoSize crop with ignoreFormat(true), with the
        // same placeholder as the cover.
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getLogoPath())
                        .width(logoSize)
                        .height(logoSize)
                        .ignoreFormat(true)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgLogo);
    }

    /**
     * The whole card is the view reported to the tracker.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Builds a new map on every call and tags each merchant row with the type footer_merchant,
     * whatever the position or view type.
     */
    @Override
    public Map<String, Object> childDataExtra(
            Context context, Merchant model, int position, int viewType) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", "footer_merchant");
        return data;
    }
}
