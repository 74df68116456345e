/*
 * Registers two interceptor classes with the router, keyed by priority, so ReplaceInterceptor at 1
 * is ordered ahead of UserInterceptor at 2; only classes are given, not instances.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.dratenia.cardmaster.router.interceptor.ReplaceInterceptor;
import com.dratenia.cardmaster.router.interceptor.UserInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$hlj_android_cardmaster implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, ReplaceInterceptor.class);
    interceptors.put(2, UserInterceptor.class);
  }
}
