/*
 * Shows a merchant's address and, for jewelry merchants, a rounded distance from the session
 * location. The location, the city and the map service are looked up once in the constructor and
 * reused on every bind. getDistanceStr needs all three and returns null, which hides the distance
 * label, when any is missing or the distance falls outside the ranges it formats.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;

public class WorkDetailHeaderMerchantAddressViewHolder extends BaseViewHolder<DetailWorkMerchant> {
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    /**
     * Read once in the constructor and never refreshed in this holder.
     */
    private City city;
    private Location location;
    private MapLibraryService mapLibraryService;

    public WorkDetailHeaderMerchantAddressViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_detail_header_merchant_address___mh,
                        parent,
                        true));
    }

    public WorkDetailHeaderMerchantAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        location = LocationSession.getInstance()
                .getLocation(getContext());
        city = LocationSession.getInstance()
                .getCity(getContext());
        // The map service comes from an ARouter path; when it is null the distance stays 0 and no
        // label is shown.
        mapLibraryService = (MapLibraryService) ARouter.getInstance()
                .build("/map_lib_service/map_library_service")
                .navigation(getContext());
    }

    @Override
    protected void setViewData(Context mContext, DetailWorkMerchant item, int position, int viewType) {
        if (item == null) {
            return;
        }
        setDistanceView(item);
        setAddressView(item);
    }

    private void setDistanceView(DetailWorkMerchant merchant) {
        String distance = getDistanceStr(merchant);
        if (!TextUtils.isEmpty(distance)) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(distance);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
    }

    private void setAddressView(DetailWorkMerchant merchant) {
        tvAddress.setText(merchant.getAddress());
    }

    /**
     * Returns null for non-jewelry merchants, a missing or zero-id city, or a missing location.
     */
    private String getDistanceStr(DetailWorkMerchant store) {
        if (!BaseProperty.isJewelry(store.getPropertyId())) {
            return null;
        }
        if (city == null || city.getCid() == 0 || location == null) {
            return null;
        }
        float distance = 0;
        if (mapLibraryService != null) {
            distance = mapLibraryService.calculateLineDistance(store.getLatitude(),
                    store.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude());
        }
        // The distance is treated as metres. Anything above 0 and below 1000 gives a fixed
        // under-1km label. 1000 through 100000 is rounded to whole km, e.g. 2600 gives 2.6, which
        // rounds to 3km. 0 or above 100000 gives null.
        if (distance > 0 && distance < 1000) {
            return "小于1km";
        } else if (distance >= 1000 && distance <= 100000) {
            return Math.round(distance / 1000) + "km";
        }
        return null;
    }
}
