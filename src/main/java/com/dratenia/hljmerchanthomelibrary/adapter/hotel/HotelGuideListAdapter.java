/*
 * Binds each guide's title into item_hotel_other_guide rows and picks a numbered icon from the
 * row's adapter position.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelGuide;

public class HotelGuideListAdapter
        extends BaseQuickAdapter<HotelGuide, BaseViewHolder> {

    public HotelGuideListAdapter() {
        super(R.layout.item_hotel_other_guide);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelGuide item) {
        ImageView ivNum = helper.getView(R.id.iv_num);

        // Positions 0, 1 and 2 get their own icons, and every later position shares the fourth, so
        // the fifth and sixth rows show the same icon.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            ivNum.setImageResource(R.drawable.icon_hotel_channel_guide_1___mh);
        } else if (position == 1) {
            ivNum.setImageResource(R.drawable.icon_hotel_channel_guide_2___mh);
        } else if (position == 2) {
            ivNum.setImageResource(R.drawable.icon_hotel_channel_guide_3___mh);
        } else {
            ivNum.setImageResource(R.drawable.icon_hotel_channel_guide_4___mh);
        }

        helper.setText(R.id.tv_title, item.getTitle());
    }
}
