package com.didi.chameleon.sdk.module;

/**
 * Stand-in for the Chameleon SDK's module bridge. Without the engine no page script runs, so a notice sent to a
 * page has no receiver and is dropped.
 */
public class CmlModuleManager {

    private static final CmlModuleManager INSTANCE = new CmlModuleManager();

    public static CmlModuleManager getInstance() {
        return INSTANCE;
    }

    public void invokeWeb(String instanceId, String module, String method, Object args, Object callback) {
    }
}
