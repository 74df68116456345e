// Stand-in for Yoga (com.facebook.yoga), the native flexbox layout engine: it is not rebuilt here (its
// served build runs through JNI, which the JVM host cannot load). Only the members this project calls.
package com.facebook.yoga;

public enum YogaAlign {
    AUTO, FLEX_START, CENTER, FLEX_END, STRETCH, BASELINE, SPACE_BETWEEN, SPACE_AROUND
}
