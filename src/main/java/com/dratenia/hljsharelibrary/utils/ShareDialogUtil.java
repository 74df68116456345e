package com.dratenia.hljsharelibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljsharelibrary.adapters.viewholders.ShareActionViewHolder;
import com.dratenia.hljsharelibrary.models.ShareAction;
import com.dratenia.hljsharelibrary.widgets.ShareDialog;
import com.dratenia.hljsharelibrary.widgets.ShareWithPreviewDialog;

/**
 * The share panels of the app: a link to WeChat, Moments, QQ or Weibo; a diary with one more
 * button; a screenshot with its preview.
 */
public class ShareDialogUtil {

    public static ShareDialog onCommonShare(Context context, ShareInfo shareInfo) {
        return onCommonShare(context, shareInfo, null);
    }

    public static ShareDialog onCommonShare(Context context, ShareInfo shareInfo, Handler handler) {
        if (shareInfo == null) {
            return null;
        }
        return onCommonShare(context, new ShareUtil(context, shareInfo, handler));
    }

    /**
     * Shares through the given ShareUtil (e.g. the one a web page set up).
     */
    public static ShareDialog onCommonShare(Context context, final ShareUtil shareUtil) {
        if (shareUtil == null) {
            return null;
        }
        ShareDialog dialog = new ShareDialog(context);
        dialog.setActions(ShareAction.WeiXin,
                ShareAction.PengYouQuan,
                ShareAction.QQ,
                ShareAction.WeiBo);
        dialog.setOnShareClickListener((view, action) -> share(shareUtil, action));
        dialog.show();
        return dialog;
    }

    /**
     * A diary's panel: the four shares, then extraAction (edit for the author, report for
     * others), which goes to the listener.
     */
    public static ShareDialog onDiaryDetailShare(
            Context context,
            ShareInfo shareInfo,
            final ShareActionViewHolder.OnShareClickListener listener,
            ShareAction extraAction) {
        final ShareUtil shareUtil = new ShareUtil(context, shareInfo, null);
        ShareDialog dialog = new ShareDialog(context);
        dialog.setActions(ShareAction.WeiXin,
                ShareAction.PengYouQuan,
                ShareAction.QQ,
                ShareAction.WeiBo,
                extraAction);
        dialog.setOnShareClickListener((view, action) -> {
            if (!share(shareUtil, action) && listener != null) {
                listener.onShare(view, action);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows the screenshot with the four shares below it (url: the page it was taken of).
     */
    public static void onScreenshotShare(FragmentActivity activity, Bitmap bitmap, String url) {
        if (bitmap == null || activity.isFinishing()) {
            return;
        }
        ShareWithPreviewDialog dialog = new ShareWithPreviewDialog();
        dialog.setPreviewBitmap(bitmap);
        dialog.setOnShareClickListener((view, action) -> {
            ShareLocalImageUtil util = new ShareLocalImageUtil(activity);
            switch (action) {
                case WeiXin:
                    util.shareToWeiXin(bitmap);
                    break;
                case PengYouQuan:
                    util.shareToPengYou(bitmap);
                    break;
                case QQ:
                    new ShareLocalImageUtil(activity, saveBitmap(activity, bitmap)).shareToQQ();
                    break;
                case WeiBo:
                    new ShareLocalImageUtil(activity, saveBitmap(activity, bitmap))
                            .shareToWeiBo();
                    break;
                default:
                    break;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "ShareWithPreviewDialog");
    }

    /**
     * Writes the picture to the app's cache and returns its path (null when it can't).
     */
    private static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() :
                context.getCacheDir(), "screenshot_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs a share action; false for an action that is no share.
     */
    private static boolean share(ShareUtil shareUtil, ShareAction action) {
        switch (action) {
            case WeiXin:
                shareUtil.shareToWeiXin();
                return true;
            case PengYouQuan:
                shareUtil.shareToPengYou();
                return true;
            case QQ:
                shareUtil.shareToQQ();
                return true;
            case WeiBo:
                shareUtil.shareToWeiBo();
                return true;
            default:
                return false;
        }
    }
}
