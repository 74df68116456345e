/*
 * Retrofit interface with two GET endpoints on absolute URLs; every query parameter comes from the
 * passed map, and each response is wrapped in HljHttpResult.
 */
package com.dratenia.hljdebuglibrary.api;

import com.google.gson.JsonElement;
import com.dratenia.hljdebuglibrary.models.TrackLog;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DebugService {

    @GET("http://data.app.example/v1/universal")
    Observable<HljHttpResult<JsonElement>> universal(@QueryMap Map<String, Object> params);

    @GET("http://172.16.10.12:8899/track/api/tracks")
    Observable<HljHttpResult<List<TrackLog>>> getTracks(@QueryMap Map<String, Object> params);
}
