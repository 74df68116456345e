/*
 * Describes one dynamic HTTP call read from an org.json object: its method, URL, body, root path,
 * and the action values for the JS input, JS root path, success and failure. Nested objects become
 * a DynamicActionValue only when their key is present and not JSON null; otherwise the field stays
 * null. A further DynamicHttp can be built on demand from a key the caller names, and is then
 * kept.
 */
package com.dratenia.hljdynamiclibrary.models;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import org.json.JSONObject;

public class DynamicHttp {

    public static class HttpType {
        public static final String GET = "get";
        public static final String POST = "post";
        public static final String DELETE = "delete";
        public static final String PUT = "put";
        public static final String POST_FORM = "post_form";
    }

    /**
     * Kept only so getHttpValue can read nested keys later; transient keeps it out of Gson output.
     */
    private transient JSONObject jsonObject;
    private DynamicActionValue jsValue;
    private DynamicActionValue jsRootPath;
    private String httpRootPath;
    private String httpType;
    private String httpUrl;
    private DynamicActionValue httpSuccess;
    private DynamicActionValue httpFailure;
    private String bodyJson;
    private DynamicHttp httpValue;

    public DynamicHttp(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.jsonObject = jsonObject;
            if (!jsonObject.isNull("js_value")) {
                jsValue = new DynamicActionValue(jsonObject.optJSONObject("js_value"));
            }
            if (!jsonObject.isNull("js_root_path")) {
                jsRootPath = new DynamicActionValue(jsonObject.optJSONObject("js_root_path"));
            }
            // optString yields an empty string for a missing key, so these fields are empty rather
            // than null unless the constructor got null.
            httpRootPath = jsonObject.optString("http_root_path");
            httpType = jsonObject.optString("http_type");
            httpUrl = jsonObject.optString("http_url");
            if (!jsonObject.isNull("http_success")) {
                httpSuccess = new DynamicActionValue(jsonObject.optJSONObject("http_success"));
            }
            if (!jsonObject.isNull("http_failure")) {
                httpFailure = new DynamicActionValue(jsonObject.optJSONObject("http_failure"));
            }
            bodyJson = jsonObject.optString("body");
        }
    }

    public String getHttpType() {
        return httpType;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public DynamicActionValue getHttpSuccess() {
        return httpSuccess;
    }

    public DynamicActionValue getHttpFailure() {
        return httpFailure;
    }

    public String getBodyJson() {
        return bodyJson;
    }

    public String getHttpRootPath() {
        return httpRootPath;
    }

    public void setHttpRootPath(String httpRootPath) {
        this.httpRootPath = httpRootPath;
    }

    public DynamicActionValue getJsRootPath() {
        return jsRootPath;
    }

    public DynamicActionValue getJsValue() {
        return jsValue;
    }

    /**
     * Cached after the first successful build: a later call with a different path still returns
     * the first result. Returns null when the path is empty, the key is missing or null, or no
     * JSON was given.
     */
    public DynamicHttp getHttpValue(String httpValuePath) {
        if (httpValue == null && jsonObject != null && !CommonUtil.isEmpty(httpValuePath) && !jsonObject
                .isNull(httpValuePath)) {
            httpValue = new DynamicHttp(jsonObject.optJSONObject(httpValuePath));
        }
        return httpValue;
    }
}
