/*
 * Provider contract that shows a dialog from a given Context.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PopupRuleService extends IProvider {
    void showProDialog(Context context);
}
