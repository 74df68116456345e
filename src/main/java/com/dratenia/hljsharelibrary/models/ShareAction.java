/*
 * Lists each share-panel button with its label, icon resource and tracker tag name. A panel picks
 * a subset of these in the order it passes them, and the constant itself is what a click listener
 * receives to decide what to do.
 */
package com.dratenia.hljsharelibrary.models;

import com.dratenia.hljsharelibrary.R;

/**
 * The buttons of a share panel: where to share, or what else to do with the shared thing.
 */
public enum ShareAction {
    WeiXin("微信好友", R.mipmap.icon_share_wechant_v2___cm, "share_weixin"),
    PengYouQuan("朋友圈", R.mipmap.icon_share_friend_v2___cm, "share_pengyou"),
    QQ("QQ", R.mipmap.icon_share_qq_v2___cm, "share_qq"),
    WeiBo("新浪微博", R.mipmap.icon_share_sina_v2___cm, "share_weibo"),
    PIC("生成图片", R.mipmap.icon_share_pic___share, "share_pic"),
    CopyLink("复制链接", R.mipmap.icon_share_link___share, "share_copy_link"),
    Edit("编辑", R.mipmap.icon_share_edit___share, "share_edit"),
    DELETE("删除", R.mipmap.icon_share_delete___share, "share_delete"),
    REPORT("举报", R.mipmap.icon_share_report___share, "share_report");

    /**
     * The label shown under the icon, in Chinese.
     */
    private final String text;
    private final int iconId;
    /**
     * A tag name for each button, e.g. "share_qq" for QQ; no two constants share one.
     */
    private final String trackTagName;

    ShareAction(String text, int iconId, String trackTagName) {
        this.text = text;
        this.iconId = iconId;
        this.trackTagName = trackTagName;
    }

    public String getText() {
        return text;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTrackTagName() {
        return trackTagName;
    }
}
