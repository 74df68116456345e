/*
 * Provider contract for two ways of sharing: a screenshot share from a FragmentActivity with an
 * optional Bitmap and a theme style, and a general share built from ShareInfo.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

public interface ShareService extends IProvider {
    void onScreenshotShare(FragmentActivity fragmentActivity, @Nullable Bitmap bitmap, String themStyle);

    void onCommonShare(Context context, ShareInfo info);
}
