/*
 * Shows a merchant's works as a two-column grid of cover-and-title tiles inside the work detail
 * header. setViewData only supplies the tiles. The merchant used for navigation comes from the
 * work passed to setWork. In customer builds, tapping a tile or the holder itself opens that
 * merchant's sample list. Both handlers read work.getMerchant().getId() at click time, so setWork
 * must be called before any click.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.image_master.ImagePath;

import java.util.List;

public class WorkDetailHeaderCaseGalleryViewHolder extends BaseViewHolder<List<MerchantWork>> {
    @BindView(R2.id.rv_case)
    RecyclerView rvCase;

    private CaseAdapter adapter;
    /**
     * This is held apart from the bound tile list and read only when a click happens.
     */
    private DetailWork work;

    public WorkDetailHeaderCaseGalleryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_case_gallery_item___mh, parent, false));
    }

    public WorkDetailHeaderCaseGalleryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rvCase.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        // Nested scrolling is off, so the grid moves with the outer list instead of scrolling on
        // its own.
        rvCase.setNestedScrollingEnabled(false);
        adapter = new CaseAdapter(itemView.getContext());
        rvCase.setAdapter(adapter);
        // The tile position is ignored, so every tile opens the same merchant list. Unlike the
        // holder click below, this path fires no tracking event.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            ARouter.getInstance()
                    .build("/merchant_lib/sample_list_activity")
                    .withLong("merchant_id", work.getMerchant().getId())
                    .navigation(getContext());
        });

        itemView.setOnClickListener(v -> {
            // The tracking event fires before the customer check, so it is recorded in every
            // build.
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            ARouter.getInstance()
                    .build("/merchant_lib/sample_list_activity")
                    .withLong("merchant_id", work.getMerchant().getId())
                    .navigation(getContext());

        });
    }


    @Override
    protected void setViewData(Context mContext, List<MerchantWork> data, int position, int subPosition) {
        // Each bind replaces all tiles with the given list.
        adapter.setNewData(data);
    }


    public void setWork(DetailWork work) {
        this.work = work;
    }

    public static class CaseAdapter extends BaseQuickAdapter<MerchantWork, com.chad.library.adapter.base.BaseViewHolder> {
        private int width;
        private int height;

        public CaseAdapter(Context context) {
            super(R.layout.work_detail_case_gallery_sub_item___mh);
            // Width is the screen width minus 40dp, and height is 63% of it. For example, a 1080px
            // screen at 3x density gives 960px, and round(0.63 * 960) = 605px.
            width = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 40);
            height = Math.round(0.63f * width);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, MerchantWork item) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(item.getCoverPath())
                            .width(width)
                            .height(height)
                            .cropPath())
                    .into(helper.<ImageView>getView(R.id.iv_cover));

            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}
