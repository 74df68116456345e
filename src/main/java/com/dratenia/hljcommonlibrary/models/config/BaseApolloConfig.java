/*
 * Holds a remote configuration whose list and object settings arrive as JSON text in string fields
 * and are parsed only when first read. Each lazy getter keeps its parsed result in a transient
 * field, which Gson skips, so only the raw strings are serialized and the parsed forms act as
 * caches. If a parse yields null, the cache stays null and the next call parses again.
 * getHostDirectAddress is the exception: it keeps no cache and parses its JSON object text on
 * every call.
 */
package com.dratenia.hljcommonlibrary.models.config;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApolloConfig {
    /**
     * Limits the domain argument of getHostDirectAddress to the listed keys for lint checks;
     * SOURCE retention means nothing of it remains at run time.
     */
    @StringDef({HostFilterWord.DUI_BA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HostFilterWord {
        String DUI_BA = "duiba";
    }

    private transient NetLogInterceptorConfig netLogInterceptorConfig;
    private boolean isHideCardShareQQ;
    private boolean isFormatJpg;
    private String cardResourcesUrl;
    private String commonResourcesUrl;
    private String diaryResources;
    private transient List<String> payTypes;
    /**
     * The JSON key payTypes maps to this string, so the config value is itself JSON list text,
     * such as a string holding [a, b], which getPayTypes turns into a list.
     */
    @SerializedName("payTypes")
    private String payTypesStr;
    private String httpLogUsers;
    private String useCardProtocol;
    private String hostDirectAddress;
    @SerializedName("hostFilterWords")
    private String hostFilterWordsStr;
    private transient List<String> hostFilterWords;
    private boolean threadCacheEnable;

    @SerializedName("ignoreDegradeRoutePaths")
    private String ignoreDegradeRoutePathsStr;
    private transient List<String> ignoreDegradeRoutePaths;

    public boolean isThreadCacheEnable() {
        return threadCacheEnable;
    }

    public String getDiaryResources() {
        return diaryResources;
    }

    public List<String> getPayTypes() {
        if (payTypes == null) {
            payTypes = GsonUtil.getGsonInstance()
                    .fromJson(payTypesStr, new TypeToken<List<String>>() {
                    }.getType());
        }
        return payTypes;
    }

    public String getCardResourcesUrl() {
        return cardResourcesUrl;
    }

    public String getCommonResourcesUrl() {
        return commonResourcesUrl;
    }

    public String getHostDirectAddress(@HostFilterWord String domain) {
        if (hostDirectAddress == null) {
            return null;
        }
        try {
            // A null hostDirectAddress returns null; a malformed one throws JSONException, which
            // is caught, and null is returned.
            JSONObject jsonObject = new JSONObject(hostDirectAddress);
            // optString with a null fallback returns null when the key is absent; for the text
            // {"duiba":"x"} and DUI_BA it returns x.
            return jsonObject.optString(domain, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<String> getHostFilterWords() {
        if (hostFilterWords == null) {
            hostFilterWords = GsonUtil.getGsonInstance()
                    .fromJson(hostFilterWordsStr, new TypeToken<List<String>>() {
                    }.getType());

        }
        // When parsing gives no list, a new one-element list holding DUI_BA is built on each call
        // and not stored, so the string is parsed again next time.
        return hostFilterWords == null ? new ArrayList<String>() {
            {
                add(HostFilterWord.DUI_BA);
            }
        } : hostFilterWords;
    }

    public boolean isHideCardShareQQ() {
        return isHideCardShareQQ;
    }

    public boolean isFormatJpg() {
        return isFormatJpg;
    }

    public NetLogInterceptorConfig getNetLogInterceptorConfig() {
        if (netLogInterceptorConfig == null) {
            // httpLogUsers holds object text, not a list, and is read as a NetLogInterceptorConfig
            // with its ids and paths.
            netLogInterceptorConfig = GsonUtil.getGsonInstance()
                    .fromJson(httpLogUsers, NetLogInterceptorConfig.class);
        }
        return netLogInterceptorConfig;
    }

    public List<String> getIgnoreDegradeRoutePaths() {
        if (ignoreDegradeRoutePaths == null) {
            ignoreDegradeRoutePaths = GsonUtil.getGsonInstance()
                    .fromJson(ignoreDegradeRoutePathsStr, new TypeToken<List<String>>() {
                    }.getType());
        }
        return ignoreDegradeRoutePaths;
    }

    public String getUseCardProtocol() {
        return useCardProtocol;
    }
}
