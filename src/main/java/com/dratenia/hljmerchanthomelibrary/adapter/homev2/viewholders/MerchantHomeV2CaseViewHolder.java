/*
 * Shows one case as a cover image plus title in a two-column grid, with the cover sized by the
 * merchant's property. The constructor fixes the cover size once from the screen width and the
 * property id. setViewData then loads the matching image at that size. A click opens the case
 * detail route with the bound item's id. The caller supplies an already inflated item view, and
 * tracker calls use itemView, a fixed source value and the tag name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantCase;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class MerchantHomeV2CaseViewHolder extends BaseTrackerViewHolder<MerchantCase> {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Computed once in the constructor and used both for the view's layout params and as the
     * requested image size, so the server crop matches the displayed box.
     */
    private int coverWidth;
    private int coverHeight;
    private long propertyId;

    public MerchantHomeV2CaseViewHolder(View itemView, long propertyId) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.propertyId = propertyId;
        // Half of the screen width after subtracting 40dp of gaps, e.g. 1080px wide at density 3
        // gives (1080 - 120) / 2 = 480px.
        coverWidth = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(
                getContext(),
                40
        )) / 2;
        coverHeight = getCoverHeight(coverWidth, propertyId);
        ivCover.getLayoutParams().width = coverWidth;
        ivCover.getLayoutParams().height = coverHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                MerchantCase merchantCase = getItem();
                // getItem is null until the holder has been bound, so taps before then do nothing.
                if (merchantCase != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/case_detail_activity")
                            .withLong("id", merchantCase.getId())
                            .navigation(getContext());
                }
            }
        });
    }

    /**
     * Picks the aspect by property: jewelry gets a square, wedding dress a tall 223:167 box and
     * anything else a wide 109:168 box; with width 480 these give 480, round(640.96) = 641 and
     * round(311.43) = 311.
     */
    private int getCoverHeight(int coverWidth, long propertyId) {
        if (!BaseProperty.isJewelry(propertyId)) {
            if (BaseProperty.isWeddingDress(propertyId)) {
                return Math.round(coverWidth * 223f / 167f);
            } else {
                return Math.round(coverWidth * 109f / 168f);
            }
        } else {
            return coverWidth;
        }
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context, MerchantCase data, int position, int cpi) {
        Map<String, Object> other = new HashMap<>();
        other.put("cpm_source", "merchant_example_list");
        return other;
    }

    @Override
    protected void setViewData(
            Context context, MerchantCase data, int position, int subPosition) {

        // A null item leaves the previous image and title in place.
        if (data == null) {
            return;
        }
        Glide.with(getContext())
                .load(ImagePath.buildPath(getCoverPath(data, propertyId))
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(data.getTitle());

    }

    /**
     * Wedding dress cases use the vertical image to fit the tall cover box from getCoverHeight,
     * and every other property uses the regular cover path.
     */
    private String getCoverPath(MerchantCase merchantCase, long propertyId) {
        String coverPath;
        if (BaseProperty.isWeddingDress(propertyId)) {
            coverPath = merchantCase.getVerticalImage();
        } else {
            coverPath = merchantCase.getCoverPath();
        }
        return coverPath;
    }

    @Override
    public String tagName() {
        return "example_item";
    }
}
