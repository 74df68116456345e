package com.taobao.weex.ui.view.listview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Weex's list view (the Weex engine is not served): a plain RecyclerView.
 */
public class WXRecyclerView extends RecyclerView {
    public WXRecyclerView(Context context) {
        super(context);
    }
}
