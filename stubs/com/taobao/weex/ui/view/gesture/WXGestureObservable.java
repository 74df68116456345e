package com.taobao.weex.ui.view.gesture;

/**
 * Stand-in for Weex's gesture observable (the Weex engine is not served): a view that takes a
 * gesture listener.
 */
public interface WXGestureObservable {
    void registerGestureListener(WXGesture wxGesture);

    WXGesture getGestureListener();
}
