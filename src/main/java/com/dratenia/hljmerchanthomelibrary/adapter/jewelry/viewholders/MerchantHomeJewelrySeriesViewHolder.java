/*
 * Renders one jewelry series tile: a rounded cover image sized to half the screen width less a
 * margin, an optional title bar, and an empty-state view when the item is null. The constructor
 * binds views, fixes the cover width and installs a click listener. In customer mode only, that
 * listener opens the series detail screen with the series id and the merchant id captured at
 * construction. The multi-series holder creates it around an already inflated child view, so it
 * takes a View rather than a parent.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

public class MerchantHomeJewelrySeriesViewHolder extends BaseViewHolder<JewelrySeries>
        implements LifecycleObserver {

    @BindView(R2.id.iv_cover)
    TintColorListImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R2.id.view_empty)
    View viewEmpty;

    /**
     * Cover width in pixels, also requested as the image width so the loaded image matches the
     * view.
     */
    private int coverSize;

    public MerchantHomeJewelrySeriesViewHolder(View itemView, long merchantId) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Example: a 1080 px wide screen at density 3 gives (1080 - 126) / 2 = 477; integer
        // division drops any odd remainder.
        coverSize = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 42))
                / 2;
        ivCover.getLayoutParams().width = coverSize;
        // Tracking fires on every click, before the customer check, so clicks are still recorded
        // when navigation is skipped.
        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            // getItem gives the last bound series; when it is null there is nothing to open.
            JewelrySeries seriesItem = getItem();
            if (seriesItem != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/jewelry_series_detail_activity")
                        .withLong("id", seriesItem.getId())
                        .withLong("merchant_id", merchantId)
                        .navigation(view.getContext());
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, final JewelrySeries data, int position, int viewType) {
        // checkIsNull also toggles the empty view, so it runs on every bind, including null ones,
        // to hide an empty state left by an earlier bind.
        if (checkIsNull(data)) {
            return;
        }
        // Corner radius 10 is applied, and the same placeholder image is shown while loading and
        // on error.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverSize)
                        .cropPath())
                .apply(new RequestOptions().transform(ImageUtil.getRounderTransformation(context, 10))
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        setTitleView(data);
    }

    private boolean checkIsNull(JewelrySeries data) {
        if (data == null) {
            viewEmpty.setVisibility(View.VISIBLE);
            return true;
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
        return false;
    }

    private void setTitleView(JewelrySeries data) {
        // A null or empty title hides the whole title container, not just the text.
        if (!TextUtils.isEmpty(data.getTitle())) {
            clTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(data.getTitle());
        } else {
            clTitle.setVisibility(View.GONE);
        }

    }
}
