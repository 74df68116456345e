package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.views.fragment.homev2.MerchantHomeV2Fragment;

/**
 * The merchant home (/merchant_lib/merchant_detail_activity): loads the merchant's home data by id
 * and shows the home fragment that fits the merchant's kind. Route extras: "id" and the
 * "int_scroll_to_*" flags (1 scrolls the home to that section).
 */
public class MerchantDetailActivity extends HljBaseNoBarActivity {

    private ProgressBar progressBar;
    private HljEmptyView emptyView;
    private HljHttpSubscriber<HljHttpResult<MerchantDetail>> loadSub;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail___mh);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view);
        id = getIntent().getLongExtra("id", 0);
        if (savedInstanceState == null) {
            loadMerchantDetail();
        }
    }

    private void loadMerchantDetail() {
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpResult<MerchantDetail>>) result -> {
                    MerchantDetail detail = result.getData();
                    if (detail == null || detail.getMerchantId() <= 0) {
                        emptyView.showEmptyView();
                        return;
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content, createHomeFragment(detail))
                            .commitAllowingStateLoss();
                })
                .build();
        MerchantApi.getMerchantDetail(id, false)
                .subscribe(loadSub);
    }

    /**
     * The plain merchant home. The kind-specific homes (top wedding, the four single roles, jewelry,
     * dress photo, themed) wait for classes still out of the build (SampleListActivity,
     * MerchantNoteActivity and the Kotlin home view models); until they are in, every kind gets
     * this home.
     */
    private Fragment createHomeFragment(MerchantDetail detail) {
        MerchantHomeV2Fragment homeV2Fragment = MerchantHomeV2Fragment.newInstance(detail, null);
        setScrollTo(homeV2Fragment);
        return homeV2Fragment;
    }

    private boolean isScrollTo(String key) {
        return getIntent().getIntExtra(key, 0) > 0;
    }

    private void setScrollTo(
            com.dratenia.hljmerchanthomelibrary.views.fragment.base.BaseMerchantHomeFragment fragment) {
        fragment.setScrollToWork(isScrollTo("int_scroll_to_work"));
        fragment.setScrollToCase(isScrollTo("int_scroll_to_case"));
        fragment.setScrollToNote(isScrollTo("int_scroll_to_note"));
        fragment.setScrollToComment(isScrollTo("int_scroll_to_comment"));
        fragment.setScrollToCoupon(isScrollTo("int_scroll_to_coupon"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtil.unSubscribeSubs(loadSub);
    }
}
