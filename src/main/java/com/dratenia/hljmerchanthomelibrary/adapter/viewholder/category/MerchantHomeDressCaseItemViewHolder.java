/*
 * Shows one case cover in a fixed-size rounded image and opens the case detail screen on tap. The
 * constructor fixes the cell size once from the propertyId given by the adapter. setViewData loads
 * the cover cropped to that same size, so the two must agree for the crop to fill the cell.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCaseViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.views.activity.CaseDetailActivity;
import com.makeramen.rounded.RoundedImageView;

/**
 * 婚品case单个item
 */

public class MerchantHomeDressCaseItemViewHolder extends TrackerCaseViewHolder {

    @BindView(R2.id.image)
    RoundedImageView image;

    /**
     * Pixel size of the cell, also used as the requested crop size for the image load.
     */
    private int imageWidth;
    private int imageHeight;

    public MerchantHomeDressCaseItemViewHolder(ViewGroup parent, long propertyId) {
        this(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.merchant_dress_case_image_item___mh, parent, false),
                propertyId);
    }

    private MerchantHomeDressCaseItemViewHolder(View itemView, long propertyId) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The default cell is 95x95 dp; a propertyId of 12 switches it to 127x169 dp.
        imageWidth = CommonUtil.dp2px(itemView.getContext(), 95);
        imageHeight = CommonUtil.dp2px(itemView.getContext(), 95);
        if(propertyId==12){//竖图尺寸
            imageWidth = CommonUtil.dp2px(itemView.getContext(), 127);
            imageHeight = CommonUtil.dp2px(itemView.getContext(), 169);
        }
        // Writes into the inflated layout params, overriding the size the layout declared.
        image.getLayoutParams().width = imageWidth;
        image.getLayoutParams().height = imageHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported to the tracker before the customer check, so it is
                // recorded even when navigation is skipped.
                HljViewTracker.fireViewClickEvent(view);
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                Work work = getItem();
                // Navigation needs a bound work with a positive id, which is passed as the "id"
                // extra.
                if (work != null&&work.getId()>0) {
                    Intent intent = new Intent(view.getContext(),
                            CaseDetailActivity.class);
                    intent.putExtra("id", work.getId());
                    view.getContext()
                            .startActivity(intent);
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Work work, int position, int dataStatus) {
        // A null work, as with edit-mode placeholders, loads nothing, so a recycled cell keeps its
        // previous image.
        if (work == null) {
            return;
        }
        String path = work.getCoverPath();
        // The image choice follows the work's own property id, while the cell size follows the
        // adapter's. A work with id 12 uses its vertical image and falls back to the cover when
        // that is empty.
        if (work.getPropertyId()==12) {//优先使用竖图
            path = TextUtils.isEmpty(work.getVerticalImage())?work.getCoverPath():work.getVerticalImage();
        }


        Glide.with(mContext)
                .load(ImagePath.buildPath(path)
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(image);

    }
}
