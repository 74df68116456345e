/*
 * Shows one hotel menu as a card with a cover image, a name line that starts with the dish count,
 * and a price. The constructor sizes the cover from the screen width once, and setViewData loads
 * each menu into the card using that size.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.image_master.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class HotelHallMenuItemViewHolder extends BaseViewHolder<HotelMenu> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    private int imageWidth;
    private int imageHeight;

    public HotelHallMenuItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_hall_menu_item_layout___mh, parent, false));
    }

    public HotelHallMenuItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The width is 140/375 of the screen and the height keeps a 140:88 ratio, both in integer
        // math; for a 1080 px screen the width is 1080*140/375 = 403 and the height 403*88/140 =
        // 253.
        imageWidth = CommonUtil.getDeviceSize(getContext()).x * 140 / 375;
        imageHeight = imageWidth * 88 / 140;
        // The layout params are overwritten here so the view matches the pixel size later
        // requested from the image server.
        ivCover.getLayoutParams().width = imageWidth;
        ivCover.getLayoutParams().height = imageHeight;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context context, HotelMenu model, int position, int viewType) {
        // A null menu leaves the card with whatever the previous bind drew.
        if (model != null) {
            String coverPath = model.getCoverPath();
            Glide.with(context)
                    .load(ImagePath.buildPath(coverPath)
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(ivCover);
            // The dish count comes first, then a separator and the menu name, e.g. a count of 8
            // and a name gives the 8-dish label followed by that name.
            String name = model.getMenuCount() + "道菜·" + model.getName();
            tvName.setText(name);
            tvPrice.setText("¥" + CommonUtil.formatDouble2Price(model.getPrice()));

        }
    }
}
