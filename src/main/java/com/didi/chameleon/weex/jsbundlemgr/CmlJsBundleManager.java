/*
 * Defines how a caller fetches a template string for a URL, getting the result through a callback
 * because the method returns nothing.
 */
package com.didi.chameleon.weex.jsbundlemgr;

import com.didi.chameleon.weex.jsbundlemgr.code.CmlGetCodeStringCallback;

public interface CmlJsBundleManager {
    /**
     * 根据 url 获取对应的 template 字符串。
     */
    void getTemplate(final String url, CmlGetCodeStringCallback callback);
}
