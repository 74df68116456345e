/*
 * Search suggestion row for a hotel: it loads a 46dp square logo, shows an ad marker when flagged,
 * and shows the name with highlighting, the area and an optional kind. The hook getKeywordGuess
 * hands the hotel name to the base class, and tracking reports the row as "hotel_merchant_item"
 * with cpm_source "search_tip".
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.HotelTip;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class SearchHotelTipViewHolder extends BaseSearchGuessTrackerViewHolder<HotelTip> {

    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_adv)
    ImageView ivAdv;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_kind)
    TextView tvKind;

    private int width;
    private int height;

    public SearchHotelTipViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_hotel_tip_layout___search, parent, false));
    }

    private SearchHotelTipViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Both sides are 46dp in pixels, so the logo request is square and cropped to that size.
        width = CommonUtil.dp2px(itemView.getContext(), 46);
        height = CommonUtil.dp2px(itemView.getContext(), 46);
    }

    @Override
    protected String getKeywordGuess(HotelTip item) {
        // The hotel name is what the base class receives as the guessed keyword for this row.
        return item.getName();
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, HotelTip item, int position, int viewType) {
        Map<String, Object> data = new HashMap<>();
        data.put("cpm_source", "search_tip");
        return data;
    }

    @Override
    protected void setViewData(Context context, HotelTip item, int position, int viewType) {
        // A null item returns early and leaves the views as they were.
        if (item == null) {
            return;
        }
        Glide.with(context)
                .load(ImagePath.buildPath(item.getLogoPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(ivLogo);
        // Set on every bind so that a recycled row does not keep the ad marker of an earlier
        // hotel.
        ivAdv.setVisibility(item.isAdv() ? View.VISIBLE : View.GONE);
        String name = item.getName();
        if (!TextUtils.isEmpty(name)) {
            // The name goes to SpanUtil.replaceSearchRegex together with the primary color; an
            // empty name skips this call and tvName is left unchanged.
            tvName.setText(SpanUtil.replaceSearchRegex(name,
                    ContextCompat.getColor(context, R.color.colorPrimary)));
        }
        tvArea.setText(item.getArea());
        // An empty or null kind hides the label; otherwise it is made visible again, since a
        // recycled row may have hidden it.
        if (TextUtils.isEmpty(item.getKind())) {
            tvKind.setVisibility(View.GONE);
        } else {
            tvKind.setVisibility(View.VISIBLE);
            tvKind.setText(item.getKind());
        }
    }

    @Override
    public String tagName() {
        return "hotel_merchant_item";
    }
}
