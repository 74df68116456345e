/*
 * A mutable pair of an Activity and the RxActivityLife stage it reached. Both fields start null
 * and are filled only through the setters, since there is no constructor taking arguments.
 */
package com.dratenia.hljcommonlibrary.models.rxbus;

import android.app.Activity;

public class RxActivityPojo {
    private Activity activity;
    private RxActivityLife rxActivityLife;

    public RxActivityLife getRxActivityLife() {
        return rxActivityLife;
    }

    public void setRxActivityLife(RxActivityLife rxActivityLife) {
        this.rxActivityLife = rxActivityLife;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
