/*
 * Holds one mutable flag saying whether the chat is shown as a dialog; the constructor requires
 * its starting value.
 */
package com.dratenia.hljcommonlibrary.models.rxbus;

public class RxJudgeIsDialogChat {
    private boolean isDialogChat;

    public boolean isDialogChat() {
        return isDialogChat;
    }

    public void setDialogChat(boolean dialogChat) {
        isDialogChat = dialogChat;
    }

    public RxJudgeIsDialogChat(boolean isDialogChat) {
        this.isDialogChat = isDialogChat;
    }
}
