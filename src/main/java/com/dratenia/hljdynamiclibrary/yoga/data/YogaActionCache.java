/*
 * Bundle fixed at construction that preCacheFeeds consumes: one view's parsed actions, the string
 * passed on as the scripts argument of DynamicJsUtil.runScripts, and the view they belong to.
 */
package com.dratenia.hljdynamiclibrary.yoga.data;

import android.view.View;

import java.util.List;

public class YogaActionCache {
    private List<YogaAction> flexViewActions;
    private String           functionFile;
    private View             view;

    public YogaActionCache(List<YogaAction> flexViewActions, String functionFile, View view) {
        this.flexViewActions = flexViewActions;
        this.functionFile = functionFile;
        this.view = view;
    }


    public List<YogaAction> getFlexViewActions() {
        return flexViewActions;
    }

    public String getFunctionFile() {
        return functionFile;
    }

    public View getView() {
        return view;
    }
}
