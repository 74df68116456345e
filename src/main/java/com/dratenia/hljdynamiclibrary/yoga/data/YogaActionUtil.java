/*
 * Turns action and tracking descriptions into effects: it reads JSON paths out of a feed through a
 * per-feed string cache, sends view-tracking tags through HljVTTagger, and pre-runs script
 * functions. preCacheFeeds is the caching entry point. It walks a YogaActionCache, resolves type 1
 * actions at once through readJsonPath, and batches type 2 actions into YogaFunction objects that
 * getFunctionsResult runs off the main thread. The three tracker methods follow one shape: parse
 * the JSON, fetch the tag and track data by passing both the snake_case and camelCase key names to
 * YogaUtil, convert the data to an org.json object, then tag or hit the view.
 */
package com.dratenia.hljdynamiclibrary.yoga.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicJsUtil;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.jayway.jsonpath.JsonPath;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YogaActionUtil {

    /**
     * Starts a Glide load of imagePath for context and returns the builder, so the caller can add
     * options and a target.
     */
    public static RequestBuilder<Drawable> glideBuilder(
            Context context,
            String imagePath,
            RequestOptions requestOptions
    ) {
        return Glide.with(context)
                .load(imagePath);
    }
    /**
     * Returns the value at jsonPath as a string, using cacheMaps (which may be null) keyed by the
     * normalized path. A path without the "$." prefix gets one, so "data.title" and "$.data.title"
     * share one cache entry. JSON objects come back from JsonPath as LinkedHashMap and are
     * re-serialized with Gson; anything else goes through String.valueOf.
     */
    public static String readJsonPath(String json, String jsonPath, Map<String, String> cacheMaps) {
        if (CommonUtil.isEmpty(jsonPath)) {
            return null;
        }
        if (!jsonPath.startsWith("$.")) {
            jsonPath = "$." + jsonPath;
        }
        if (cacheMaps != null && cacheMaps.containsKey(jsonPath)) {
            return cacheMaps.get(jsonPath);
        }
        try {
            Object map = JsonPath.read(json, jsonPath);
            String value;
            if (map instanceof LinkedHashMap) {
                value = GsonUtil.getGsonInstance()
                        .toJson(map);
            } else {
                value = String.valueOf(map);
            }
            if (cacheMaps != null) {
                cacheMaps.put(jsonPath, value);
            }
            return value;
        } catch (Exception e) {
            // A failed read caches an empty string. The first call returns null, but later calls
            // for the same path return "" from the cache without retrying.
            if (cacheMaps != null) {
                cacheMaps.put(jsonPath, "");
            }
            return null;
        }
    }

    /**
     * Records a hit at pos whenever actionString parses, even when track_data is missing or is not
     * an object; in that case extraJson receives null.
     */
    public static void clickTrackerAction(String actionString, View view, int pos) {
        if (view == null) {
            return;
        }
        JsonElement actionJson = null;
        if (!CommonUtil.isEmpty(actionString)) {
            try {
                actionJson = new JsonParser().parse(actionString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (actionJson != null) {
            String tag = YogaUtil.getAsString(actionJson, "track_tag", "trackTag");

            JsonElement trackData = YogaUtil.getAsJsonElement(actionJson,
                    "track_data",
                    "trackData");
            JSONObject json = null;
            try {
                // Converts Gson's element to org.json through its text. A non-object value such as
                // an array makes the constructor throw, which leaves json null.
                if (trackData != null && !CommonUtil.isEmpty(trackData.toString())) {
                    json = new JSONObject(trackData.toString());
                }
            } catch (Exception ignored) {
            }
            HljVTTagger.buildTagger(view)
                    .tagName(tag)
                    .extraJson(json)
                    .atPosition(pos)
                    .hitTag();
        }
    }

    /**
     * Unlike clickTrackerAction, this does nothing unless track_data converts to a JSON object. A
     * non-zero track_enable_view tags the view along with its position; zero records a hit without
     * the position.
     */
    public static void trackerAction(String actionString, View view, int pos) {
        if (view == null) {
            return;
        }
        JsonElement actionJson = null;
        if (!CommonUtil.isEmpty(actionString)) {
            try {
                actionJson = new JsonParser().parse(actionString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (actionJson != null) {
            boolean isEnable = YogaUtil.getAsInt(actionJson,
                    "track_enable_view",
                    "trackEnableView") != 0;
            String tag = YogaUtil.getAsString(actionJson, "track_tag", "trackTag");

            JsonElement trackData = YogaUtil.getAsJsonElement(actionJson,
                    "track_data",
                    "trackData");
            JSONObject json = null;
            try {
                if (trackData != null && !CommonUtil.isEmpty(trackData.toString())) {
                    json = new JSONObject(trackData.toString());
                }
            } catch (Exception ignored) {
            }
            if (json != null) {
                if (isEnable) {
                    HljVTTagger.buildTagger(view)
                            .tagName(tag)
                            .extraJson(json)
                            .atPosition(pos)
                            .tag();
                } else {
                    HljVTTagger.buildTagger(view)
                            .tagName(tag)
                            .extraJson(json)
                            .hitTag();
                }
            }
        }
    }

    /**
     * Makes the same tag-or-hit choice as trackerAction, but from a TrackerAction's strings. An
     * enable value that is null or not an integer counts as disabled, because Integer.parseInt
     * throws. The call goes ahead when either the data is a JSON object or the tag is non-empty,
     * so a tag alone is enough. The outer catch keeps any exception from the tagger from reaching
     * the caller.
     */
    public static void trackerValueAction(
            View view,
            int pos,
            TrackerAction action) {
        if (view == null || action == null) {
            return;
        }
        try {

            JsonElement trackData = null;
            if (!CommonUtil.isEmpty(action.getTrackerDataValue())) {
                try {
                    trackData = new JsonParser().parse(action.getTrackerDataValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            boolean isEnable = false;
            try {
                isEnable = Integer.parseInt(action.getTagEnableValue()) != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject json = null;
            try {
                if (trackData != null && !CommonUtil.isEmpty(trackData.toString())) {
                    json = new JSONObject(trackData.toString());
                }
            } catch (Exception ignored) {
            }
            if (json == null && CommonUtil.isEmpty(action.getTrackerTag())) {
                return;
            }
            if (isEnable) {
                HljVTTagger.buildTagger(view)
                        .tagName(action.getTrackerTag())
                        .extraJson(json)
                        .atPosition(pos)
                        .tag();
            } else {
                HljVTTagger.buildTagger(view)
                        .tagName(action.getTrackerTag())
                        .extraJson(json)
                        .hitTag();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * Fills the feed's cache ahead of binding. Type 1 actions are read at once through
     * readJsonPath; type 2 actions become YogaFunction entries that run together on a background
     * thread. feed and its cache map must be non-null. Actions whose function name is already a
     * key in the cache are skipped.
     */
    public static void preCacheFeeds(Context context, YogaActionCache cache, DynamicFeed feed) {
        if (cache == null || CommonUtil.isCollectionEmpty(cache.getFlexViewActions())) {
            return;
        }
        Map<String, String> cacheMaps = feed.getCacheMaps();
        String json = feed.getJsonElement()
                .toString();
        List<YogaFunction> functionList = new ArrayList<>();
        for (YogaAction action : cache.getFlexViewActions()) {
            if (!cacheMaps.containsKey(action.getFunctionName())) {
                if (action.getActionType() == 1) {
                    readJsonPath(json, action.getActionValue(), feed.getCacheMaps());
                } else if (action.getActionType() == 2) {
                    YogaFunction function = new YogaFunction();
                    function.setActionKey(action.getActionKey());
                    function.setFunction(action.getFunctionName());
                    function.setView(action.getView());
                    functionList.add(function);
                }
            }
        }
        if (CommonUtil.isCollectionEmpty(functionList)) {
            return;
        }
        // The whole feed JSON text is the single argument given to every function. The cache map
        // goes along to runScripts, and EmptySubscriber drops the emitted list.
        Object[] params = new Object[]{json};
        getFunctionsResult(context, functionList, feed.getCacheMaps(), cache.getFunctionFile(), params).subscribe(
                new EmptySubscriber<>());
    }


    /**
     * Builds a cold Observable: nothing runs until subscribe. runScripts then executes on the
     * computation scheduler, and its result is delivered on the main thread. An empty script
     * string yields an empty Observable that only completes. context must be an Activity; a failed
     * cast or any exception from the script is caught and sent to onError.
     */
    private static Observable<List<YogaFunction>> getFunctionsResult(
            Context context,
            List<YogaFunction> functions,
            Map<String, String> cacheMap,
            String scripts, Object[] args) {
        if (CommonUtil.isEmpty(scripts)) {
            return Observable.empty();
        }
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<YogaFunction>>() {
            @Override
            public void call(final Subscriber<? super List<YogaFunction>> subscriber) {
                try {
                    subscriber.onNext(DynamicJsUtil.runScripts((Activity) context,
                            scripts,
                            functions,
                            args, cacheMap));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
