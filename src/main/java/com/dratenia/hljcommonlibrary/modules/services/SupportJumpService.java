/*
 * Provider contract that goes to support from a Context, passing an int status.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SupportJumpService extends IProvider {

    void gotoSupport(Context context, int status);

}
