package com.didi.chameleon.sdk;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Chameleon (Didi) SDK's engine, which is not served: it hands out page instance ids.
 */
public class CmlEngine {

    private static final CmlEngine INSTANCE = new CmlEngine();
    private final AtomicLong nextId = new AtomicLong();

    public static CmlEngine getInstance() {
        return INSTANCE;
    }

    public String generateInstanceId() {
        return "cml_" + nextId.incrementAndGet();
    }
}
