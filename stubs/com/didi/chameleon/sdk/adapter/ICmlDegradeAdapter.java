package com.didi.chameleon.sdk.adapter;

import android.app.Activity;

import java.util.HashMap;

/**
 * Stand-in for the Chameleon SDK's degrade hook: opens the page's web (H5) version when the native page can't be
 * shown.
 */
public interface ICmlDegradeAdapter {
    void degradeActivity(Activity activity, String url, HashMap<String, Object> options, int errCode);
}
