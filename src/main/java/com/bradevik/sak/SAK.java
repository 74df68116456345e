/*
 * Exposes a static entry point taking the application and a configuration.
 */
package com.bradevik.sak;

import android.app.Application;

import com.bradevik.sak.config.Config;

public class SAK {

    /**
     * 初始化
     */
    public static void init(Application application, Config config) {

    }
}
