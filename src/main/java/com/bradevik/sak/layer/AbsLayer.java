/*
 * Provides a FrameLayout base whose subclasses override hooks for a start range, an end range, a
 * size converter and a view filter. By default both ranges are zero, and the converter and filter
 * are null.
 */
package com.bradevik.sak.layer;

import android.content.Context;
import android.widget.FrameLayout;

import com.bradevik.sak.converter.ISizeConverter;
import com.bradevik.sak.filter.ViewFilter;

public abstract class AbsLayer extends FrameLayout {

    public AbsLayer(Context context) {
        super(context);
    }

    /**
     * 起始范围
     */
    protected int getStartRange() {
        return 0;
    }
    /**
     * 结束范围
     */
    protected int getEndRange() {
        return 0;
    }

    /**
     * 尺寸转换者
     */
    protected ISizeConverter getSizeConverter() {
        return null;
    }

    /**
     * 视图过滤器
     */
    protected ViewFilter getViewFilter() {
        return null;
    }
}
