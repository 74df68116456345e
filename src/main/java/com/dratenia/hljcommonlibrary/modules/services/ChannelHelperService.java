/*
 * Provider contract that registers on a FragmentActivity with a request code and may consume back
 * presses.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ChannelHelperService extends IProvider {
    void register(FragmentActivity context, int requestCode);

    boolean onBackPressed();
}
