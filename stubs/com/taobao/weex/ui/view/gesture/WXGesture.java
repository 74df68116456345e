package com.taobao.weex.ui.view.gesture;

/**
 * Stand-in for Weex's gesture listener (the Weex engine is not served): views hand it their touch
 * events in the engine; here nothing registers one.
 */
public class WXGesture {
}
