/*
 * Event carrying a share target plus two URLs, with no setters. Both URL getters turn a null into
 * an empty string, while getShareAction returns whatever was passed in, including null.
 */
package com.dratenia.hljcardlibrary.event;

import com.dratenia.hljsharelibrary.models.ShareAction;

public class CardShareActionEvent {
    private String codeUrl;
    private String bgUrl;
    // 分享平台
    private ShareAction shareAction;

    /**
     * Parameter order is shareAction, codeUrl, bgUrl, which differs from the field order; swapping
     * the two String arguments still compiles.
     */
    public CardShareActionEvent(ShareAction shareAction, String codeUrl, String bgUrl) {
        this.shareAction = shareAction;
        this.codeUrl = codeUrl;
        this.bgUrl = bgUrl;
    }

    public String getCodeUrl() {
        return codeUrl == null ? "" : codeUrl;
    }

    public String getBgUrl() {
        return bgUrl == null ? "" : bgUrl;
    }

    public ShareAction getShareAction() {
        return shareAction;
    }
}
