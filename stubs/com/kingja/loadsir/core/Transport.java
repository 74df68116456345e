package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the unserved LoadSir library: lets the caller change the view of one state page.
 */
public interface Transport {
    void order(Context context, View view);
}
