/*
 * Searches points of interest through the AMap services and returns them as MapPoiItem lists to
 * one weakly held callback. doSearch records the context, keyword and callback. It then runs a POI
 * search by city when the keyword is empty, or an input-tips search otherwise. Both searches are
 * asynchronous and end in their own callback methods. Those methods drop a result when the context
 * is not a live Activity, or when the stored keyword or query no longer matches the request that
 * produced it, so only the latest search reaches the caller. onDestroy clears this state so
 * pending results are discarded.
 */
package com.dratenia.hljmaplibrary.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dratenia.hljcommonlibrary.interfaces.OnCallbackListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmaplibrary.models.MapPoiItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public enum MapPoiSearchUtil {
    @SuppressLint("StaticFieldLeak")
    INSTANCE;

    /**
     * Query of the latest POI search; results carrying a different query are stale and ignored.
     */
    private PoiSearch.Query poiSearchQuery;
    private WeakReference<Context> contextWeakReference;
    private WeakReference<OnCallbackListener<List<MapPoiItem>>> onCallbackWeakReference;
    /**
     * Keyword of the latest call: empty or null means a POI search is current, anything else means
     * an input-tips search.
     */
    private String keyword;

    public void doSearch(Context context,
            String keyword,
            String cityCode,
            OnCallbackListener<List<MapPoiItem>> onCallbackListener) {
        // Zero coordinates fail the positive check in onPoiSearch, so this overload searches by
        // city code with no radius bound.
        doSearch(context, keyword, cityCode, 0, 0, onCallbackListener);
    }

    public void doSearch(Context context,
            String keyword,
            String cityCode,
            double latitude,
            double longitude,
            OnCallbackListener<List<MapPoiItem>> onCallbackListener) {
        contextWeakReference = new WeakReference<>(context);
        this.keyword = keyword;
        onCallbackWeakReference = new WeakReference<>(onCallbackListener);
        if (TextUtils.isEmpty(keyword)) {
            onPoiSearch(cityCode, latitude, longitude);
        } else {
            onInputtipsSearch(keyword, cityCode);
        }
    }

    private void onPoiSearch(String cityCode, double latitude, double longitude) {
        poiSearchQuery = new PoiSearch.Query("", "", cityCode);
        PoiSearch poiSearch = new PoiSearch(getContext(), poiSearchQuery);
        // Both coordinates must be positive for the 3000 m bound to apply; a negative latitude or
        // longitude also falls back to the city-only search.
        if (latitude > 0 && longitude > 0) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 3000));
        }
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                onPoiSearchedCallback(poiResult);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    private void onPoiSearchedCallback(PoiResult poiResult) {
        if (isActivityFinish()) {
            return;
        }
        // A non-empty keyword means a later doSearch switched to input tips, so this POI result is
        // outdated.
        if (!TextUtils.isEmpty(keyword)) {
            return;
        }
        // The result's query must equal the stored query. A result from an earlier POI search, or
        // one arriving after onDestroy nulled the query, is dropped.
        if (poiResult == null || poiResult.getQuery() == null || !poiResult.getQuery()
                .equals(poiSearchQuery)) {
            return;
        }
        List<MapPoiItem> mapPoiItems = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(poiResult.getPois())) {
            for (PoiItem poiItem : poiResult.getPois()) {
                if (poiItem.getLatLonPoint() == null) {
                    continue;
                }
                MapPoiItem mapPoiItem = new MapPoiItem();
                mapPoiItem.setLatitude(poiItem.getLatLonPoint()
                        .getLatitude());
                mapPoiItem.setLongitude(poiItem.getLatLonPoint()
                        .getLongitude());
                mapPoiItem.setName(poiItem.getTitle());
                // The address is the area name followed directly by the snippet, with no
                // separator.
                mapPoiItem.setAddress(poiItem.getAdName() + poiItem.getSnippet());
                mapPoiItems.add(mapPoiItem);
            }
        }
        if (getCallback() != null) {
            getCallback().onCallback(mapPoiItems);
        }
    }

    private void onInputtipsSearch(String keyword, String cityCode) {
        InputtipsQuery inputtipsQuery = new InputtipsQuery(keyword, cityCode);
        Inputtips inputtips = new Inputtips(getContext(), inputtipsQuery);
        inputtips.requestInputtipsAsyn();
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                onGetInputtipsCallback(keyword, list);
            }
        });
    }

    private void onGetInputtipsCallback(String keyword, List<Tip> tipList) {
        if (isActivityFinish()) {
            return;
        }
        if (TextUtils.isEmpty(this.keyword)) {
            return;
        }
        // The keyword captured with this request must equal the latest one; for example, after
        // typing "ca" then "cafe", tips for "ca" that arrive late are discarded.
        if (!TextUtils.equals(keyword, this.keyword)) {
            return;
        }
        //转化数据
        List<MapPoiItem> mapPoiItems = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(tipList)) {
            for (Tip tip : tipList) {
                // Tips without a point cannot be placed on the map and are skipped.
                if (tip.getPoint() == null) {
                    continue;
                }
                MapPoiItem mapPoiItem = new MapPoiItem();
                mapPoiItem.setLatitude(tip.getPoint()
                        .getLatitude());
                mapPoiItem.setLongitude(tip.getPoint()
                        .getLongitude());
                mapPoiItem.setName(tip.getName());
                mapPoiItem.setAddress(tip.getDistrict() + tip.getAddress());
                mapPoiItems.add(mapPoiItem);
            }
        }
        if (getCallback() != null) {
            getCallback().onCallback(mapPoiItems);
        }
    }

    public Context getContext() {
        if (contextWeakReference != null && contextWeakReference.get() != null) {
            return contextWeakReference.get();
        }
        return null;
    }

    private boolean isActivityFinish() {
        Context context = getContext();
        // Any context that is not an Activity, including a null one after collection, counts as
        // finished, so results reach the callback only while an Activity context is alive.
        return !(context instanceof Activity) || ((Activity) context).isFinishing();
    }


    public OnCallbackListener<List<MapPoiItem>> getCallback() {
        if (onCallbackWeakReference != null && onCallbackWeakReference.get() != null) {
            return onCallbackWeakReference.get();
        }
        return null;
    }


    /**
     * The context reference is kept. Because the keyword and query are cleared, an in-flight POI
     * result fails the query check and an in-flight tips result fails the empty-keyword check.
     */
    public void onDestroy() {
        keyword = null;
        poiSearchQuery = null;
        onCallbackWeakReference = null;
    }
}
