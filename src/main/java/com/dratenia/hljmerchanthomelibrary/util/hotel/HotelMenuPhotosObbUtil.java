/*
 * Holds menu photo responses in memory, keyed first by a caller-chosen tag and then by page
 * number, and hands them out as RxJava 1 observables. A request for a page is answered from this
 * cache when the stored page has photos; otherwise MerchantApi is called, the raw response is
 * saved and a copy is emitted. Paging state (current page, page count, total count, hasNext) comes
 * from the highest cached page of the tag, and onClear resets a tag to page 1.
 */
package com.dratenia.hljmerchanthomelibrary.util.hotel;

import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelMenuPhoto;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The single constant INSTANCE owns dataArray, so all callers read and write the same cache.
 */
public enum HotelMenuPhotosObbUtil {
    INSTANCE;
    /**
     * The outer key is the tag and the inner key the page; the field is null before anything is
     * saved, hence the null checks in each reader.
     */
    private LongSparseArray<SparseArray<HljHttpData<List<HotelMenuPhoto>>>> dataArray;

    public SparseArray<HljHttpData<List<HotelMenuPhoto>>> getChildDataArray(long tag) {
        if (dataArray == null) {
            return null;
        }
        return dataArray.get(tag);
    }

    /**
     * Joins the photos of every cached page of the tag into one list; emits a single null if the
     * tag is unknown.
     */
    public Observable<List<HotelMenuPhoto>> getPhotosAllFromCacheObb(final long tag) {
        SparseArray<HljHttpData<List<HotelMenuPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray == null) {
            return Observable.just(null);
        }
        return Observable.just(childDataArray)
                .concatMap(new Func1<SparseArray<HljHttpData<List<HotelMenuPhoto>>>, Observable<List<HotelMenuPhoto>>>() {
                    @Override
                    public Observable<List<HotelMenuPhoto>> call(SparseArray<HljHttpData<List<HotelMenuPhoto>>> sparseArray) {
                        List<HotelMenuPhoto> data = new ArrayList<>();
                        int size = sparseArray.size();
                        HljHttpData<List<HotelMenuPhoto>> item;
                        // Iteration follows ascending page keys, so pages 2 and 4 cached yields
                        // page 2's photos before page 4's; empty or null pages are skipped.
                        for (int i = 0; i < size; i++) {
                            item = sparseArray.valueAt(i);
                            if (item != null && !item.isEmpty()) {
                                data.addAll(item.getData());
                            }
                        }
                        return Observable.just(data);
                    }
                });
    }

    /**
     * A null emission here, for a missing tag or page, is what makes getPhotosDataObb fetch from
     * the network.
     */
    public Observable<HljHttpData<List<HotelMenuPhoto>>> getPhotosDataFromCacheObb(final long tag, final int page) {
        SparseArray<HljHttpData<List<HotelMenuPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray == null) {
            return Observable.just(null);
        }
        return Observable.just(childDataArray)
                .concatMap(new Func1<SparseArray<HljHttpData<List<HotelMenuPhoto>>>,
                        Observable<HljHttpData<List<HotelMenuPhoto>>>>() {
                    @Override
                    public Observable<HljHttpData<List<HotelMenuPhoto>>> call(SparseArray<HljHttpData<List<HotelMenuPhoto>>> sparseArray) {
                        int size = sparseArray.size();
                        int key;
                        for (int i = 0; i < size; i++) {
                            key = sparseArray.keyAt(i);
                            if (key == page) {
                                return Observable.just(sparseArray.valueAt(i));
                            }
                        }
                        return Observable.just(null);
                    }
                });
    }

    public Observable<HljHttpData<List<HotelMenuPhoto>>> getPhotosDataObb(long tag, long merchantId) {
        // Computes the page after the highest cached one: with pages 1 to 3 cached it requests 4,
        // and with an empty cache it requests 1.
        int page = getCurrentPage(tag) + 1;
        return getPhotosDataObb(tag, merchantId, page);
    }

    public Observable<HljHttpData<List<HotelMenuPhoto>>> getPhotosDataObb(final long tag,
                                                                          final long merchantId,
                                                                          final int page) {
        //本地数据
        return getPhotosDataFromCacheObb(tag, page)
                .concatMap(new Func1<HljHttpData<List<HotelMenuPhoto>>,
                        Observable<HljHttpData<List<HotelMenuPhoto>>>>() {
                    @Override
                    public Observable<HljHttpData<List<HotelMenuPhoto>>> call(HljHttpData<List<HotelMenuPhoto>> listHljHttpData) {
                        // Only a non-null page that is not isEmpty() is served from cache; a
                        // cached empty page is requested again.
                        if (listHljHttpData != null && !listHljHttpData.isEmpty()) {
                            return Observable.just(copyPhotosData(listHljHttpData));
                        }
                        return MerchantApi.getHotelMenuPhotosObb(merchantId, page)
                                .doOnNext(new Action1<HljHttpData<List<HotelMenuPhoto>>>() {
                                    @Override
                                    public void call(HljHttpData<List<HotelMenuPhoto>> response) {
                                        // Skipping null replies leaves the page uncached so a
                                        // later call fetches it again.
                                        if (response != null) {
                                            savePhotosDataToCache(tag, page, response);
                                        }
                                    }
                                })
                                .map(new Func1<HljHttpData<List<HotelMenuPhoto>>, HljHttpData<List<HotelMenuPhoto>>>() {
                                    @Override
                                    public HljHttpData<List<HotelMenuPhoto>> call(HljHttpData<List<HotelMenuPhoto>> responseData) {
                                        // The caller receives a copy, so changing the emitted list
                                        // does not alter the stored response.
                                        return copyPhotosData(responseData);
                                    }
                                });
                    }
                });
    }

    /**
     * Makes a new list holding the same HotelMenuPhoto objects and copies both counts; when the
     * source isEmpty(), data is not set on the copy.
     */
    private HljHttpData<List<HotelMenuPhoto>> copyPhotosData(HljHttpData<List<HotelMenuPhoto>> srcData) {
        if (srcData == null) {
            return null;
        }
        HljHttpData<List<HotelMenuPhoto>> outData = new HljHttpData<>();
        outData.setTotalCount(srcData.getTotalCount());
        outData.setPageCount(srcData.getPageCount());
        if (!srcData.isEmpty()) {
            outData.setData(new ArrayList<>(srcData.getData()));
        }
        return outData;
    }

    public void savePhotosDataToCache(long tag, int page, HljHttpData<List<HotelMenuPhoto>> data) {
        if (dataArray == null) {
            dataArray = new LongSparseArray<>();
        }
        SparseArray<HljHttpData<List<HotelMenuPhoto>>> childDataArray = dataArray.get(tag);
        if (childDataArray == null) {
            childDataArray = new SparseArray<>();
        }
        // append is fast when page exceeds every existing key and otherwise behaves like put, so
        // saving the same page twice keeps the newer response.
        childDataArray.append(page, data);
        // Puts the inner array back under the tag, which registers it when the tag is new.
        dataArray.append(tag, childDataArray);
    }


    public int getCurrentPage(long tag) {
        SparseArray<HljHttpData<List<HotelMenuPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray != null && childDataArray.size() > 0) {
            // Because keys are sorted, this returns the largest cached page number, or 0 when
            // nothing is cached.
            return childDataArray.keyAt(childDataArray.size() - 1);
        }
        return 0;
    }

    public int getPageCount(long tag) {
        SparseArray<HljHttpData<List<HotelMenuPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray != null) {
            HljHttpData<List<HotelMenuPhoto>> data =
                    childDataArray.get(getCurrentPage(tag));
            // With no cached pages, getCurrentPage gives 0, get(0) finds nothing, and 0 is
            // returned.
            return data == null ? 0 : data.getPageCount();
        }
        return 0;
    }

    public int getTotalCount(long tag) {
        SparseArray<HljHttpData<List<HotelMenuPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray != null) {
            HljHttpData<List<HotelMenuPhoto>> data =
                    childDataArray.get(getCurrentPage(tag));
            return data == null ? 0 : data.getTotalCount();
        }
        return 0;
    }

    public boolean hasNext(long tag) {
        // With pages 1 to 3 cached and pageCount 3 this is false; with page 1 cached it is true;
        // with an empty cache it is 0 < 0, so false.
        return getCurrentPage(tag) < getPageCount(tag);
    }

    /**
     * Forgets every page of this tag; the next two-argument getPhotosDataObb then asks for page 1.
     */
    public void onClear(long tag) {
        if (dataArray != null) {
            dataArray.remove(tag);
        }
    }

}
