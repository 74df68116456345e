/*
 * Fills five TextViews from one HotelHall. The name, table and size lines always show, while the
 * shape and feature lines are hidden when their value is empty.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * The hall detail's info block: name, tables, size and pillars, shape and feature.
 */
public class HotelHallInfoViewHolder extends BaseViewHolder<HotelHall> {

    private TextView tvHallName;
    private TextView tvHallTable;
    private TextView tvHallSize;
    private TextView tvHallShape;
    private TextView tvHallFeature;

    public HotelHallInfoViewHolder(ViewGroup parent) {
        // Inflates the info layout and delegates to the View constructor, which looks up the five
        // fields.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_hall_info_item___mh, parent, false));
    }

    public HotelHallInfoViewHolder(View itemView) {
        super(itemView);
        tvHallName = itemView.findViewById(R.id.tv_hall_name);
        tvHallTable = itemView.findViewById(R.id.tv_hall_table);
        tvHallSize = itemView.findViewById(R.id.tv_hall_size);
        tvHallShape = itemView.findViewById(R.id.tv_hall_shape);
        tvHallFeature = itemView.findViewById(R.id.tv_hall_feature);
    }

    @Override
    protected void setViewData(Context mContext, HotelHall hall, int position, int viewType) {
        tvHallName.setText(hall.getName());
        // Example: a maximum of 30 and a best count of 25 give 桌数：30桌（最佳25桌）.
        tvHallTable.setText(String.format("桌数：%s桌（最佳%s桌）",
                hall.getMaxTableNum(),
                hall.getBestTableNum()));
        // Area and height pass through CommonUtil.formatDouble2String; the pillar text follows
        // after two spaces, with no label.
        tvHallSize.setText(String.format("面积：%s㎡  层高：%sm  %s",
                CommonUtil.formatDouble2String(hall.getArea()),
                CommonUtil.formatDouble2String(hall.getHeight()),
                hall.getPillarStr()));
        setText(tvHallShape, hall.getShape(), "形状：%s");
        setText(tvHallFeature, hall.getHallFeature(), "特色：%s");
    }

    private void setText(TextView textView, String value, String format) {
        // Null and empty both count as missing.
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled holder may have hidden this line for an
            // earlier hall.
            textView.setVisibility(View.VISIBLE);
            // format must hold one %s, e.g. 形状：%s with 长方形 gives 形状：长方形.
            textView.setText(String.format(format, value));
        }
    }
}
