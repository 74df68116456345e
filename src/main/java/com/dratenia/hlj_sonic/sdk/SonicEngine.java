/*
 * Keeps a single process-wide engine. createInstance builds it on the first call and returns the
 * existing one afterwards, so the arguments of later calls are ignored. getInstance throws until
 * that first call has happened, and all three static methods synchronize on the class.
 */
package com.dratenia.hlj_sonic.sdk;

/**
 * The one Sonic engine of the process, holding the app's runtime and the engine settings.
 */
public class SonicEngine {

    private static SonicEngine sInstance;

    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
    }

    public static synchronized SonicEngine createInstance(
            SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime, config);
        }
        return sInstance;
    }

    /**
     * Lets callers check before getInstance instead of catching its exception.
     */
    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called first!");
        }
        return sInstance;
    }

    public SonicRuntime getRuntime() {
        return runtime;
    }
}
