/*
 * Plain holder that ties an id to a view, an action type, a JSON value and a cache path, with no
 * logic beyond its getters and setters.
 */
package com.dratenia.hljdynamiclibrary.models;

import android.view.View;

import org.json.JSONObject;

public class DynamicAction {
    private String id;
    //当前id下对应的所有的view
    private View view;
    private DynamicProperty.TYPE actionType;
    /**
     * Marked transient, so Java serialization and Gson's default settings leave this field out.
     */
    private transient String cacheJsonPath;
    private JSONObject jsonValue;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public DynamicProperty.TYPE getActionType() {
        return actionType;
    }

    public void setActionType(DynamicProperty.TYPE actionType) {
        this.actionType = actionType;
    }

    public JSONObject getJsonValue() {
        return jsonValue;
    }

    public void setJsonValue(JSONObject jsonValue) {
        this.jsonValue = jsonValue;
    }

    public String getCacheJsonPath() {
        return cacheJsonPath;
    }

    public void setCacheJsonPath(String cacheJsonPath) {
        this.cacheJsonPath = cacheJsonPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
