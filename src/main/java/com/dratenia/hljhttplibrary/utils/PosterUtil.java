package com.dratenia.hljhttplibrary.utils;

import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the posters of one site (a banner slot such as "SITE_CARD_FEATURE_NOTICE") out of the
 * floors of a CMS answer: {"SITE_NAME": [poster, ...], ...}.
 */
public class PosterUtil {

    /**
     * The site's posters, never null; those without a picture are left out unless withEmptyPath.
     */
    public static ArrayList<Poster> getPosterList(JsonElement floors, String site, boolean withEmptyPath) {
        ArrayList<Poster> posters = new ArrayList<>();
        if (floors == null || !floors.isJsonObject() || TextUtils.isEmpty(site)) {
            return posters;
        }
        JsonElement element = floors.getAsJsonObject()
                .get(site);
        if (element == null || !element.isJsonArray()) {
            return posters;
        }
        List<Poster> list = GsonUtil.getGsonInstance()
                .fromJson(element, new TypeToken<List<Poster>>() {}.getType());
        if (list != null) {
            posters.addAll(list);
        }
        Iterator<Poster> iterator = posters.iterator();
        while (iterator.hasNext()) {
            Poster poster = iterator.next();
            if (poster == null || (!withEmptyPath && TextUtils.isEmpty(poster.getPath()))) {
                iterator.remove();
            }
        }
        return posters;
    }
}
