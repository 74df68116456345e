/*
 * Caches hall photo responses in memory, page by page, and serves them as RxJava 1 observables.
 * Entries are grouped by a caller-chosen tag and then by page number, so separate lists stay
 * apart. getPhotosDataObb returns a cached page when it has photos and otherwise calls
 * MerchantApi, storing the raw response and emitting a copy. The paging getters read the highest
 * cached page of a tag, and onClear drops a tag so its paging restarts at page 1.
 */
package com.dratenia.hljmerchanthomelibrary.util.hotel;

import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelHallPhoto;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * INSTANCE is the only holder of dataArray, so every caller shares one cache.
 */
public enum HotelHallPhotosObbUtil {
    INSTANCE;
    /**
     * Maps tag to page number to response; it stays null until the first save, so every reader
     * checks it first.
     */
    private LongSparseArray<SparseArray<HljHttpData<List<HotelHallPhoto>>>> dataArray;

    public SparseArray<HljHttpData<List<HotelHallPhoto>>> getChildDataArray(long tag) {
        if (dataArray == null) {
            return null;
        }
        return dataArray.get(tag);
    }

    /**
     * Emits one flat list of all cached photos for the tag, or a single null when the tag has no
     * entry.
     */
    public Observable<List<HotelHallPhoto>> getPhotosAllFromCacheObb(final long tag) {
        SparseArray<HljHttpData<List<HotelHallPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray == null) {
            return Observable.just(null);
        }
        return Observable.just(childDataArray)
                .concatMap(new Func1<SparseArray<HljHttpData<List<HotelHallPhoto>>>, Observable<List<HotelHallPhoto>>>() {
                    @Override
                    public Observable<List<HotelHallPhoto>> call(SparseArray<HljHttpData<List<HotelHallPhoto>>> sparseArray) {
                        List<HotelHallPhoto> data = new ArrayList<>();
                        int size = sparseArray.size();
                        HljHttpData<List<HotelHallPhoto>> item;
                        // Keys stay in ascending order, so with pages 1 and 3 cached, page 1's
                        // photos come first; null or empty pages add nothing.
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
     * Emits null when the tag or page is absent, which is what sends getPhotosDataObb to the
     * network.
     */
    public Observable<HljHttpData<List<HotelHallPhoto>>> getPhotosDataFromCacheObb(final long tag, final int page) {
        SparseArray<HljHttpData<List<HotelHallPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray == null) {
            return Observable.just(null);
        }
        return Observable.just(childDataArray)
                .concatMap(new Func1<SparseArray<HljHttpData<List<HotelHallPhoto>>>,
                        Observable<HljHttpData<List<HotelHallPhoto>>>>() {
                    @Override
                    public Observable<HljHttpData<List<HotelHallPhoto>>> call(SparseArray<HljHttpData<List<HotelHallPhoto>>> sparseArray) {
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

    public Observable<HljHttpData<List<HotelHallPhoto>>> getPhotosDataObb(long tag, long merchantId) {
        // Asks for one past the highest cached page: with pages 1 and 2 cached it asks for 3, and
        // with nothing cached it asks for 1.
        int page = getCurrentPage(tag) + 1;
        return getPhotosDataObb(tag, merchantId, page);
    }

    public Observable<HljHttpData<List<HotelHallPhoto>>> getPhotosDataObb(final long tag,
                                                                          final long merchantId,
                                                                          final int page) {
        //本地数据
        return getPhotosDataFromCacheObb(tag, page)
                .concatMap(new Func1<HljHttpData<List<HotelHallPhoto>>,
                        Observable<HljHttpData<List<HotelHallPhoto>>>>() {
                    @Override
                    public Observable<HljHttpData<List<HotelHallPhoto>>> call(HljHttpData<List<HotelHallPhoto>> listHljHttpData) {
                        // A page that is cached but isEmpty() does not count as a hit and is
                        // fetched again.
                        if (listHljHttpData != null && !listHljHttpData.isEmpty()) {
                            return Observable.just(copyPhotosData(listHljHttpData));
                        }
                        return MerchantApi.getHotelHallPhotosObb(merchantId, page)
                                .doOnNext(new Action1<HljHttpData<List<HotelHallPhoto>>>() {
                                    @Override
                                    public void call(HljHttpData<List<HotelHallPhoto>> response) {
                                        // A null reply is not stored, so the next call retries
                                        // that page.
                                        if (response != null) {
                                            savePhotosDataToCache(tag, page, response);
                                        }
                                    }
                                })
                                .map(new Func1<HljHttpData<List<HotelHallPhoto>>, HljHttpData<List<HotelHallPhoto>>>() {
                                    @Override
                                    public HljHttpData<List<HotelHallPhoto>> call(HljHttpData<List<HotelHallPhoto>> responseData) {
                                        // Emitting a copy keeps callers' edits to the list out of
                                        // the cache.
                                        return copyPhotosData(responseData);
                                    }
                                });
                    }
                });
    }

    /**
     * Puts the photos in a new ArrayList but shares the HotelHallPhoto objects; an isEmpty()
     * source leaves the copy's data unset.
     */
    private HljHttpData<List<HotelHallPhoto>> copyPhotosData(HljHttpData<List<HotelHallPhoto>> srcData) {
        if (srcData == null) {
            return null;
        }
        HljHttpData<List<HotelHallPhoto>> outData = new HljHttpData<>();
        outData.setTotalCount(srcData.getTotalCount());
        outData.setPageCount(srcData.getPageCount());
        if (!srcData.isEmpty()) {
            outData.setData(new ArrayList<>(srcData.getData()));
        }
        return outData;
    }

    public void savePhotosDataToCache(long tag, int page, HljHttpData<List<HotelHallPhoto>> data) {
        if (dataArray == null) {
            dataArray = new LongSparseArray<>();
        }
        SparseArray<HljHttpData<List<HotelHallPhoto>>> childDataArray = dataArray.get(tag);
        if (childDataArray == null) {
            childDataArray = new SparseArray<>();
        }
        // append adds quickly when page is above every key and otherwise acts like put, so
        // re-saving a page replaces it.
        childDataArray.append(page, data);
        // For a known tag this re-puts the same inner array; for a new tag it creates the entry.
        dataArray.append(tag, childDataArray);
    }


    public int getCurrentPage(long tag) {
        SparseArray<HljHttpData<List<HotelHallPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray != null && childDataArray.size() > 0) {
            // This is the highest page cached, not the latest fetched; it is 0 when none is
            // cached.
            return childDataArray.keyAt(childDataArray.size() - 1);
        }
        return 0;
    }

    public int getPageCount(long tag) {
        SparseArray<HljHttpData<List<HotelHallPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray != null) {
            HljHttpData<List<HotelHallPhoto>> data =
                    childDataArray.get(getCurrentPage(tag));
            // An empty inner array gives page 0, which has no entry, so this returns 0.
            return data == null ? 0 : data.getPageCount();
        }
        return 0;
    }

    public int getTotalCount(long tag) {
        SparseArray<HljHttpData<List<HotelHallPhoto>>> childDataArray = getChildDataArray(tag);
        if (childDataArray != null) {
            HljHttpData<List<HotelHallPhoto>> data =
                    childDataArray.get(getCurrentPage(tag));
            return data == null ? 0 : data.getTotalCount();
        }
        return 0;
    }

    public boolean hasNext(long tag) {
        // Pages 1 and 2 cached with pageCount 5 gives true; page 5 cached gives false; with
        // nothing cached it compares 0 with 0 and gives false.
        return getCurrentPage(tag) < getPageCount(tag);
    }

    /**
     * Removes all pages of this tag, so the next two-argument getPhotosDataObb starts at page 1.
     */
    public void onClear(long tag) {
        if (dataArray != null) {
            dataArray.remove(tag);
        }
    }

}
