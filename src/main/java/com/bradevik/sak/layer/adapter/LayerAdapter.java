/*
 * Adds an abstract layer subtype that inherits the range, converter and filter hooks unchanged.
 */
package com.bradevik.sak.layer.adapter;

import android.content.Context;

import com.bradevik.sak.layer.AbsLayer;

/**
 * 自定义的Layer服务适配器
 */
public abstract class LayerAdapter extends AbsLayer {

    public LayerAdapter(Context context) {
        super(context);
    }
}
