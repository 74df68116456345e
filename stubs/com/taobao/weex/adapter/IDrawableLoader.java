package com.taobao.weex.adapter;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Weex's drawable loader adapter (the Weex engine is not served): only the target
 * type that image spans declare, with the setter the loader hands its drawable to.
 */
public interface IDrawableLoader {

    /**
     * A target that shows a loaded drawable.
     */
    interface StaticTarget {
        void setDrawable(Drawable drawable, boolean resetBounds);
    }
}
