/*
 * Shows one product in a diary book's inventory list and opens the product detail page when the
 * row is tapped. Construction follows the merchant row's pattern. The private constructor binds
 * the views, works out the cover size and installs the click handler. The public one inflates the
 * layout and then stores the listener. setViewData loads a square cropped cover and shows the
 * title, formatted price and collect count, and trackerView gives the whole row to the tracker.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerProductViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class DiaryBookInventoryProductViewHolder extends TrackerProductViewHolder {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;
    /**
     * The arrow view is bound, but the code here never changes it.
     */
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;

    private OnItemClickListener onItemClickListener;
    private int coverSize;

    private DiaryBookInventoryProductViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // 80 dp in pixels is used for both the width and the height of the cover request.
        coverSize = CommonUtil.dp2px(view.getContext(), 80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracker event fires first, then the optional listener. Navigation to the
                // product page runs on every tap, with a slide-in-up enter animation.
                HljViewTracker.fireViewClickEvent(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getAdapterPosition(),
                            getItem());
                }
                ARouter.getInstance()
                        .build("/app/product_detail_activity")
                        .withLong("id", getItem().getId())
                        .withTransition(R.anim.slide_in_up, R.anim.activity_anim_default)
                        .navigation(v.getContext());
            }
        });
    }

    public DiaryBookInventoryProductViewHolder(
            ViewGroup parent, OnItemClickListener onItemClickListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catalog_inventory_product___diary, parent, false));
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void setViewData(
            Context mContext, ShopProduct model, int position, int viewType) {
        Glide.with(ivCover)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverSize)
                        .height(coverSize)
                        .cropPath())
                .into(ivCover);
        tvName.setText(model.getTitle());
        // The price text comes from a formatter whose name points to two decimal places.
        tvPrice.setText(NumberFormatUtil.formatDouble2StringWithTwoFloat(model.getShowPrice()));
        // The collect count is shown as a plain decimal number with no label.
        tvCollectCount.setText(String.valueOf(model.getCollectCount()));
    }

    @Override
    public View trackerView() {
        return itemView;
    }
}
