/*
 * Saves a map of Photo objects under a SharedPreferences key, and reads it back as a
 * LinkedHashMap.
 */
package com.dratenia.hljcardlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpMapUtils {

    public static void putHashMapData(Context context, String key, Map<String, Photo> map) {
        JSONArray mJsonArray = new JSONArray();
        Iterator<Map.Entry<String, Photo>> iterator = map.entrySet()
                .iterator();
        // All entries go into one JSONObject of Gson-encoded photos, stored as the only element of
        // a JSON array. An entry whose put throws is skipped.
        JSONObject obj = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, Photo> entry = iterator.next();
            try {
                Photo photo = entry.getValue();
                obj.put(entry.getKey(), GsonUtil.getGsonInstance()
                        .toJson(photo));
            } catch (JSONException e) {
            }
        }
        mJsonArray.put(obj);
        SharedPreferences.Editor sp = context.getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE)
                .edit();
        sp.putString(key, mJsonArray.toString());
        sp.commit();
    }


    public static Map<String, Photo> getHashMapData(Context context, String key) {
        Map<String, Photo> map = new LinkedHashMap<>();
        SharedPreferences sp = context.getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE);
        // If the key is missing, the empty default does not parse as a JSON array. The catch then
        // returns an empty map.
        String result = sp.getString(key, "");
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.getJSONObject(i);
                // names() is null for an empty object, which adds nothing. Each name becomes a map
                // key with its Photo decoded from JSON.
                JSONArray nameArray = itemObject.names();
                if (nameArray != null) {
                    for (int j = 0; j < nameArray.length(); j++) {
                        String name = nameArray.getString(j);
                        String value = itemObject.getString(name);
                        Photo photo = GsonUtil.getGsonInstance()
                                .fromJson(value, Photo.class);
                        map.put(name, photo);
                    }
                }
            }
        } catch (JSONException e) {
        }
        return map;
    }
}
