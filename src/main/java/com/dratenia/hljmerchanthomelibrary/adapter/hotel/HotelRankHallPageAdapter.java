/*
 * Feeds a list of HotelHall items into a RecyclerView. Each row is a HallViewHolder that draws a
 * cropped cover and the name, and opens the hall detail screen on click. The whole list is
 * replaced through setHotelHalls, which triggers a full rebind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;

import java.util.List;

/**
 * The halls of a ranked hotel in a row: cover and name; a click opens the hall.
 */
public class HotelRankHallPageAdapter extends RecyclerView.Adapter<BaseViewHolder<HotelHall>> {
    private List<HotelHall> hotelHalls;

    public void setHotelHalls(List<HotelHall> hotelHalls) {
        // The list is kept by reference, not copied here, so later changes by the caller show only
        // after another notify.
        this.hotelHalls = hotelHalls;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<HotelHall> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HallViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_rank_hall___mh, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<HotelHall> holder, int position) {
        // RecyclerView binds only positions below getItemCount, so get(position) stays within the
        // list.
        holder.setView(hotelHalls.get(position), position);
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(hotelHalls);
    }

    /**
     * Static, so rows hold no reference to the adapter.
     */
    private static class HallViewHolder extends BaseViewHolder<HotelHall> {
        private ImageView ivCover;
        private TextView tvName;

        HallViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(v -> {
                // There is no item before the first bind, so an early tap is ignored.
                if (getItem() != null) {
                    // Opens the hall detail route with the hall id under the key id.
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_hall_detail_activity")
                            .withLong("id", getItem().getId())
                            .navigation(v.getContext());
                }
            });
        }

        @Override
        protected void setViewData(Context context, HotelHall hall, int position, int viewType) {
            tvName.setText(hall.getName());
            // Requests a crop of 120 × 80 dp converted to pixels, e.g. 360 × 240 at a density of
            // 3.
            Glide.with(context)
                    .load(ImagePath.buildPath(hall.getCoverUrl())
                            .width(CommonUtil.dp2px(context, 120))
                            .height(CommonUtil.dp2px(context, 80))
                            .cropPath())
                    .into(ivCover);
        }
    }
}
