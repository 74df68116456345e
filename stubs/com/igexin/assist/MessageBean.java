// Stand-in for Getui's com.igexin.assist.MessageBean (not served by any registry): a vendor push
// event (a token or a payload) handed to Getui.
package com.igexin.assist;

import android.content.Context;

public class MessageBean {

    private final Context context;
    private final String messageType;
    private final Object messageContent;
    private String messageSource;

    public MessageBean(Context context, String messageType, Object messageContent) {
        this.context = context;
        this.messageType = messageType;
        this.messageContent = messageContent;
    }

    public void setMessageSource(String messageSource) {
        this.messageSource = messageSource;
    }

    public Context getContext() {
        return context;
    }

    public String getMessageType() {
        return messageType;
    }

    public Object getMessageContent() {
        return messageContent;
    }

    public String getMessageSource() {
        return messageSource;
    }
}
