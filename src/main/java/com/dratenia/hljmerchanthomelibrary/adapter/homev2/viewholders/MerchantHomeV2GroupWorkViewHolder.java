/*
 * Shows a group-buy package card with a full-width cover, title, current price, an optional
 * struck-through market price and either a shade overlay or a plain label. The holder inflates its
 * own layout and sizes the cover once in the constructor. setViewData fills the views, and a click
 * opens the work detail route with the bound item's id. setTop changes only the top padding.
 * Tracker calls use itemView, a fixed source value and the tag name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.graphics.Paint;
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
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.widgets.WorkTideWeddingShadeView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGroupMeal;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class MerchantHomeV2GroupWorkViewHolder
        extends
        BaseTrackerViewHolder<MerchantGroupMeal> {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R2.id.work_tide_shade)
    WorkTideWeddingShadeView workTideShade;
    @BindView(R2.id.tv_group_work)
    TextView tvGroupWork;

    private int coverWidth;
    private int coverHeight;

    public MerchantHomeV2GroupWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_group_work___mh, parent, false));
    }

    private MerchantHomeV2GroupWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 32);
        // Same 214:343 box as the event card, e.g. 984px wide gives 614 high.
        coverHeight = Math.round(coverWidth * 214f / 343f);
        // setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG has to be repeated next to the
        // strike-through flag or this setAntiAlias call would be undone.
        tvMarketPrice.getPaint()
                .setAntiAlias(true);
        //加上删除线
        tvMarketPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                MerchantGroupMeal groupMeal = getItem();
                // An unbound holder ignores taps because getItem is null.
                if (groupMeal != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/work_detail_activity")
                            .withLong("id", groupMeal.getId())
                            .navigation(getContext());
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context, MerchantGroupMeal data, int position, int cpi) {
        Map<String, Object> other = new HashMap<>();
        other.put("cpm_source", "merchant_limitbuy_package_list");
        return other;
    }

    @Override
    protected void setViewData(Context context, MerchantGroupMeal data, int position, int subPosition) {
        // A null item leaves the previously bound content in place.
        if (data == null) {
            return;
        }
        // 封面
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        // 标题
        tvTitle.setText(data.getTitle());
        // 现价
        tvShowPrice.setText(context.getString(R.string.label_price___cm,
                NumberFormatUtil.formatDouble2String(data.getShowPrice())
        ));
        // 市场价
        if (data.getMarketPrice() > 0) {
            // Only a positive market price is shown; zero or negative hides the struck-through
            // view.
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(String.format("¥%s",
                    NumberFormatUtil.formatDouble2String(data.getMarketPrice())
            ));
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }
        // The shade view always receives the value, even when it is null, and the plain group
        // label is shown only when there is no shade.
        PopWorkShade popWorkShade = data.getPopWorkShade();
        workTideShade.setPopWorkShade(popWorkShade);
        tvGroupWork.setVisibility(popWorkShade == null ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the left, right and bottom padding and replaces only the top padding with the given
     * pixel value.
     */
    public void setTop(int top) {
        itemView.setPadding(
                itemView.getPaddingLeft(),
                top,
                itemView.getPaddingRight(),
                itemView.getPaddingBottom()
        );
    }

    @Override
    public String tagName() {
        return "limitbuy_package_list";
    }
}
