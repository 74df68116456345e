/*
 * Shows one meal card in hotel listings: cover, title, service items, price and table count, or an
 * empty placeholder when the item is null. The constructor fixes both cover images at 110dp wide
 * with a 110:70 ratio. Those same pixel sizes are used to request a cropped image. Clicks are
 * reported to the view tracker and, for customers, open the detail screen with the item id.
 * tagName and trackerView tie the card to the tracker.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class HotelWorkViewHolder extends BaseTrackerViewHolder<HotelWork> {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_services)
    TextView tvServices;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.work_layout)
    ConstraintLayout workLayout;
    @BindView(R2.id.iv_cover_empty)
    RoundedImageView ivCoverEmpty;
    @BindView(R2.id.empty_view)
    ConstraintLayout emptyView;
    @BindView(R2.id.bottom_space)
    View bottomSpace;
    @BindView(R2.id.child_view)
    View childView;
    @BindView(R2.id.tv_table_num)
    TextView tvTabNum;

    private int coverWidth;
    private int coverHeight;

    public HotelWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_work_item_layout___mh, parent, false));
    }

    /**
     * Clears the inner card's horizontal margins, but only when its params are FrameLayout params;
     * any other layout is left untouched.
     */
    public void setNoMargin(){
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.leftMargin =0;
            params.rightMargin =0;
            childView.setLayoutParams(layoutParams);
        }
    }

    public HotelWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.dp2px(getContext(), 110);
        // Height keeps a 110:70 ratio; for example, 330px wide gives 330*70/110 = 210px.
        coverHeight = coverWidth * 70 / 110;
        // The real cover and the empty-state cover get the same size, so the two states share one
        // cover size.
        ivCover.getLayoutParams().width = coverWidth;
        ivCoverEmpty.getLayoutParams().width = coverWidth;
        ivCover.getLayoutParams().height = coverHeight;
        ivCoverEmpty.getLayoutParams().height = coverHeight;
        itemView.setOnClickListener(v -> {
            // The click event fires before the customer check, so it is reported for every user.
            HljViewTracker.fireViewClickEvent(v);
            if (!CommonUtil.isCustomer()) {
                return;
            }
            // getItem is read at click time, so the id comes from the item bound most recently.
            HotelWork item = getItem();

            if (item != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_work_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, HotelWork menuInfo, int position, int viewType) {
        if (menuInfo == null) {
            emptyView.setVisibility(View.VISIBLE);
            workLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            workLayout.setVisibility(View.VISIBLE);
            tvName.setText(menuInfo.getTitle());
            String commonItems = menuInfo.getCommonItems();
            // An empty services string hides that line.
            if (CommonUtil.isEmpty(commonItems)) {
                tvServices.setVisibility(View.GONE);
            } else {
                tvServices.setVisibility(View.VISIBLE);
                tvServices.setText(commonItems);
            }
            // The price gets a yuan sign before the formatted number, and the table count follows
            // as "/N桌".
            tvPrice.setText(String.format("¥%s", CommonUtil.formatDouble2String(menuInfo.getPrice())));
            tvTabNum.setText(String.format("/%s桌", menuInfo.getTableNum()));
            // The image is requested at the cover's pixel size with a crop, and the same
            // placeholder is used for failed loads.
            Glide.with(ivCover)
                    .load(ImagePath.buildPath(menuInfo.getCoverPath())
                            .width(coverWidth)
                            .height(coverHeight)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivCover);
        }
    }

    public void showBottomSpace(boolean isShow) {
        bottomSpace.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Name under which the tracker records this card.
     */
    @Override
    public String tagName() {
        return "hotel_meal_item";
    }
}
