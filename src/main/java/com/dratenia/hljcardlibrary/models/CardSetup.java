package com.dratenia.hljcardlibrary.models;

/**
 * A card's settings: the guests' barrage, gift, cash-gift and reply switches, its music, the
 * phone bound to it and where its cash gifts are withdrawn to.
 */
public class CardSetup {
    private boolean danmu;
    private boolean gift;
    private boolean gold;
    private boolean wish;
    private String phone;
    private Audio music;
    private String withdrawInfo;

    public boolean isDanmu() {
        return danmu;
    }

    public boolean isGift() {
        return gift;
    }

    public boolean isGold() {
        return gold;
    }

    public boolean isWish() {
        return wish;
    }

    public String getPhone() {
        return phone;
    }

    public Audio getMusic() {
        return music;
    }

    public String getWithdrawInfo() {
        return withdrawInfo;
    }
}
