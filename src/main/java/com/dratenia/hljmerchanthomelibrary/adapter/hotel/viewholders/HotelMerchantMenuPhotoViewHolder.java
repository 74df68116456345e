/*
 * Renders one hotel menu card: its name, up to two interval texts, a price in yuan, and a cover
 * image sized to a fixed 110 by 70 dp ratio. A null item shows an empty placeholder layout instead
 * of the card. In customer builds, a tap with a merchant set routes to the menu page with the menu
 * and merchant ids. The tracker base class gets the whole row as the tracked view, tagged with a
 * fixed name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class HotelMerchantMenuPhotoViewHolder extends BaseTrackerViewHolder<HotelMenu> {
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_dish_count)
    TextView tvDishCount;
    @BindView(R2.id.tv_menu_count)
    TextView tvMenuCount;
    @BindView(R2.id.bottom_space)
    View bottomSpace;
    @BindView(R2.id.menu_layout)
    ConstraintLayout menuLayout;
    @BindView(R2.id.empty_view)
    ConstraintLayout emptyView;
    @BindView(R2.id.iv_cover_empty)
    RoundedImageView ivCoverEmpty;

    /**
     * Must be set before taps can navigate; while it is null, taps are only tracked.
     */
    private BaseMerchant merchant;
    /**
     * Cover size is in pixels and is computed once. It is used both for the view sizes and for the
     * image request, so the cropped image matches the view.
     */
    private int coverWidth;
    private int coverHeight;

    public HotelMerchantMenuPhotoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_merchant_menu_photo___mh, parent, false));
    }

    /**
     * Private; the only way to build this holder is the parent-taking constructor, which inflates
     * the layout.
     */
    private HotelMerchantMenuPhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.dp2px(getContext(), 110);
        // The float divisor keeps the fraction. For example, at density 2 the width is 220 px and
        // the height is round(220 * 70 / 110) = 140 px.
        coverHeight = Math.round(coverWidth * 70 / 110F);
        ivCover.getLayoutParams().width = coverWidth;
        // The empty placeholder gets the same cover size, so switching between the two layouts
        // keeps the row height.
        ivCoverEmpty.getLayoutParams().width = coverWidth;
        ivCover.getLayoutParams().height = coverHeight;
        ivCoverEmpty.getLayoutParams().height = coverHeight;
        // Set once here. The listener reads the item at tap time, so it follows later rebinding.
        itemView.setOnClickListener(v -> {
            // The click is recorded before the guards, so it is tracked even when no navigation
            // follows.
            HljViewTracker.fireViewClickEvent(v);
            if (!CommonUtil.isCustomer()) {
                return;
            }
            if (merchant == null) {
                return;
            }
            HotelMenu item = getItem();
            if (item != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_menu_activity")
                        .withLong("menu_id", item.getId())
                        .withLong("merchant_id", merchant.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context mContext,
            HotelMenu data,
            int position,
            int viewType
    ) {
        // A null item swaps in the empty layout and skips all text and image work.
        if (data == null) {
            emptyView.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
        tvName.setText(data.getName());
        List<String> menuInterval = data.getMenuInterval();
        // The first interval entry goes to the dish count and the second to the menu count. Each
        // view is hidden when its entry is absent. For example, a one-element list shows the dish
        // count and hides the menu count.
        if (CommonUtil.getCollectionSize(menuInterval) > 0) {
            tvDishCount.setText(menuInterval.get(0));
            tvDishCount.setVisibility(View.VISIBLE);
        } else {
            tvDishCount.setVisibility(View.GONE);
        }
        if (CommonUtil.getCollectionSize(menuInterval) > 1) {
            tvMenuCount.setText(menuInterval.get(1));
            tvMenuCount.setVisibility(View.VISIBLE);
        } else {
            tvMenuCount.setVisibility(View.GONE);

        }
        tvPrice.setText(String.format("¥%s", CommonUtil.formatDouble2String(data.getPrice())));
        // The URL asks for a crop at the cover's exact pixel size. The same image is shown while
        // loading and on failure.
        Glide.with(ivCover)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }

    @Override
    public String tagName() {
        // Fixed tag that the tracker base class uses to name events from this row.
        return "menu_list";
    }

    public void setMerchant(BaseMerchant merchant) {
        this.merchant = merchant;
    }

    public void showBottomSpace(boolean show) {
        bottomSpace.setVisibility(show ? View.GONE : View.VISIBLE);
    }

}
