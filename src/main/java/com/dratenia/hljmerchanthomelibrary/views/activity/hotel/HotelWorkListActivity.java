/*
 * Hosts the hotel work list for one merchant. It reads "merchant_id" from the intent, falling back
 * to 0, hides the divider, and places a HotelWorkListFragment built with that id into the shared
 * fragment container.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelWorkListFragment;

@Route(path = "/merchant_lib/hotel_work_list_activity")
public class HotelWorkListActivity extends HljBaseActivity {

    @Autowired(name = "merchant_id")
    long merchantId;

    @Override
    public VTMetaData pageTrackData() {
        // Reports 0 as the tracking id when the intent has no merchant id.
        long id = getIntent().getLongExtra("merchant_id", 0);
        return new VTMetaData(id, "Merchant");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_fragment_content);
        hideDividerView();

        // This local reads the extra directly and hides the injected field of the same name.
        long merchantId = getIntent().getLongExtra("merchant_id", 0);

        // commitAllowingStateLoss lets the add go through even if state was already saved; the
        // fragment is added only on first creation, as recreation restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(
                            R.id.fragment_content,
                            HotelWorkListFragment.newInstance(merchantId),
                            "HotelWorkListFragment"
                    )
                    .commitAllowingStateLoss();
        }
    }
}
