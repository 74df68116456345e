/*
 * Builds one Gson on first use and keeps it in a static field for the process, with DateTime read
 * through HljTimeUtils.parseDateTime and written in DATE_TIME_FORMAT; it also flattens nested
 * collections into indexed request-parameter keys.
 */
package com.dratenia.hljcommonlibrary.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The shared Gson. Dates travel as "yyyy-MM-dd HH:mm:ss" text or as epoch numbers.
 */
public class GsonUtil {

    private static Gson gson;

    public static Gson getGsonInstance() {
        if (gson == null) {
            // Text that parseDateTime cannot read yields null, so such a DateTime field ends up
            // null rather than failing the whole parse.
            gson = new GsonBuilder().registerTypeAdapter(DateTime.class,
                    (JsonDeserializer<DateTime>) (json, typeOfT, context) -> HljTimeUtils
                            .parseDateTime(json.getAsString()))
                    .registerTypeAdapter(DateTime.class,
                            (JsonSerializer<DateTime>) (src, typeOfSrc, context) -> new
                                    JsonPrimitive(src.toString(HljTimeUtils.DATE_TIME_FORMAT)))
                    .create();
        }
        return gson;
    }

    /**
     * Puts a list of lists as key[i][j] request parameters; empty inner lists are skipped.
     */
    public static void add2DArrayParameter(
            Map<String, Object> params, String key, List<? extends Collection<?>> values) {
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.size(); i++) {
            Collection<?> inner = values.get(i);
            if (inner == null) {
                continue;
            }
            // j restarts at 0 for each inner collection while i still counts skipped null entries:
            // values [null, [a, b]] gives key[1][0]=a and key[1][1]=b.
            int j = 0;
            for (Object value : inner) {
                params.put(key + "[" + i + "][" + j + "]", value);
                j++;
            }
        }
    }
}
