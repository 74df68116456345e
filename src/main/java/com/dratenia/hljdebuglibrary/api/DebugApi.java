/*
 * Builds query maps for two debug lookups, sends them through a Retrofit-created DebugService and
 * unwraps each HljHttpResult to its data. Both calls subscribe on the io scheduler and deliver on
 * the Android main thread, so subscribers can update views directly.
 */
package com.dratenia.hljdebuglibrary.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdebuglibrary.models.TrackLog;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DebugApi {
    /**
     * Looks up a class name mapping. The query always carries app and class_path, and adds name
     * only when CommonUtil.isEmpty says it is non-empty. Emits the response data, or null when the
     * result wrapper itself is null.
     */
    public static Observable<JsonElement> universalObb(String name, String className) {
        Map<String, Object> map = new HashMap<>();
        map.put("app", "class_name_mapping");
        map.put("class_path", className);
        if (!CommonUtil.isEmpty(name)) {
            map.put("name", name);
        }
        return HljHttp.getRetrofit()
                .create(DebugService.class)
                .universal(map)
                .map(new Func1<HljHttpResult<JsonElement>, JsonElement>() {
                    @Override
                    public JsonElement call(HljHttpResult<JsonElement> jsonElementHljHttpResult) {
                        return jsonElementHljHttpResult == null
                                ? null
                                : jsonElementHljHttpResult.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<TrackLog>> getTracks(String ids, int page) {
        Map<String, Object> map = new HashMap<>();
        // A null or empty ids is left out, so the request filters by page alone.
        if (!CommonUtil.isEmpty(ids)) {
            map.put("ids", ids);
        }
        // page is always sent, boxed as an Integer, with no range check.
        map.put("page", page);
        return HljHttp.getRetrofit()
                .create(DebugService.class)
                .getTracks(map)
                .map(new Func1<HljHttpResult<List<TrackLog>>, List<TrackLog>>() {
                    @Override
                    public List<TrackLog> call(HljHttpResult<List<TrackLog>> result) {
                        return result == null ? null : result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
