/*
 * Read-only Gson model of a contact exchange result. Its helpers turn the numeric status and type
 * codes into booleans.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import com.google.gson.annotations.SerializedName;

public class ExchangeResult {

    @SerializedName(value = "from_request")
    private long fromRequest;
    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "to_user_contact")
    private String toUserContact;

    @SerializedName(value = "author_contact")
    private String authorContact;
    private int type;

    public int getType() {
        return type;
    }

    /**
     * Only type 1 counts as WeChat; every other value gives false.
     */
    public boolean isWechat(){
        return type == 1;
    }

    public String getAuthorContact() {
        return authorContact;
    }

    public String getToUserContact() {
        return toUserContact;
    }

    public long getFromRequest() {
        return fromRequest;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status 1 means agree and 2 means refuse. Any other status, including the default 0, makes
     * both isAgree and isRefuse false.
     */
    public boolean isAgree(){
        return status == 1;
    }
    public boolean isRefuse(){
        return status == 2;
    }
}
