/*
 * Static helpers that wrap the JewelryService calls for the jewelry merchant home page. Each
 * helper creates the service from HljHttp.getRetrofit(), maps the HljHttpResult to its payload
 * with HljHttpResultFunc, subscribes on the io scheduler and delivers results on the Android main
 * thread. Some helpers reshape the payload on the way: category marks become header and option
 * rows for a filter view, and the series list is regrouped two per row. getMerchantWorksObb builds
 * its query map from an optional filter model before making the call.
 */
package com.dratenia.hljmerchanthomelibrary.api.jewelry;

import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.modelwrappers.JewelryWorkFilterModel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonviewlibrary.models.FilterOption;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryCategoryMark;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryWork;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.MultiJewelrySeries;
import com.widget.SelectViewData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All members are static and no state is held, so each call creates a fresh service proxy.
 */
public class JewelryApi {

    /**
     * Emits the bare category list taken from the paged wrapper.
     */
    public static Observable<List<BaseMark>> getMerchantCategoriesObb(long merchantId) {
        return HljHttp.getRetrofit()
                .create(JewelryService.class)
                .getMerchantCategories(merchantId)
                .map(new HljHttpResultFunc<>())
                .map(new Func1<HljHttpData<List<BaseMark>>, List<BaseMark>>() {
                    // Runs on the io thread, before observeOn moves delivery to the main thread.
                    @Override
                    public List<BaseMark> call(HljHttpData<List<BaseMark>> data) {
                        // A null wrapper is passed on as a null list rather than an error, so
                        // subscribers must check for null.
                        return data == null ? null : data.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns the category rules into rows for a selection view, adding one header row and one
     * options row per usable mark.
     */
    public static Observable<List<SelectViewData>> getMerchantCategoryMarksObb(long categoryId) {
        // The first map turns the result into the bare list, and the second builds the view rows.
        return HljHttp.getRetrofit()
                .create(JewelryService.class)
                .getMerchantCategoryMarks(categoryId)
                .map(new HljHttpResultFunc<>())
                .map(new Func1<List<JewelryCategoryMark>, List<SelectViewData>>() {
                    // The input order is kept, so the rows appear in the order the server lists
                    // the marks.
                    @Override
                    public List<SelectViewData> call(List<JewelryCategoryMark> list) {
                        // Both a null list and an empty list give null, not an empty list.
                        if (CommonUtil.isCollectionEmpty(list)) {
                            return null;
                        }
                        List<SelectViewData> selectViewDataList = new ArrayList<>();
                        for (JewelryCategoryMark mark : list) {
                            // A mark with no children adds nothing at all, not even its header.
                            if (CommonUtil.isCollectionEmpty(mark.getChildren())) {
                                continue;
                            }
                            // For example, marks A with two children, B with none and C with one
                            // give four rows: A header, A options, C header, C options.
                            selectViewDataList.add(new SelectViewData(mark.getName()));
                            List<FilterOption> filterOptions = new ArrayList<>();
                            for (BaseMark baseMark : mark.getChildren()) {
                                // Each option carries its parent mark's id as the group, plus the
                                // child's own name and id.
                                filterOptions.add(new FilterOption(mark.getId(),
                                        baseMark.getName(),
                                        baseMark.getId()));
                            }
                            // The negated isManySelection flag is passed, so a many-selection mark
                            // gives false; the mark's long id is cast to int here.
                            selectViewDataList.add(new SelectViewData(filterOptions,
                                    !mark.isManySelection(),
                                    (int) mark.getId()));
                        }
                        // This list can be empty when every mark lacked children, which is
                        // different from the null returned for empty input.
                        return selectViewDataList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null filter sends only merchant_id, page and per_page.
     */
    public static Observable<HljHttpData<List<JewelryWork>>> getMerchantWorksObb(
            long merchantId,
            JewelryWorkFilterModel filter,
            int page,
            int perPage) {
        // The finished map is passed as a QueryMap, so every entry here becomes a query parameter
        // on the GET.
        Map<String, Object> params = new HashMap<>();
        if (filter != null) {
            // Prices are formatted with two decimals and no grouping, for example 1234.5 becomes
            // "1234.50", with a dot whatever the device locale.
            DecimalFormat df = new DecimalFormat("###0.00",
                    DecimalFormatSymbols.getInstance(Locale.US));
            // Zero or a negative value means no type filter, so the key is left out.
            if (filter.getJewelryType() > 0) {
                params.put("jewelry_type", filter.getJewelryType());
            }
            // A null or empty sort string is left out.
            if (!TextUtils.isEmpty(filter.getSort())) {
                params.put("sort", filter.getSort());
            }
            // A minimum of zero or below is not sent.
            if (filter.getPriceMin() > 0) {
                params.put("filter[price_min]", df.format(filter.getPriceMin()));
            }
            // A maximum is sent only when it is positive and above the minimum. For example, min
            // 100 with max 500 sends both, while min 0 with max 500 sends only the maximum.
            if (filter.getPriceMax() > filter.getPriceMin() && filter.getPriceMax() > 0) {
                params.put("filter[price_max]", df.format(filter.getPriceMax()));
            }
            // Rank tags are added to the same map under the key "rank_tags" through the GsonUtil
            // helper.
            GsonUtil.add2DArrayParameter(params, "rank_tags", filter.getRankTags());

        }
        // These three keys are set whether or not a filter was given.
        params.put("merchant_id", merchantId);
        params.put("page", page);
        params.put("per_page", perPage);
        return HljHttp.getRetrofit()
                .create(JewelryService.class)
                .getMerchantWorks(params)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the single series object taken from the result.
     */
    public static Observable<JewelrySeries> getSeriesDetailObb(long seriesId) {
        return HljHttp.getRetrofit()
                .create(JewelryService.class)
                .getSeriesDetail(seriesId)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same server endpoint as the merchant works call, narrowed with a fixed series_id
     * parameter instead of a filter map.
     */
    public static Observable<HljHttpData<List<JewelryWork>>> getWorksBySeriesIdObb(long seriesId,
            long merchantId,
            int page,
            int perPage) {
        return HljHttp.getRetrofit()
                .create(JewelryService.class)
                .getWorksBySeriesId(seriesId, merchantId, page, perPage)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits series grouped in pairs for a two-column layout, while keeping the server's paging
     * counts.
     */
    public static Observable<HljHttpData<List<MultiJewelrySeries>>> getMultiSeriesListObb(long merchantId,
            int page,
            int perPage) {
        return HljHttp.getRetrofit()
                .create(JewelryService.class)
                .getSeriesList(merchantId, page, perPage)
                .map(new HljHttpResultFunc<>())
                .map(new Func1<HljHttpData<List<JewelrySeries>>, HljHttpData<List<MultiJewelrySeries>>>
                        () {
                    @Override
                    public HljHttpData<List<MultiJewelrySeries>> call(HljHttpData<List<JewelrySeries>>
                                                                              data) {
                        // A null wrapper from the server gives a null result.
                        HljHttpData<List<MultiJewelrySeries>> hljData = null;
                        if (data != null) {
                            hljData = new HljHttpData<>();
                            // An empty or missing series list leaves the data null, but the paging
                            // counts are still copied.
                            List<MultiJewelrySeries> result = null;
                            List<JewelrySeries> seriesList = data.getData();
                            if (!CommonUtil.isCollectionEmpty(seriesList)) {
                                result = new ArrayList<>();
                                int len = seriesList.size();
                                // Pair series two per row
                                for (int i = 0; i < len; i += 2) {
                                    MultiJewelrySeries multiSeries = new MultiJewelrySeries();
                                    multiSeries.getSeriesList()
                                            .add(seriesList.get(i));
                                    // For example, five series give rows [0,1], [2,3] and [4], so
                                    // the last row holds only one series.
                                    if (i + 1 < len) {
                                        multiSeries.getSeriesList()
                                                .add(seriesList.get(i + 1));
                                    }
                                    result.add(multiSeries);
                                }
                            }
                            hljData.setData(result);
                            // Page and total counts are copied unchanged, so they count series,
                            // not the paired rows.
                            hljData.setPageCount(data.getPageCount());
                            hljData.setTotalCount(data.getTotalCount());
                        }
                        return hljData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the admin series endpoint, which takes no merchant id.
     */
    public static Observable<HljHttpData<List<JewelrySeries>>> getAdminSeriesListObb(int page,
            int perPage) {
        return HljHttp.getRetrofit()
                .create(JewelryService.class)
                .getAdminSeriesList(page, perPage)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The ids string is sent as given; this method neither builds nor checks its format.
     */
    public static Observable<Object> sortSeriesObb(final String ids) {
        // An anonymous HashMap subclass with an initializer block holds the single "ids" entry,
        // and a null ids value is still stored.
        Map<String, Object> params = new HashMap<String, Object>() {
            {
                put("ids", ids);
            }
        };
        // The explicit type argument keeps the payload as a plain Object, since callers only need
        // success or failure.
        return HljHttp.getRetrofit()
                .create(JewelryService.class)
                .sortSeries(params)
                .map(new HljHttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
