/*
 * Shows the result page after a hotel price quote: it reads the saved quote filter for the current
 * user and city, requests matching merchants together with an optional poster, and renders both.
 * onCreate copies the filter into fields, sets up the list and the retry hook, and then starts the
 * load. initLoad zips the poster request and the quote request into one ResultZip, so the page
 * updates once with both. The subscriber drives the progress bar, empty view and content view. A
 * network-error retry calls initLoad again, which first cancels any earlier request.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljHotelQuote;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelQuoteResultAdapter;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelQuoteResult;
import com.dratenia.image_master.ImagePath;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

@Route(path = "/merchant_lib/hotel_quote_success_activity")
public class HotelQuoteSuccessActivity extends HljBaseActivity {
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.tv_quote_success_hint1)
    TextView tvQuoteSuccessHint1;
    @BindView(R2.id.tv_quote_success_hint2)
    TextView tvQuoteSuccessHint2;
    /**
     * Filter values are copied once in onCreate from HljHotelQuote, and initLoad reads them on
     * every load, so a retry reuses the same filter.
     */
    long cityCode;
    long areaId;
    int minPrice;
    int maxPrice;
    int tabMin;
    int tabMax;
    /**
     * Created in initView; both the item decoration and onNext read it, so initView must run
     * before any layout pass or load result.
     */
    private HotelQuoteResultAdapter adapter;
    /**
     * The running load, kept so that a retry or onFinish can unsubscribe it.
     */
    private HljHttpSubscriber initSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hotel_quote_success_layout___mh);


        ButterKnife.bind(this);
        // The quote filter is looked up by city id and user id, so each user and city pair has its
        // own saved values.
        long id = UserSession.getInstance()
                .getUserId(this);
        HljHotelQuote hljHotelQuote = HljHotelQuote.getInstance(
                this, LocationSession.getInstance()
                        .getCid(this), id);
        cityCode = hljHotelQuote.getCityCode();
        areaId = hljHotelQuote.getAreaId();
        minPrice = hljHotelQuote.getMinPrice();
        maxPrice = hljHotelQuote.getMaxPrice();
        tabMin = hljHotelQuote.getMinTab();
        tabMax = hljHotelQuote.getMaxTab();
        // Order matters: initView creates the adapter that onNext writes to, and initError wires
        // up the retry before the first request can fail.
        initView();
        initError();
        initLoad();
    }

    private void initLoad() {
        // Cancels any previous load, so a retry from the error view cannot leave two subscribers
        // delivering results.
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setContentView(coordinator)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip resultZip) {

                        if (resultZip != null) {
                            if (resultZip.hotelQuoteResult != null) {
                                // A null quote result leaves the adapter's earlier data in place,
                                // so on a retry the hints below follow whatever the adapter
                                // already holds.
                                adapter.setHotelQuoteResult(resultZip.hotelQuoteResult);
                            }
                            // Hints are shown only when the adapter holds quote merchants after
                            // the update; for example, an empty merchant list hides both.
                            if (CommonUtil.isCollectionEmpty(adapter.getQuoteMerchants())) {
                                tvQuoteSuccessHint1.setVisibility(View.GONE);
                                tvQuoteSuccessHint2.setVisibility(View.GONE);
                            } else {
                                tvQuoteSuccessHint1.setVisibility(View.VISIBLE);
                                tvQuoteSuccessHint2.setVisibility(View.VISIBLE);
                            }
                            setPosterView(resultZip.poster);
                        }
                    }
                })
                .setDataNullable(true)
                .build();
        HashMap<String, Object> filter = new HashMap<>();
        filter.put("shop_area_id", areaId);
        filter.put("min_price", minPrice);
        filter.put("max_price", maxPrice);
        filter.put("city_code", cityCode);
        filter.put("min_table", tabMin);
        // max_table is sent only for a positive limit other than Integer.MAX_VALUE. For example, a
        // tabMax of 30 sends 30, while 0 or Integer.MAX_VALUE leaves the key out, and the request
        // then carries no upper table bound.
        if (tabMax > 0 && tabMax != Integer.MAX_VALUE) {
            filter.put("max_table", tabMax);
        }
        // A missing poster must not fail the quote request, so poster errors map to null
        Observable.zip(CommonApi.getPosterObb(
                this,
                1014L,
                LocationSession.getInstance()
                        .getCid(this),
                "HOTEL_PRICE_SUCCESS_PAGE")
                        .map(new Func1<List<Poster>, Poster>() {
                            @Override
                            public Poster call(List<Poster> posterList) {
                                // An empty list makes get(0) throw; map turns that into an error,
                                // which the onErrorReturn below converts into a null poster.
                                return posterList.get(0);
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, Poster>() {
                            @Override
                            public Poster call(Throwable throwable) {
                                return null;
                            }
                        }),
                HotelApi.getQuoteMersV3(filter),
                new Func2<Poster, HotelQuoteResult, ResultZip>() {
                    @Override
                    public ResultZip call(Poster poster, HotelQuoteResult hotelQuoteResult) {
                        // zip emits only after both sources have emitted. The poster side never
                        // errors, so errors that reach initSub and its empty view come from the
                        // quote request.
                        return new ResultZip(poster, hotelQuoteResult);
                    }
                })
                .subscribe(initSub);
    }

    /**
     * For a null poster, hides the image. Otherwise it shows the image, makes a tap open the
     * poster through the banner-jump service, and loads a square thumbnail.
     */
    private void setPosterView(Poster poster) {
        if (poster == null) {
            ivPoster.setVisibility(View.GONE);
        } else {
            ivPoster.setVisibility(View.VISIBLE);
            ivPoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // The service is looked up by route at tap time; if no provider is registered
                    // it is null, and the tap only fires the tracking event.
                    BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                            .build("/app_service/banner_jump")
                            .navigation();
                    if (service != null) {
                        service.bannerJump(v.getContext(), poster, null);
                    }
                }
            });
            // 80dp converted to pixels and used for both sides of the cropped image; at a density
            // of 3 this requests 240 by 240.
            int w = CommonUtil.dp2px(this, 80);
            Glide.with(this)
                    .load(ImagePath.buildPath(poster.getPath())
                            .width(w)
                            .height(w)
                            .cropPath())
                    .into(ivPoster);
        }
    }

    /**
     * Retrying from the empty view's network-error state reruns the whole zipped load with the
     * same filter.
     */
    private void initError() {
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                initLoad();
            }
        });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect, @NonNull View view, RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The adapter is assigned after this decoration is added, but offsets are computed
                // only during layout, which comes after setAdapter.
                int itemViewType = adapter.getItemViewType(childAdapterPosition);
                // View types 1 and 2 are spaced 12dp apart, any other type gets 20dp above it
                if (itemViewType == 1 || itemViewType
                        == 2) {
                    // The first item gets no top gap. For example, type 1 at position 0 gets 0,
                    // and type 2 at position 3 gets 12dp.
                    if (childAdapterPosition != 0) {
                        outRect.top = CommonUtil.dp2px(recycleView.getContext(), 12);
                    } else {
                        outRect.top = 0;
                    }
                } else {
                    outRect.top = CommonUtil.dp2px(recycleView.getContext(), 20);
                }

            }
        });
        adapter = new HotelQuoteResultAdapter();
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Stops results from being delivered to the views once the activity finishes.
        CommonUtil.unSubscribeSubs(initSub);
    }

    /**
     * Pairs the optional poster with the quote result, so that a single onNext can update the
     * whole page. The poster is null when it is missing or its request failed.
     */
    class ResultZip {
        Poster poster;
        HotelQuoteResult hotelQuoteResult;

        ResultZip(Poster poster, HotelQuoteResult hotelQuoteResult) {
            this.poster = poster;
            this.hotelQuoteResult = hotelQuoteResult;
        }
    }
}
