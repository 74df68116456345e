package com.taobao.weex.ui.view.refresh.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.ui.view.listview.WXRecyclerView;

/**
 * Stand-in for Weex's list container (the Weex engine is not served): a frame around its list.
 */
public class BounceRecyclerView extends FrameLayout {

    private final WXRecyclerView innerView;

    public BounceRecyclerView(Context context) {
        super(context);
        innerView = new WXRecyclerView(context);
        addView(innerView);
    }

    public WXRecyclerView getInnerView() {
        return innerView;
    }
}
