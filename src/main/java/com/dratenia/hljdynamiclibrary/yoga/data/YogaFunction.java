/*
 * Carries one script call between steps: the action key, the function text and the view it acts
 * on, plus the result string once it is set; a plain holder with no logic, all fields null until
 * set.
 */
package com.dratenia.hljdynamiclibrary.yoga.data;

import android.view.View;

/**
 * One script function to run for a view's action, and the result it gave.
 */
public class YogaFunction {
    private String actionKey;
    private String function;
    private View view;
    /**
     * Null until a caller stores what running the function returned.
     */
    private String actionResult;

    public String getActionKey() {
        return actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getActionResult() {
        return actionResult;
    }

    public void setActionResult(String actionResult) {
        this.actionResult = actionResult;
    }
}
