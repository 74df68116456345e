/*
 * Binds one banquet hall into a list row that shows its cover image, name, maximum table count,
 * ceiling height, area and shape, and opens the hall detail screen when tapped. The constructor
 * fixes the cover request size once, binds the views and installs the click handler. setViewData
 * then fills the row each time it is bound, reading the hall back through getItem when clicked. As
 * a tracker view holder it reports the whole row under a fixed tag for view and click tracking.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class HotelHallMediaPageHallViewHolder extends BaseTrackerViewHolder<HotelHall> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_table_num)
    TextView tvTableNum;
    @BindView(R2.id.tv_height)
    TextView tvHeight;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_shape)
    TextView tvShape;
    /**
     * Cover request size in pixels, converted once in the constructor from 110 x 70 dp and reused
     * by every bind.
     */
    private int coverWidth;
    private int coverHeight;

    public HotelHallMediaPageHallViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_hall_media_page_hall___mh, parent, true));
    }

    public HotelHallMediaPageHallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.dp2px(getContext(), 110);
        coverHeight = CommonUtil.dp2px(getContext(), 70);
        // The listener is set once here and reads the bound hall at click time, so a recycled row
        // always navigates for its current hall.
        itemView.setOnClickListener(v -> {
            // The tracker event is fired before the null check, so a click is recorded even when
            // no hall is bound.
            HljViewTracker.fireViewClickEvent(v);
            HotelHall item = getItem();
            if (item != null) {
                // Opens the hall detail route with the hall id under the "id" extra; nothing
                // happens when no hall is bound.
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_hall_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public String tagName() {
        // Fixed tag under which the tracker groups these rows.
        return "banquet_hall_list";
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, HotelHall model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The image URL is built with the pixel size from the constructor and cropped to it; the
        // empty-image icon shows while loading and on failure.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getCoverUrl())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(model.getName());
        // The table count uses INVISIBLE rather than GONE, so its slot keeps its space when there
        // is no count, e.g. 12 gives the text with 12 and 0 hides it.
        if (model.getMaxTableNum() > 0) {
            tvTableNum.setText(String.format("最多%s桌", model.getMaxTableNum()));
            tvTableNum.setVisibility(View.VISIBLE);
        } else {
            tvTableNum.setVisibility(View.INVISIBLE);
        }
        double height = model.getHeight();
        // Height and shape collapse with GONE when absent, so neighbouring views move into their
        // space.
        if (height > 0) {
            tvHeight.setText(String.format("层高%sm", NumberFormatUtil.formatDouble2String(height)));
            tvHeight.setVisibility(View.VISIBLE);
        } else {
            tvHeight.setVisibility(View.GONE);
        }

        double area = model.getArea();
        // Only an area of exactly 0 hides the view; any other value is formatted and shown.
        if (area == 0) {
            tvArea.setVisibility(View.GONE);
        } else {
            tvArea.setVisibility(View.VISIBLE);
            tvArea.setText(String.format("面积%s㎡", NumberFormatUtil.formatDouble2String(area)));
        }

        String shape = model.getShape();
        if (!CommonUtil.isEmpty(shape)) {
            tvShape.setText(shape);
            tvShape.setVisibility(View.VISIBLE);
        } else {
            tvShape.setVisibility(View.GONE);
        }
    }
}
