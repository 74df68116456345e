/*
 * Sends chat messages over the shared socket and tracks which chats are open on screen. sendMsg
 * marks the NewWSChat as sending and posts SEND_MESSAGE on the RxBus. The socket callback then
 * updates that same object in place and posts SEND_SUCCESS or SEND_FAILURE, so listeners read the
 * outcome from the chat they already hold. entryChat and exitChat maintain chatIds and mark the
 * chat's system notification as read. INSTANCE is a process-wide singleton whose fields are shared
 * by every caller.
 */
package com.dratenia.hljchatlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSControl;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SystemNotificationUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import dratenia.com.hljsocketlibrary.HljSocket;
import dratenia.com.hljsocketlibrary.models.SocketAsk;
import dratenia.com.hljsocketlibrary.models.SocketMsg;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public enum HljChat{
    INSTANCE;

    public static String CHAT_HOST = "http://chat-service.example:8010/";

    public void sendMsg(final Context context, final NewWSChat chat) {
        // The send_message tracking event fires at most once per process: only for a message that
        // is not auto, only when the app type is 0, and isSendTrack then stays true.
        if (!chat.isAutoMsg() && CommonUtil.getAppType() == 0 && !isSendTrack) {
            isSendTrack = true;
            HljViewTracker.fireElementEvent(context, "send_message");
        }
        // Only a weak reference is captured for the failure toast, so a finished screen can be
        // collected while the reply is pending.
        final WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        SocketMsg msg = new SocketMsg();
        msg.setSubject("msg");
        msg.setService("css");
        msg.setPayload(chat.toJson());
        // Flags are reset before SEND_MESSAGE is posted, so a resent chat that had failed shows as
        // sending, not as an error.
        chat.setError(false);
        chat.setSending(true);
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.SEND_MESSAGE,
                        chat));
        HljSocket.INSTANCE.sendMessage(
                context,
                msg,
                new HljSocket.SendCallbackListener(){
                    @Override
                    public void onSuccess(SocketMsg reply) {
                        // The reply is parsed only to copy the server's id, source and channel
                        // limit; if parsing throws, the chat keeps its old values but SEND_SUCCESS
                        // is still posted.
                        try {
                            NewWSChat result = GsonUtil.getGsonInstance()
                                    .fromJson(
                                            reply.getPayload(),
                                            NewWSChat.class);
                            chat.setId(result.getId());
                            chat.setSource(result.getSource());
                            chat.setChannelLimitCount(result.getChannelLimitCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        chat.setSending(false);
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.SEND_SUCCESS, chat));
                    }

                    @Override
                    public void onFailure(final SocketAsk ask) {
                        if (ask != null) {
                            // Code 1000 turns the chat itself into a control message carrying the
                            // server's text; any other code shows that text as a toast.
                            if (ask.getCode() == 1000) {
                                chat.setKind("control");
                                WSControl control = new WSControl();
                                control.setAction("ocuupied");
                                control.setMsg(ask.getMsg());
                                chat.setControl(control);
                            } else {
                                // The toast runs on the main thread and is skipped when the text
                                // is empty or the context was collected.
                                Observable.just(ask.getMsg())
                                        .filter(new Func1<String, Boolean>() {
                                            @Override
                                            public Boolean call(String s) {
                                                return !TextUtils.isEmpty(ask.getMsg())
                                                        && contextWeakReference.get() != null;
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<String>() {
                                            @Override
                                            public void call(String s) {
                                                ToastUtil.showToast(contextWeakReference.get(),
                                                        ask.getMsg(),
                                                        0);
                                            }
                                        });
                            }
                        }
                        // Every failure path, including a null ask, ends here and posts
                        // SEND_FAILURE.
                        chat.setSending(false);
                        chat.setError(true);
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.SEND_FAILURE,
                                        chat));
                    }
                });
    }

    /**
     * The list is created lazily, and entering the same chat twice stores its id twice.
     */
    public void entryChat(Context context, long requestId) {
        if (chatIds == null) {
            chatIds = new ArrayList<>();
        }
        chatIds.add(requestId);
        SystemNotificationUtil.INSTANCE.readNotification(context, (int)requestId);
    }

    public void exitChat(Context context, long requestId) {
        if (chatIds != null) {
            // A long cannot become an int index, so this boxes to Long and calls remove(Object),
            // deleting only the first matching id; an absent id is ignored.
            chatIds.remove(requestId);
        }
        SystemNotificationUtil.INSTANCE.readNotification(context, (int)requestId);
    }
    public List<Long> chatIds;
    private boolean isSendTrack;
}
