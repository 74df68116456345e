/*
 * Shows a hotel's menus as a grouped list in which every row is one menu set rendered by
 * MenuViewHolder. setHotelMenu rebuilds the groups, one per menu, each sized to that menu's set
 * count. The bind callback then uses the group position to pick the menu and the child position to
 * pick its set. No headers or footers are used, and every child has view type 1.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenuSet;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.image_master.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class HotelDetailMenuAdapter extends GroupRecyclerAdapter<BaseViewHolder> {
    private List<HotelMenu> menus;

    public void setHotelMenu(List<HotelMenu> menus) {
        this.menus = menus;
        // Clears earlier groups first, so repeated calls replace rather than append; a null or
        // empty list leaves no groups.
        resetGroup();
        if (!CommonUtil.isCollectionEmpty(menus)) {
            for (int i = 0; i < menus.size(); i++) {
                HotelMenu menu = menus.get(i);
                // Group i gets key i + 1 and one child per menu set, so a menu with no sets gets
                // an empty group. For example, menus with 2 and 3 sets give 5 rows.
                setGroup(0 + i,0 + i + 1, CommonUtil.getCollectionSize(menu.getMenuSets()));
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(parent);
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder baseViewHolder, int viewType, int position, int parentPosition) {
        if (baseViewHolder instanceof MenuViewHolder) {
            // parentPosition matches the first setGroup argument i, so it indexes menus directly,
            // while position indexes that menu's sets.
            int index = 0 + parentPosition;
            HotelMenu hotelMenu = menus.get(index);
            ((MenuViewHolder) baseViewHolder).setHotelMenu(hotelMenu);
            ((MenuViewHolder) baseViewHolder).setView(hotelMenu.getMenuSets().get(position),
                    position);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder baseViewHolder, int viewType, int position) {
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder baseViewHolder, int viewType, int position) {

    }

    @Override
    public int getItemViewType(int viewType, int position, int groupNo) {
        return 1;
    }

    @Override
    public int getGroupHeaderType(int viewType) {
        return 0;
    }

    @Override
    public boolean hasGroupHeader(int viewType, int position) {
        return false;
    }

    @Override
    public int getGroupFooterType(int viewType) {
        return 0;
    }

    @Override
    public boolean hasGroupFooter(int viewType, int position) {
        return false;
    }

    class MenuViewHolder extends BaseViewHolder<HotelMenuSet> {

        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.item_recycle_view)
        LinearLayout recyclerView;
        private HotelMenu hotelMenu;
        /**
         * Cover size in pixels, computed once per holder and used for both the layout params and
         * the image request, so the crop matches the view.
         */
        private int width;
        private int height;

        /**
         * Must be called before setView, because setViewData reads the menu's name, price and
         * cover from this field.
         */
        public void setHotelMenu(HotelMenu hotelMenu) {
            this.hotelMenu = hotelMenu;
        }

        public MenuViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hotel_menu_detail_item___mh, parent, false));
        }

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width is the screen width less 40dp; height is a fixed 675dp whatever the width.
            width = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 40);
            height = CommonUtil.dp2px(getContext(), 675);
            ivCover.getLayoutParams().width = width;
            ivCover.getLayoutParams().height = height;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void setViewData(
                Context mContext, HotelMenuSet mData, int position, int subPosition) {
            List<String> listNames = mData.getListNames();
            int menuNames = CommonUtil.getCollectionSize(listNames);
            tvTitle.setText(hotelMenu.getName());
            // The dish count comes from the set's listNames, while title, price and cover come
            // from the parent menu. Sets of one menu therefore differ only in count and dish rows.
            tvPrice.setText("¥" + CommonUtil.formatDouble2String(hotelMenu.getPrice()) + "/桌     " +
                    CommonUtil.getCollectionSize(listNames)+"道菜");
            // 加载封面图
            Glide.with(getContext())
                    .load(ImagePath.buildPath(hotelMenu.getTemplateUrl())
                            .width(width)
                            .height(height)
                            .cropPath())
                    .into(ivCover);
            // 移出所有子项，复用
            recyclerView.removeAllViews();
            for (int k = 0; k < menuNames; k++) {
                // Each inflate attaches the new row to recyclerView, so the last child is the row
                // just added; three names give three rows in order.
                View.inflate(getContext(), R.layout.item_hotel_menu_set_item___mh, recyclerView);
                // This local tvTitle shadows the field and refers to the new row's own title view.
                TextView tvTitle = recyclerView.getChildAt(recyclerView.getChildCount() - 1)
                        .findViewById(R.id.tv_title);
                tvTitle.setText(listNames.get(k));
            }
        }
    }
}
