/*
 * Base RxJava subscriber for HTTP calls that turns an error into a user-facing toast, may
 * broadcast a MaintainEvent on RxBus, and then calls the subclass's no-argument onError().
 * Subclasses supply onNext and may override getCustomHttpConfig to give a fallback message or hide
 * the toast.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.models.MaintainEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class HljHttpExceptionHandler<T> extends Subscriber<T> {
    public static final String TAG = "HljHttpExceptionHandler";

    private Context mContext;

    public HljHttpExceptionHandler(Context context) {
        // Keeps the application context, so the subscriber holds no Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        try {
            String msg = "";
            boolean isCustomHide = false;
            HljCustomerHttpConfig config = getCustomHttpConfig();
            if (config != null) {
                msg = config.getErrorMsg();
                isCustomHide = config.isToastHidden();
            }
            // Network errors always replace the custom message; a timeout or unknown host while
            // the device reports a connection also posts a MaintainEvent.
            if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                msg = "网络中断，请检查您的网络状态";
                if (CommonUtil.isNetworkConnected(mContext)) {
                    RxBus.getDefault()
                            .post(new MaintainEvent(1, System
                                    .currentTimeMillis()));
                }
            } else if (e instanceof ConnectException) {
                msg = "网络中断，请检查您的网络状态";
            } else if (e instanceof HttpException) {
                // A custom message wins over the HTTP error text; a 502 also posts a
                // MaintainEvent.
                if (TextUtils.isEmpty(msg)) {
                    msg = e.getMessage();
                }
                if (((HttpException) e).code() == 502) {
                    RxBus.getDefault()
                            .post(new MaintainEvent(1, System
                                    .currentTimeMillis()));
                }
            } else if (e instanceof JsonSyntaxException) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "数据解析错误";
                }
            } else if (TextUtils.isEmpty(msg)) {
                msg = e.getMessage();
            }
            // The error is logged and onError() runs even when the toast is hidden.
            if (!isCustomHide) {
                ToastUtil.showToast(mContext, msg, 0);
            }
            e.printStackTrace();
            onError();
        } catch (Exception ex) {
            // A failure during handling is rethrown in debug builds; release builds log it and
            // still call onError().
            if (HljCommon.debug) {
                throw ex;
            } else {
                ex.printStackTrace();
                onError();
            }
        }
    }

    protected abstract void onError();

    protected HljCustomerHttpConfig getCustomHttpConfig() {
        return null;
    }

}
