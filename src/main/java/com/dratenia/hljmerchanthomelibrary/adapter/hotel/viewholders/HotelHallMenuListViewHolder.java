package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.List;

/**
 * Shows a hotel's menus in a horizontal scrolling strip; each item is a
 * HotelHallMenuItemViewHolder card that opens the menu screen when tapped. The constructor sets up
 * the layout manager, spacing, adapter and item click handling once. setViewData only hands the
 * list to the adapter. setMerchant provides the merchant id the click handler needs, and it can be
 * set at any time before a click because it is read when the click happens.
 */
public class HotelHallMenuListViewHolder extends BaseViewHolder<List<HotelMenu>> {
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    private BaseSimpleRecyclerAdapter<HotelMenu> adapter;
    /**
     * Read when a card is clicked; while it is null, clicks are tracked but go nowhere.
     */
    private BaseMerchant merchant;

    public HotelHallMenuListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_hall_menu_list_layout___mh, parent, false));
    }

    public HotelHallMenuListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every card except the first gets a 10 dp gap on its left, so the strip has no
                // leading gap.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = CommonUtil.dp2px(getContext(), 10);
                }
            }
        });
        adapter = new BaseSimpleRecyclerAdapter<HotelMenu>() {
            @Override
            protected BaseViewHolder<HotelMenu> getItemViewHolder(ViewGroup parent) {
                HotelHallMenuItemViewHolder holder = new HotelHallMenuItemViewHolder(parent);
                // The click handler is added to each newly created card and reads that card's
                // bound menu through holder.getItem, so recycled cards open the right menu.
                holder.itemView.setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    if (merchant == null) {
                        return;
                    }
                    HotelMenu item = holder.getItem();
                    if (item != null) {
                        // Both the menu id and the merchant id are passed, under the "menu_id" and
                        // "merchant_id" extras.
                        ARouter.getInstance()
                                .build("/merchant_lib/hotel_menu_activity")
                                .withLong("menu_id", item.getId())
                                .withLong("merchant_id", merchant.getId())
                                .navigation(v.getContext());
                    }
                });
                return holder;
            }
        };
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context context, List<HotelMenu> model, int position, int viewType) {
        // The list is passed to the adapter unchanged, and the position and view type are not
        // used.
        adapter.setData(model);
    }

    public void setMerchant(BaseMerchant merchant) {
        this.merchant = merchant;
    }
}
