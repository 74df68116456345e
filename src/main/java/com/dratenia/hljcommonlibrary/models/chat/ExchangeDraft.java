/*
 * Holds the phone, wechat and prompt values of a contact exchange as plain mutable fields; the
 * setters store any value, null included, without checks.
 */
package com.dratenia.hljcommonlibrary.models.chat;

public class ExchangeDraft {
    private String phone;
    private String wechat;
    private String prompt;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
