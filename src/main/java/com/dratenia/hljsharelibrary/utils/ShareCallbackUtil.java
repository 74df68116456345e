/*
 * Enum singleton that links a share started elsewhere to its result. addShareInfo stores the
 * caller's context, handler and ShareInfo as shared state, and share screens such as
 * QQShareActivity later call onComplete or onShare. Results go back to the stored handler as
 * messages, and a completed share of the registered ShareInfo may request reward points from
 * ThirdApi and show a dialog. Context and handler are held weakly, and each entry point returns
 * early once the stored context is no longer an unfinished Activity.
 */
package com.dratenia.hljsharelibrary.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.EquityInfo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljsharelibrary.third.ThirdApi;

import java.lang.ref.WeakReference;

public enum ShareCallbackUtil {
    @SuppressLint("StaticFieldLeak")
    INSTANCE;

    public WeakReference<Context> contextWeakReference;
    private WeakReference<Handler> shareHandlerWeakReference;
    public ShareInfo shareInfo;
    private HljHttpSubscriber shareSubscriber;

    /**
     * 分享之前调用
     */
    public void addShareInfo(Context context, ShareInfo shareInfo, Handler handler) {
        // A later call replaces all three values, so only the most recent share's handler receives
        // results.
        this.contextWeakReference = new WeakReference<>(context);
        this.shareInfo = shareInfo;
        this.shareHandlerWeakReference = new WeakReference<>(handler);
    }

    /**
     * 分享之后调用
     */
    public void onComplete(ShareInfo shareInfo, int shareType) {
        if (isFinish()) {
            return;
        }
        // The message's what is the share type, for example 1002 from QQShareActivity, so the
        // handler can tell targets apart.
        if (shareHandlerWeakReference != null && shareHandlerWeakReference.get() != null) {
            shareHandlerWeakReference.get()
                    .sendEmptyMessage(shareType);
        }
        // Points are requested only when the finished share equals the registered one, so a result
        // for an earlier share earns nothing.
        if (shareInfo != null && this.shareInfo != null && shareInfo.equals(this.shareInfo)) {
            onShareIntegral(shareInfo);
        }
    }

    public void onShare(String msg) {
        if (isFinish()) {
            return;
        }
        Message message = new Message();
        // A fixed what of 1000 with the text in obj.
        message.what = 1000;
        message.obj = msg;
        if (shareHandlerWeakReference != null && shareHandlerWeakReference.get() != null) {
            shareHandlerWeakReference.get()
                    .sendMessage(message);
        }
    }

    private boolean isFinish() {
        // A missing reference, a collected context or any non-Activity context all count as
        // finished, so callbacks only reach a live Activity that is not finishing.
        if (contextWeakReference == null) {
            return true;
        }
        Context context = contextWeakReference.get();
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        } else {
            return true;
        }
    }

    public void onShareIntegral(ShareInfo shareInfo) {
        // Three gates in order: points are supported, the signed-in user is a CustomerUser, and
        // the ShareInfo carries a score.
        if (!CommonUtil.isIntegralSupport()) {
            return;
        }
        final Context context = contextWeakReference.get();
        UserSession userSession = UserSession.getInstance();
        if (!(userSession.getUser(context) instanceof CustomerUser)) {
            return;
        }
        if (shareInfo != null && shareInfo.getScore() != null) {
            // Cancels any earlier points request so its result is dropped and only the newest one
            // can show a dialog.
            CommonUtil.unSubscribeSubs(shareSubscriber);
            shareSubscriber = HljHttpSubscriber.buildSubscriber(context)
                    .toastHidden()
                    .setOnNextListener(new SubscriberOnNextListener<EquityInfo>() {
                        @Override
                        public void onNext(EquityInfo equityInfo) {
                            // Checked again because the request is asynchronous and the activity
                            // may have finished while it ran.
                            if (isFinish()) {
                                return;
                            }
                            Context context = contextWeakReference.get();
                            // A score of 0 or less shows nothing; otherwise the dialog shows the
                            // level and points, and its button opens the equity screen.
                            if (equityInfo.getScore() > 0) {
                                IntegralDialogUtil.createLocationDialog(context,
                                        equityInfo.getUpgradeLevel(),
                                        equityInfo.getScore(),
                                        "分享",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                HljViewTracker.fireViewClickEvent(v);
                                                ARouter.getInstance()
                                                        .build("/app/user_equity_info_activity")
                                                        .navigation(context);
                                            }
                                        });
                            }
                        }
                    })
                    .build();
            ThirdApi.getIntegralShare(shareInfo.getScore())
                    .subscribe(shareSubscriber);
        }
    }
}
