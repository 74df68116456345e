/*
 * Shows one merchant in a diary book's inventory list and opens that merchant's detail page when
 * the row is tapped. The private constructor binds the views and installs the click handler. The
 * public constructor inflates the layout and then sets the listener that the click handler reads.
 * setViewData loads the logo at a fixed square size and fills the name, the work and case counts
 * and the city. trackerView gives the whole row to the view tracker.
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
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerMerchantViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class DiaryBookInventoryMerchantViewHolder extends TrackerMerchantViewHolder {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R2.id.tv_case_count)
    TextView tvCaseCount;
    @BindView(R2.id.tv_area_name)
    TextView tvAreaName;

    private OnItemClickListener onItemClickListener;
    /**
     * Side length in pixels of the logo request. It is 80 dp converted once for the row's display.
     */
    private int coverSize;

    private DiaryBookInventoryMerchantViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        coverSize = CommonUtil.dp2px(view.getContext(), 80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reports the click to the tracker, then calls the optional listener with
                // the adapter position and item. After that it always starts navigation using the
                // item's id, so navigation does not depend on the listener.
                HljViewTracker.fireViewClickEvent(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getAdapterPosition(),
                            getItem());
                }
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());
            }
        });
    }

    public DiaryBookInventoryMerchantViewHolder(
            ViewGroup parent, OnItemClickListener onItemClickListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catalog_inventory_merchant___diary, parent, false));
        // Set after this() returns. The click handler reads the field only when a tap happens, so
        // it already holds the value by then.
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context mContext, Merchant model, int position, int viewType) {
        // The image path asks for a crop at coverSize by coverSize. The logo is then loaded into
        // the view at that size.
        Glide.with(ivCover)
                .load(ImagePath.buildPath(model.getLogoPath())
                        .width(coverSize)
                        .height(coverSize)
                        .cropPath())
                .into(ivCover);
        tvName.setText(model.getName());
        // Both counts go through format strings shared with other modules, so the wording is set
        // by those resources.
        tvWorkCount.setText(tvWorkCount.getContext()
                .getString(R.string.label_work_count2___cv, model.getActiveWorkCount()));
        tvCaseCount.setText(tvCaseCount.getContext()
                .getString(R.string.label_case_count2___cv, model.getActiveCaseCount()));
        tvAreaName.setText(model.getCityName());
    }
}
