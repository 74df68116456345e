package com.didi.chameleon.weex.jsbundlemgr.code;

/**
 * Stand-in for the Chameleon Weex bundle loader's callback: the loaded template text.
 */
public interface CmlGetCodeStringCallback {
    void onSuccess(String template);

    void onFailed(String errMsg);
}
