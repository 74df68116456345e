package com.didi.chameleon.sdk;

import com.didi.chameleon.sdk.adapter.ICmlDegradeAdapter;

/**
 * Stand-in for the Chameleon SDK's environment: holds the degrade adapter an app sets (none by default).
 */
public class CmlEnvironment {

    private static ICmlDegradeAdapter degradeAdapter;

    public static ICmlDegradeAdapter getDegradeAdapter() {
        return degradeAdapter;
    }

    public static void setDegradeAdapter(ICmlDegradeAdapter adapter) {
        degradeAdapter = adapter;
    }
}
