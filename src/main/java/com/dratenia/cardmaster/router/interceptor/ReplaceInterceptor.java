/*
 * Router interceptor that lets every navigation proceed by handing the same postcard straight
 * back.
 */
package com.dratenia.cardmaster.router.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * First interceptor (priority 1): the route goes on as it is.
 */
@Interceptor(priority = 1)
public class ReplaceInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Navigation continues only once onContinue or onInterrupt is called, and this interceptor
        // always continues with the postcard untouched.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
