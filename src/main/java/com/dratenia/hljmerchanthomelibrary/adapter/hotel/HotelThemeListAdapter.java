/*
 * Lists theme merchants between an optional header view and an optional footer view. When a header
 * is set, positions shift by one, and getItemViewType, onBindViewHolder and getItemCount all
 * convert positions to list indexes the same way. Each merchant row uses a one-hall or multi-hall
 * holder chosen by the hotel's hall count, gets the current style and is registered with the
 * supplied Lifecycle. setLifecycle must be called before rows are created, and the header and
 * footer setters do not notify, so set them before setData.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelThemeListSingleViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelThemeListThreeViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeMerchant;

import java.util.List;

public class HotelThemeListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HotelThemeMerchant> merchantList;
    private View headerView;
    private View footerView;
    private int style;
    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the caller's own views exactly as given.
        if (viewType == Type.HEADER) {
            return new ExtraBaseViewHolder(headerView);
        } else if (viewType == Type.SINGLE) {
            HotelThemeListSingleViewHolder holder = new HotelThemeListSingleViewHolder(parent);
            // Style is read only when a holder is created, so a later setStyle does not change
            // rows that already exist.
            holder.setStyle(style);
            // lifecycle is used here without a check, so a null lifecycle fails as soon as a
            // merchant row is created.
            lifecycle.addObserver(holder);
            return holder;
        } else if (viewType == Type.DOUBLE) {
            HotelThemeListThreeViewHolder holder = new HotelThemeListThreeViewHolder(parent);
            holder.setStyle(style);
            lifecycle.addObserver(holder);
            return holder;
        } else if (viewType == Type.Footer) {
            return new ExtraBaseViewHolder(footerView);
        } else {
            return new EmptyPlaceViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Header and footer rows have nothing to bind; the footer is caught by the index check
        // below.
        if (headerView != null && position == 0) {
            return;
        }
        // For example, with a header set, adapter position 3 maps to merchant index 2.
        int realPos = position - (headerView == null ? 0 : 1);
        if (realPos >= CommonUtil.getCollectionSize(merchantList)) {
            return;
        }
        holder.setView(merchantList.get(realPos), realPos);

    }

    @Override
    public int getItemCount() {
        // For example, 5 merchants plus a header and a footer give 7 rows: the header at 0,
        // merchants at 1 to 5 and the footer at 6.
        return CommonUtil.getCollectionSize(merchantList) + (headerView == null ? 0 :
                1) + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        int realPos = position;
        if (headerView != null) {
            if (position == 0) {
                return Type.HEADER;
            } else {
                realPos--;
            }

        }
        // Any position past the merchants is treated as the footer; getItemCount only counts such
        // a position when footerView is set.
        if (realPos >= CommonUtil.getCollectionSize(merchantList)) {
            return Type.Footer;
        }
        HotelThemeMerchant merchant = merchantList.get(realPos);
        MerchantHotel hotel = merchant.getHotel();
        // A merchant without hotel data gets type 0, which falls through to the empty placeholder.
        if (hotel == null) {
            return 0;
        }
        // For example, two or more halls pick DOUBLE and HotelThemeListThreeViewHolder, while one,
        // zero or a null hall list picks SINGLE.
        if (CommonUtil.getCollectionSize(hotel.getHotelHalls()) > 1) {
            return Type.DOUBLE;
        } else {
            return Type.SINGLE;
        }

    }

    public void setData(List<HotelThemeMerchant> merchantList) {
        this.merchantList = merchantList;
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        headerView = header;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    class Type {
        public static final int HEADER = 76;
        public static final int Footer = 343;
        public static final int SINGLE = 132;
        public static final int DOUBLE = 342;
    }
}
