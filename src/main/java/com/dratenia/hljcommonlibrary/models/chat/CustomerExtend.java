/*
 * Gson model holding a hints string and three flags: is_user_send, can_exchange_wechat and
 * can_exchange_phone. The flags default to false when missing and can be set in code, while hints
 * can only be read.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import com.google.gson.annotations.SerializedName;

public class CustomerExtend{
    @SerializedName(value = "hints")
    private String hints;
    @SerializedName(value = "is_user_send")
    private boolean isUserSend;
    @SerializedName(value = "can_exchange_wechat")
    private boolean canExchangeWechat;
    @SerializedName(value = "can_exchange_phone")
    private boolean canExchangePhone;

    public String getHints() {
        return hints;
    }

    public boolean isUserSend() {
        return isUserSend;
    }

    public void setUserSend(boolean userSend) {
        isUserSend = userSend;
    }

    public boolean isCanExchangeWechat() {
        return canExchangeWechat;
    }

    public void setCanExchangeWechat(boolean canExchangeWechat) {
        this.canExchangeWechat = canExchangeWechat;
    }

    public boolean isCanExchangePhone() {
        return canExchangePhone;
    }

    public void setCanExchangePhone(boolean canExchangePhone) {
        this.canExchangePhone = canExchangePhone;
    }
}
