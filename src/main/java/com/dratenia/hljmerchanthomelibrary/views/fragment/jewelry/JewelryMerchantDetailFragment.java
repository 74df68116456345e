/*
 * Adds a paged list of jewelry series to the merchant detail screen. getExtraDataObb fetches a
 * four-item preview, wraps it in a ResultZip, and the parent class hands it back to
 * setExtraDataView, which puts it in the adapter. When the server reports more than one page, a
 * footer with a load-more button is attached. Each tap on that button fetches 30 series per page
 * through loadMoreSeriesList and addSeriesListView, and seriesPage counts how many of those pages
 * have loaded. Request errors become null data rather than stream errors.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.jewelry;

import android.os.Bundle;
import android.view.View;

import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.api.jewelry.JewelryApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.MultiJewelrySeries;
import com.dratenia.hljmerchanthomelibrary.views.fragment.MerchantDetailFragment;

import java.util.List;

import rx.Observable;

/**
 * 珠宝商家详情，附带款式系列列表
 */
public class JewelryMerchantDetailFragment extends MerchantDetailFragment {
    private HljHttpSubscriber getSeriesListSub;
    private View seriesLoadingView;
    private View seriesLoadMoreView;
    private int seriesPage;

    public static JewelryMerchantDetailFragment newInstance(
            long merchantId,
            CouponRecord couponRecord,
            MerchantDetail detail,
            int scheme,
            boolean is_full_edition,
            String bottomTabStyle) {
        Bundle args = new Bundle();
        JewelryMerchantDetailFragment fragment = new JewelryMerchantDetailFragment();
        args.putLong("id", merchantId);
        args.putParcelable("couponRecord", couponRecord);
        args.putParcelable("merchant_detail", detail);
        args.putInt("theme", scheme);
        args.putBoolean("is_full_edition", is_full_edition);
        args.putString("bottom_style", bottomTabStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<ExtraDataZip> getExtraDataObb() {
        // Asks for page 1 with page size 4 and wraps the single response in a ResultZip, so the
        // parent's pipeline gets an ExtraDataZip. A failed request still arrives as a non-null
        // ResultZip that holds null data.
        return getSeriesListObb(merchantId, 1, 4).concatMap(data -> Observable.just(new ResultZip(
                data)));
    }

    private Observable<HljHttpData<List<MultiJewelrySeries>>> getSeriesListObb(
            long merchantId,
            int page,
            int page_size) {
        // onErrorReturn turns any request error into a null emission so the stream completes
        // normally, which means every consumer has to cope with null data.
        return JewelryApi.getMultiSeriesListObb(merchantId, page, page_size)
                .onErrorReturn(throwable -> null);
    }

    /**
     * Carries the series response to setExtraDataView, which casts back to this type, so
     * getExtraDataObb must only emit ResultZip instances.
     */
    private class ResultZip extends ExtraDataZip {
        HljHttpData<List<MultiJewelrySeries>> seriesListData;

        ResultZip(HljHttpData<List<MultiJewelrySeries>> seriesListData) {
            this.seriesListData = seriesListData;
        }
    }

    @Override
    protected void setExtraDataView(ExtraDataZip extraDataZip) {
        if (extraDataZip == null) {
            return;
        }
        ResultZip resultZip = (ResultZip) extraDataZip;
        setSeriesListView(resultZip.seriesListData);
    }

    private void loadMoreSeriesList() {
        // Starts a request only when no earlier load-more request is still running, so repeated
        // taps cannot stack requests.
        if (CommonUtil.isUnsubscribed(getSeriesListSub)) {
            // seriesPage is 0 right after setSeriesListView, so the first tap asks for page 1 at
            // size 30. That page overlaps the four-item preview, which is why addSeriesListView
            // replaces the list for it instead of appending.
            int page = seriesPage + 1;
            // The button stays hidden while the request runs, and addSeriesListView decides
            // whether to show it again.
            seriesLoadMoreView.setVisibility(View.GONE);
            getSeriesListSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MultiJewelrySeries>>>() {
                        @Override
                        public void onNext(HljHttpData<List<MultiJewelrySeries>> data) {
                            addSeriesListView(data);
                        }
                    })
                    .setDataNullable(true)
                    .setProgressBar(seriesLoadingView)
                    .build();
            getSeriesListObb(merchantId, page, 30).subscribe(getSeriesListSub);
        }
    }

    private void setSeriesListView(HljHttpData<List<MultiJewelrySeries>> data) {
        // Resets the load-more counter so the next tap starts again from page 1 of the 30-per-page
        // listing.
        seriesPage = 0;
        int pageCount = data == null ? 0 : data.getPageCount();
        // The footer is attached only when the preview reports more than one page. A pageCount of
        // 3 shows the footer, while 1, 0 or null data removes it.
        if (pageCount > 1) {
            adapter.setJewelrySeriesFooterView(getSeriesFooterView());
        } else {
            adapter.setJewelrySeriesFooterView(null);
        }
        adapter.setJewelrySeriesList(data == null ? null : data.getData());
    }

    private void addSeriesListView(HljHttpData<List<MultiJewelrySeries>> data) {
        // pageCount here comes from the 30-per-page listing. With pageCount 2, the first success
        // gives seriesPage 1 and keeps the button visible, and the second gives seriesPage 2 and
        // hides it.
        int pageCount = data == null ? 0 : data.getPageCount();
        if (pageCount > 0) {
            seriesPage += 1;
            seriesLoadMoreView.setVisibility(seriesPage >= pageCount ? View.GONE : View.VISIBLE);
        } else {
            // On null data (a failed request) seriesPage is left unchanged, so showing the button
            // again lets the user retry the same page.
            seriesLoadMoreView.setVisibility(View.VISIBLE);
        }
        if (data == null) {
            return;
        }
        // Page 1 replaces the four-item preview and every later page is appended.
        if (seriesPage <= 1) {
            adapter.setJewelrySeriesList(data == null ? null : data.getData());
        } else {
            adapter.addJewelrySeriesList(data == null ? null : data.getData());
        }
    }

    /**
     * Inflating also rebinds seriesLoadingView and seriesLoadMoreView, which the load-more methods
     * use. They stay null until this footer is built, and that happens only when the preview has
     * more than one page.
     */
    private View getSeriesFooterView() {
        View footerView = View.inflate(getContext(),
                R.layout.item_merchant_home_jewelry_series_footer___mh,
                null);
        seriesLoadingView = footerView.findViewById(R.id.fl_loading);
        seriesLoadMoreView = footerView.findViewById(R.id.cl_load_more);
        seriesLoadMoreView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            loadMoreSeriesList();
        });
        return footerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an unfinished load-more request so its callback does not touch the footer views
        // after they are gone.
        CommonUtil.unSubscribeSubs(getSeriesListSub);
    }
}
