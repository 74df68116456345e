package com.taobao.weex.adapter;

/**
 * Stand-in for Weex's drawable loader adapter (the Weex engine is not served): only the target
 * type that image spans declare.
 */
public interface IDrawableLoader {

    /**
     * A target that shows a loaded drawable.
     */
    interface StaticTarget {
    }
}
