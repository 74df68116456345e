/*
 * Hosts a HotelMenuListFragment for one merchant, passes it the merchant id from the launching
 * intent, and reports that id as the page's tracking data.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelMenuListFragment;

@Route(path = "/merchant_lib/hotel_menu_list_activity")
public class HotelMenuListActivity extends HljBaseActivity {
    @Autowired(name = "merchant_id")
    long merchantId;

    @Override
    public VTMetaData pageTrackData() {
        // Read straight from the intent, with 0 when absent, and independent of the autowired
        // field.
        long merchantId = getIntent().getLongExtra("merchant_id", 0);
        return new VTMetaData(merchantId, "Merchant");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the fragment_content container that the fragment is added to.
        setContentView(R.layout.hlj_common_fragment_content);
        hideDividerView();
        // The fragment gets this intent value, 0 when absent, rather than the merchantId field.
        long merchantId = getIntent().getLongExtra("merchant_id", 0);
        // The fragment is added only on first creation, not on recreation, and the commit is allowed
        // after state is saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content,
                            HotelMenuListFragment.newInstance(merchantId),
                            "HotelMenuListFragment")
                    .commitAllowingStateLoss();
        }
    }
}
