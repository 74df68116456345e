package com.example.suncloud.hljweblibrary.jsinterface;

import com.tencent.smtt.sdk.WebView;

/**
 * The "madHandler" bridge of ad ("mad") pages.
 */
public class MadWebJsInterface extends HljWebJsInterface {

    public MadWebJsInterface(WebView webView, MadWebHandler webHandler) {
        super(webView, webHandler, "madHandler");
    }
}
