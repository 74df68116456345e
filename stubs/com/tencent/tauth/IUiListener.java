// Stand-in for the QQ SDK's com.tencent.tauth.IUiListener (not served by any registry): the
// callback of a QQ share or sign-in.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
