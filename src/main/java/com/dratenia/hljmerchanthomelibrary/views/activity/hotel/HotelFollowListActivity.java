/*
 * Hosts the hotel follow list, which is a screen with no divider whose only content is the list
 * fragment, placed in the shared fragment container.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelFollowListFragment;

/**
 * 酒店喜欢
 */
@Route(path = "/merchant_lib/hotel_follow_list_activity", extras = 1)
public class HotelFollowListActivity extends HljBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_fragment_content);
        hideDividerView();
        // Replace with a tag puts one fragment in the container; allowing state loss lets the
        // commit run even if the state is already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content,
                        HotelFollowListFragment.newInstance(),
                        "HotelFollowListFragment")
                .commitAllowingStateLoss();
    }
}
