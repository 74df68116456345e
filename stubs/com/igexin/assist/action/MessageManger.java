// Stand-in for Getui's com.igexin.assist.action.MessageManger (not served by any registry). The
// real one hands vendor push events to the Getui service, which is not part of this build; the
// stand-in keeps them in arrival order for whoever reads them.
package com.igexin.assist.action;

import com.igexin.assist.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageManger {

    private static final MessageManger INSTANCE = new MessageManger();

    private final List<MessageBean> messages = new ArrayList<>();

    public static MessageManger getInstance() {
        return INSTANCE;
    }

    public synchronized void addMessage(MessageBean bean) {
        messages.add(bean);
    }

    public synchronized List<MessageBean> getMessages() {
        return new ArrayList<>(messages);
    }
}
