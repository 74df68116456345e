package com.dratenia.hlj_sonic.sdk;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Loads a session's page into the web view that the client is bound to.
 */
public abstract class SonicSessionClient {

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrlAndHeader(
            String baseUrl,
            String data,
            String mimeType,
            String encoding,
            String historyUrl,
            HashMap<String, String> headers
    );
}
