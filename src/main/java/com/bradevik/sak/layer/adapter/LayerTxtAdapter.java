/*
 * Extends the layer adapter with overridable text styling hooks for background color, title color
 * and title text size. Each hook returns zero unless a subclass overrides it.
 */
package com.bradevik.sak.layer.adapter;

import android.content.Context;

/**
 * 自定义的layer文字适配器
 */
public abstract class LayerTxtAdapter extends LayerAdapter{

    public LayerTxtAdapter(Context context) {
        super(context);
    }

    /**
     * 页面背景颜色
     */
    protected int getBackgroundColor() {
        return 0;
    }

    /**
     * 标题颜色
     */
    protected int getColor() {
        return 0;
    }

    /**
     * 标题字体大小
     */
    public float getTextSize() {
        return 0.0f;
    }
}
