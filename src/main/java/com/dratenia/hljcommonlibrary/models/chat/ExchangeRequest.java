/*
 * Carries a contact-exchange request read by Gson from a chat message body, as
 * NewWSChat.getExchangeRequest does. isWechat and isAgree turn the int type and status codes into
 * flags; id and the default flag have getters only, so only deserialization sets them.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import com.dratenia.hljcorewraplibrary.mvvm.net.model.Status;
import com.google.gson.annotations.SerializedName;

public class ExchangeRequest {
    /**
     * Fields without SerializedName are matched by their own names in the JSON.
     */
    private long id;
    private int type;
    /**
     * Stays 0 when absent, so isAgree then returns false.
     */
    private int status;
    private String contact;
    private String prompt;
    @SerializedName(value = "reply_contact", alternate = "replyContact")
    private String replyContact;
    /**
     * Read from is_default or isDefault; false when both are missing.
     */
    @SerializedName(value = "is_default", alternate = "isDefault")
    private boolean isDefault;

    /**
     * Type 1 asks for WeChat, any other type for the phone number (as in ExchangeResult).
     */
    public boolean isWechat() {
        return type == 1;
    }

    /**
     * Status 1 means agreed.
     */
    public boolean isAgree() {
        return status == 1;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getReplyContact() {
        return replyContact;
    }

    public void setReplyContact(String replyContact) {
        this.replyContact = replyContact;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
