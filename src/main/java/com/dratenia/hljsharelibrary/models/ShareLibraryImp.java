/*
 * ARouter-registered ShareService that forwards common and screenshot shares to ShareDialogUtil
 * and can show a ScreenshotSharePanel for a view; it keeps no state, so init has nothing to set
 * up.
 */
package com.dratenia.hljsharelibrary.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.modules.services.ShareService;
import com.dratenia.hljsharelibrary.utils.ScreenshotSharePanel;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;

@Route(path = "/share_lib_service/share_library_service")
public class ShareLibraryImp implements ShareService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onCommonShare(Context context, ShareInfo shareInfo) {
        ShareDialogUtil.onCommonShare(context, shareInfo);
    }

    @Override
    public void onScreenshotShare(FragmentActivity context, @Nullable Bitmap photo, String url) {
        ShareDialogUtil.onScreenshotShare(context, photo, url);
    }

    /**
     * Builds the panel from the view's own context and shows it against that same view.
     */
    public void showScreenshotPanel(View view, String url) {
        new ScreenshotSharePanel(view.getContext(), url).show(view);
    }
}
