package com.dratenia.cardmaster;

import com.dratenia.hljcommonlibrary.utils.SPUtils;

/**
 * The app as its manifest starts it, with one setting made first: the hosts saved (as
 * ChangeHostActivity saves them) point at the LocalServer on this machine.
 */
public class LocalServerApplication extends CardMasterApplication {

    static final String[] HOST_KEYS = {"HOST", "DATA_HOST", "JAVA_HOST", "MV_HOST", "PUSH_HOST",
            "HPS_HOST", "SWOOLE_HOST"};

    @Override
    public void onCreate() {
        // ButterKnife lets clicks through again from a message it posts; a test that ends before
        // that message runs would leave the clicks of the next tests ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            String url = LocalServer.start();
            for (String key : HOST_KEYS) {
                SPUtils.put(this, key, url);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
