package com.example.suncloud.hljweblibrary.jsinterface;

import android.content.Context;
import android.os.Handler;

/**
 * The object that answers an ad ("mad") page's JS calls (window.madHandler); it has no calls of its own here.
 */
public class MadWebHandler extends BaseWebHandler {

    public MadWebHandler(Context context, Handler handler) {
        super(context, null, null, handler);
    }
}
