/*
 * Shows the page after a hotel reservation and lists recommended hotels for the reserved id.
 * onCreate binds the views, reads the id from the intent, sets up the list and then loads.
 * initLoad fetches the recommendations, and onNext fills the adapter. The header is shown whenever
 * onNext runs, while its gradient and merchant title appear only when there are results. Request
 * errors are turned into null, so the header can still appear instead of an error state.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelReservationAdapter;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;

import java.util.List;

import rx.functions.Func1;

@Route(path = "/merchant_lib/hotel_reservation_success_activity")
public class HotelReservationSuccessActivity extends HljBaseActivity {
    @BindView(R2.id.hlj_empty_view)
    HljEmptyView hljEmptyView;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.header_view)
    View headerView;
    @BindView(R2.id.gradient_view)
    View gradientView;
    @BindView(R2.id.tv_merchant)
    TextView tvMerchant;

    @Autowired
    long id;
    private HotelReservationAdapter adapter;
    /**
     * The running request, cancelled before each new load and in onFinish.
     */
    private HljHttpSubscriber initSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hotel_reservation_success_layout___mh);

        ButterKnife.bind(this);
        hideDividerView();
        // Read straight from the intent here, with 0 when the extra is absent, so the value does
        // not depend on injection having run first.
        id = getIntent().getLongExtra("id", 0L);
        initView();
        initLoad();
    }

    private void initLoad() {
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setContentView(coordinatorLayout)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<List<FinderMerchant>>() {

                    @Override
                    public void onNext(List<FinderMerchant> finderMerchants) {
                        // The header is shown on every result, including a null one from a failed
                        // request; only the gradient and the merchant label depend on the list.
                        headerView.setVisibility(View.VISIBLE);
                        if (CommonUtil.isCollectionEmpty(finderMerchants)) {
                            gradientView.setVisibility(View.GONE);
                            tvMerchant.setVisibility(View.GONE);
                        } else {
                            // The adapter is updated only for a non-empty list, so an empty result
                            // keeps whatever it held before.
                            adapter.setFinderMerchants(finderMerchants);
                            gradientView.setVisibility(View.VISIBLE);
                            tvMerchant.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .build();
        // Errors are mapped to a null list, so the stream emits null instead of failing; the
        // subscriber is built with setDataNullable(true) to accept that.
        HotelApi.getRecommendHotel(id)
                .onErrorReturn(new Func1<Throwable, List<FinderMerchant>>() {
                    @Override
                    public List<FinderMerchant> call(Throwable throwable) {
                        return null;
                    }
                })
                .subscribe(initSub);

    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(manager);
        adapter = new HotelReservationAdapter();
        recycleView.setAdapter(adapter);
        ((SimpleItemAnimator) recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, including the last, gets 12dp of space below it.
                outRect.bottom = CommonUtil.dp2px(recycleView.getContext(), 12);
            }
        });
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Stops results from being delivered once the activity finishes.
        CommonUtil.unSubscribeSubs(initSub);
    }
}
