/*
 * Binds a HotelVR item to a small tile with a cropped cover image, a name and a selection marker.
 * The crop size is computed once per holder in the constructor and reused on every bind.
 * setViewData takes the display name from the attached hall when there is a real one, and shows or
 * hides the marker from the model's selected flag.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelVR;
import com.dratenia.image_master.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class HotelVRViewHolder extends BaseViewHolder<HotelVR> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.view_select)
    View viewSelect;

    /**
     * Cover crop size in pixels, converted from 68dp by 46dp; at a density of 3 that is 204 by
     * 138.
     */
    private int width;
    private int height;

    public HotelVRViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                     .inflate(R.layout.hotel_vr_item___mh, parent, false));
    }

    private HotelVRViewHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        width = CommonUtil.dp2px(getContext(), 68);
        height = CommonUtil.dp2px(getContext(), 46);
        // The HljVTTagger tag hall_scene_btn is applied once per holder, not on each bind.
        HljVTTagger.buildTagger(rootView)
                .tagName("hall_scene_btn")
                .hitTag();
    }

    @Override
    protected void setViewData(Context context, HotelVR model, int position, int viewType) {
        if (model == null) {
            return;
        }
        Glide.with(getContext())
                .load(ImagePath.buildPath(model.getCover())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(ivCover);

        HotelHall hotelHall = model.getHotelHall();

        // A hall with id 0 counts as absent, so even a named hall with id 0 falls back to the
        // item's own name.
        if (hotelHall != null && hotelHall.getId() != 0) {
            tvName.setText(hotelHall.getName());
        } else {
            tvName.setText(model.getName());
        }
        // GONE rather than INVISIBLE, so the marker takes no space when the item is not selected.
        viewSelect.setVisibility(model.isSelect() ? View.VISIBLE : View.GONE);

    }

}
