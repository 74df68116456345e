/*
 * Lifecycle observer that, on resume, dismisses the progress dialog if it is still showing, and on
 * destroy releases the login subscriber through CommonUtil.unSubscribeSubs; it only receives these
 * calls once added to a Lifecycle.
 */
package com.dratenia.hljsharelibrary;

import android.app.Dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;

public class HljWxBind implements LifecycleObserver {

    private Dialog progressDialog;
    private HljHttpSubscriber loginSub;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        CommonUtil.unSubscribeSubs(loginSub);
    }
}
