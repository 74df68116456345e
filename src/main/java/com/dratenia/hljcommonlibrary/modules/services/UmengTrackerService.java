/*
 * Provider contract that forwards one remark id string to a tracker.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UmengTrackerService extends IProvider {

    void onTracker(String umengRemarkId);
}
