/*
 * Renders the top header of a work detail page as a three-column grid of parameter cells, each
 * with an icon, a title and a value. Tapping any cell, or the detail text, shows one popup dialog
 * listing the work's parameters. The dialog, popup and grid adapter are created once per holder
 * and only refilled on each bind. An empty item list hides the whole group. The detail text and
 * every cell are tagged for tracking under the same name, with the work id.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hlj_dialog.xpopup.XPopup;
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderTopViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.WorkParameterItem;
import com.dratenia.hljmerchanthomelibrary.views.dialog.WorkDetailServicesDialog;
import com.dratenia.image_master.ImagePath;

public class WeddingDressPhotoWorkDetailHeaderTopViewHolder extends BaseWorkDetailHeaderTopViewHolder {

    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.tv_detail)
    TextView tvDetail;

    /**
     * The dialog is built once and reused, and each bind that has items replaces its data via
     * setData.
     */
    private WorkDetailServicesDialog dialog;
    private BasePopupView popupView;
    private ParameterAdapter adapter;

    public WeddingDressPhotoWorkDetailHeaderTopViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wedding_dress_photo_work_detail_header_top___mh, parent, false));
    }

    private WeddingDressPhotoWorkDetailHeaderTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        dialog = new WorkDetailServicesDialog(itemView.getContext());
        // The popup wraps the dialog, and showServiceDialog only calls show on this single
        // instance.
        popupView = new XPopup.Builder(itemView.getContext())
                .asCustom(dialog);

        // The grid always uses three columns; rvParameterItems comes from the base class binding.
        rvParameterItems.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ParameterAdapter();
        rvParameterItems.setAdapter(adapter);
        // The clicked position is ignored, so every cell opens the same dialog.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            showServiceDialog();
        });
    }

    @Override
    protected int getItemLayoutRes(long propertyId) {
        // Returns 0 rather than a layout id, because cells here use ParameterAdapter's own layout.
        return 0;
    }


    @Override
    protected void setParameterItemsView(Context context, DetailWork detailWork) {
        if (CommonUtil.isCollectionEmpty(detailWork.getParameterItems())) {
            // When the list is empty, the dialog and adapter keep whatever data they held before.
            group.setVisibility(View.GONE);
        } else {
            HljVTTagger.buildTagger(tvDetail)
                    .tagName("show_more_service")
                    .addDataExtra("data_id", detailWork.id)
                    .addDataExtra("data_type", "Package")
                    .hitTag();
            group.setVisibility(View.VISIBLE);

            // The dialog gets the full parameter list from getParameters, while the grid gets
            // getParameterItems.
            dialog.setData(detailWork.getParameters());
            // The id is set before setNewData, so each cell redrawn by the new data is tagged with
            // the new work id.
            adapter.setId(detailWork.getId());
            adapter.setNewData(detailWork.getParameterItems());
        }
    }

    @OnClick(R2.id.tv_detail)
    public void onDetailClick() {
        showServiceDialog();
    }

    private void showServiceDialog() {
        popupView.show();
    }

    public static class ParameterAdapter extends BaseQuickAdapter<WorkParameterItem, BaseViewHolder> {

        /**
         * This id is copied into each cell's tracking data, and it stays 0 until setId is called.
         */
        private long id;
        public ParameterAdapter() {
            super(R.layout.item_wedding_dress_photo_work_detail_header_top_parameter___mh);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkParameterItem item) {
            HljVTTagger.buildTagger(helper.itemView)
                    .tagName("show_more_service")
                    .addDataExtra("data_id", id)
                    .addDataExtra("data_type", "Package")
                    .hitTag();

            // Icons are requested cropped to a 40dp square.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(item.getIcon())
                            .width(CommonUtil.dp2px(mContext, 40))
                            .height(CommonUtil.dp2px(mContext, 40))
                            .cropPath())
                    .into(helper.<ImageView>getView(R.id.iv_icon));

            helper.setText(R.id.tv_title, item.getTitle());
            // The value line uses getFileValue.
            helper.setText(R.id.tv_value, item.getFileValue());
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
