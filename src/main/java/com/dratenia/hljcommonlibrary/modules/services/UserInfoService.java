/*
 * Provider contract that fetches user info, optionally forcing a fresh fetch, and returns an
 * RxJava Subscription.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import rx.Subscription;

public interface UserInfoService extends IProvider {

    Subscription getUserInfo(Context context,  boolean forceGetNewUserInfo);

}
