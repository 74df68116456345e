package com.didi.chameleon.sdk.container;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Chameleon SDK's page container (an activity or a fragment that shows a page).
 */
public interface ICmlActivity {
    Activity getActivity();

    Context getContext();
}
