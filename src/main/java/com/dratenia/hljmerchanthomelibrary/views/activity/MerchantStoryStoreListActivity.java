/*
 * Lists a merchant's other stores and marks the one nearest a given location. onCreate reads the
 * extras, builds the adapter over the shared merchants list and starts a single load. The load's
 * result replaces the list's contents, and getNearestId picks the id to mark. Tapping a store
 * opens the merchant home route with that store's id, and onFinish cancels the load.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantStoreListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The other stores of a merchant (extra "merchant_id"), opened from the merchant story's address
 * row; the store nearest to the merchant's own location (extra "merchant_location") is tagged.
 * A tap opens that store's home.
 */
public class MerchantStoryStoreListActivity extends HljBaseActivity {

    private HljEmptyView emptyView;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * The adapter was given this same list, so results are copied into it and the reference is
     * never replaced.
     */
    private final List<BaseServerMerchant> merchants = new ArrayList<>();
    private MerchantStoreListAdapter adapter;
    /**
     * Point the distances are measured from; when the extra is absent it is null, and getNearestId
     * then returns 0.
     */
    private Location location;
    private HljHttpSubscriber loadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_plain_list___mh);
        emptyView = findViewById(R.id.empty_view);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycler_view);
        long merchantId = getIntent().getLongExtra("merchant_id", 0);
        location = getIntent().getParcelableExtra("merchant_location");
        adapter = new MerchantStoreListAdapter(this, merchants);
        adapter.setListener((merchant, position) -> ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", merchant.getId())
                .navigation(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<List<BaseServerMerchant>>) list -> {
                    // Clearing and refilling keeps the same list object that the adapter holds.
                    merchants.clear();
                    merchants.addAll(list);
                    adapter.setRecentlyId(getNearestId(list));
                    // Setting the adapter again makes the RecyclerView drop and rebind every row,
                    // so each row is drawn with the new nearest id.
                    recyclerView.setAdapter(adapter);
                })
                .build();
        MerchantApi.getOtherMerchantList(merchantId)
                .subscribe(loadSub);
    }

    /**
     * Ranks stores by the sum of squared latitude and longitude differences in degrees; the square
     * root is skipped because only the order matters. For example, from (0, 0) a store at (1, 1)
     * scores 2 and one at (0, 2) scores 4, so the first wins. Ties keep the earlier store because
     * the test is strict, and an empty list returns 0.
     */
    private long getNearestId(List<BaseServerMerchant> list) {
        if (location == null) {
            return 0;
        }
        long nearestId = 0;
        double nearest = Double.MAX_VALUE;
        for (BaseServerMerchant merchant : list) {
            double dLat = merchant.getLatitude() - location.getLatitude();
            double dLng = merchant.getLongitude() - location.getLongitude();
            double distance = dLat * dLat + dLng * dLng;
            if (distance < nearest) {
                nearest = distance;
                nearestId = merchant.getId();
            }
        }
        return nearestId;
    }

    @Override
    protected void onFinish() {
        CommonUtil.unSubscribeSubs(loadSub);
        super.onFinish();
    }
}
