package com.dratenia.hljsharelibrary;

/**
 * Share library settings: the app ids registered with WeChat and QQ, and the result codes a share
 * reports to its caller's Handler (Message.what).
 */
public class HljShare {

    /**
     * The app's WeChat and QQ registrations; this build has none, so WeChat and QQ answer that
     * they cannot be used.
     */
    public static String WEIXINKEY = "";
    public static String QQKEY = "";

    public static final int COPY_LINK = 1001;
    public static final int QQ = 1002;
    public static final int QZONE = 1003;
    public static final int WEIBO = 1004;
    public static final int WEIXIN = 1005;
    public static final int PENGYOU = 1006;
    public static final int SMS = 1007;

    /**
     * The tracker's name of a share result code; "" for any other code.
     */
    public static String getShareTypeName(int shareType) {
        switch (shareType) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QZone";
            case WEIBO:
                return "Weibo";
            case WEIXIN:
                return "Session";
            case PENGYOU:
                return "Timeline";
            case SMS:
                return "SMS";
            case COPY_LINK:
                return "CopyLink";
            default:
                return "";
        }
    }
}
