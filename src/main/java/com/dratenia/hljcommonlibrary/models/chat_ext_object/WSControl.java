/*
 * Plain holder for a control message: an action string, a text message and a ControlData payload,
 * filled by Gson. Action and msg can be changed afterwards, while data has only a getter.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

public class WSControl {
    private String action;
    private String msg;
    private ControlData data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ControlData getData() {
        return data;
    }
}
