/*
 * Renders one certified-style work card inside the double-column plan-case row. It shows a cover
 * cropped to a 3:2 box, a title, a reference price, a certified badge and an optional mark tag, or
 * an empty placeholder when there is no work. The constructor sizes the cover once from the screen
 * width and installs a click handler. That handler reports each tap to the view tracker and, for
 * customers only, opens the case detail page for the current work. setViewData switches between
 * the placeholder and the info layout, and setThemeTextColor recolours the title and price.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCaseViewHolder;
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

/**
 * item布局类似案例列表(标签)
 */
public class MerchantHomePlanCaseItemCertifyViewHolder extends TrackerCaseViewHolder {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.iv_tag)
    ImageView ivTag;
    @BindView(R2.id.item_layout)
    View itemLayout;
    @BindView(R2.id.info_layout)
    View infoLayout;
    @BindView(R2.id.empty_view)
    LinearLayout emptyView;
    @BindView(R2.id.tv_tag)
    TextView tvTag;

    /**
     * Pixel size of the cover, computed once per holder and used both for the layout params and
     * for the crop size requested from the image path.
     */
    private int imageWidth;
    private int imageHeight;

    public MerchantHomePlanCaseItemCertifyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // Half the screen width after 44dp of combined margins. On a 1080px screen where 44dp is
        // 132px, the width is (1080-132)/2 = 474 and the height is 474*2/3 = 316 by integer
        // division.
        imageWidth = Math.round((CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context,
                44)) / 2);
        imageHeight = Math.round(imageWidth * 2 / 3);
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        itemLayout.getLayoutParams().width = imageWidth;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tracker event fires on every tap, even when navigation is skipped below.
                HljViewTracker.fireViewClickEvent(v);
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                Work work = getItem();
                // Placeholder cards carry no valid id, so tapping them only records the tracker
                // event.
                if (work == null || work.getId() <= 0) {
                    return;
                }
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", work.getId())
                        .navigation(v.getContext());

            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Work item, int position, int viewType) {
        // An id of 0 is treated like a missing work; negative ids still render, but the click
        // handler ignores them.
        if (item == null || item.getId() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);
        tvTitle.setText(item.getTitle());
        if (item.getReferencePrice() > 0) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(String.format("参考价: %s",
                    NumberFormatExt.formatReferencePrice(item.getReferencePrice())));
        } else {
            // INVISIBLE rather than GONE keeps the price line's space reserved when there is no
            // positive price.
            tvPrice.setVisibility(View.INVISIBLE);
        }
        // The badge shows only when certified equals 1; any other value hides it but keeps its
        // space.
        ivTag.setVisibility(item.getCertified() == 1 ? View.VISIBLE : View.INVISIBLE);

        if (TextUtils.isEmpty(item.getMarkTag())) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getMarkTag());
        }
    }

    public void setThemeTextColor(int titleColor, @ColorInt int priceColor) {
        tvTitle.setTextColor(titleColor);
        tvPrice.setTextColor(priceColor);
    }
}
