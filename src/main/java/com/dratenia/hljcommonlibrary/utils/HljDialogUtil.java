package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.view.View;

/**
 * The one-time hints after a user's first collect of a kind of thing (type).
 */
public class HljDialogUtil {

    private static String key(int type) {
        return "first_collect_" + type;
    }

    public static boolean isNewFirstCollect(Context context, int type) {
        return !OncePrefUtil.hasDoneThis(context, key(type));
    }

    public static boolean isFirstCollectProductAndWork(Context context, int type) {
        return isNewFirstCollect(context, type);
    }

    /**
     * Says where collected things are found, once per type.
     */
    public static void showFirstCollectNoticeDialog(Context context, int type) {
        OncePrefUtil.doneThis(context, key(type));
        DialogUtil.createSingleButtonDialog(context,
                "收藏成功",
                "可以在“我的-我的收藏”中查看",
                "我知道了",
                null)
                .show();
    }

    /**
     * Like showFirstCollectNoticeDialog, with a button to the collections (listener).
     */
    public static void showFirstCollectProductAndWorkNoticeDialog(
            Context context, int type, View.OnClickListener listener) {
        OncePrefUtil.doneThis(context, key(type));
        DialogUtil.createDoubleButtonDialog(context,
                "收藏成功",
                "可以在“我的-我的收藏”中查看",
                "去看看",
                "我知道了",
                listener,
                null)
                .show();
    }
}
