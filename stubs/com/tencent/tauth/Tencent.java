// Stand-in for the QQ SDK's com.tencent.tauth.Tencent (not served by any registry). QQ share and
// sign-in talk to the QQ app, which this build has no way to reach: the stand-in reports QQ as
// not installed and answers every share with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed", appId));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed", appId));
    }

    public static boolean onActivityResultData(
            int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
