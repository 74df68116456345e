package com.example.suncloud.hljweblibrary.client;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The web views' chrome client; the screens override it for progress, titles and file choosers.
 */
public class HljChromeClient extends WebChromeClient {
}
