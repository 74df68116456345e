/*
 * Describes one JSON message exchanged over the socket. Gson maps each field to the key in its
 * SerializedName. The two factories build the heartbeat messages that the connection classes send.
 * A new instance already carries a generated id and a timestamp in seconds, so the factories only
 * fill subject, service and payload.
 */
package dratenia.com.hljsocketlibrary.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.Random;

/**
 * 网络数据实体类
 */

public class SocketMsg {
    /**
     * The default id is a random value from 0 to 9999, a dash, then the local clock in
     * milliseconds; for example, random 42 with a clock of 5000 gives "42-5000". When Gson parses
     * a message the no-arg constructor runs first, so fields absent from the JSON keep these
     * defaults.
     */
    @SerializedName("id")
    private String       idStr       = new Random().nextInt(10000) + "-" + System
            .currentTimeMillis();
    @SerializedName("service")
    private String       service;
    @SerializedName("subject")
    private String       subject;
    /**
     * There is no setter, so replyId is only filled from parsed JSON.
     */
    @SerializedName("replyId")
    private String       replyId;
    @SerializedName("payload")
    private JsonElement  payload;
    /**
     * Stored in seconds: the millisecond value is divided by 1000 with integer division, so 12345
     * ms becomes 12.
     */
    @SerializedName("current_time")
    private long         currentTime = HljTimeUtils.getServerCurrentTimeMillis() / 1000;
    @SerializedName("remote")
    private JsonElement remote;

    /**
     * PING and PONG differ only in subject. Each sends its own creation time in seconds as a JSON
     * number payload.
     */
    public static SocketMsg PING() {
        SocketMsg socketMsg = new SocketMsg();
        socketMsg.subject = Subject.PING;
        socketMsg.service = Service.WS;
        socketMsg.payload = new JsonPrimitive(socketMsg.currentTime);
        return socketMsg;
    }

    public static SocketMsg PONG() {
        SocketMsg socketMsg = new SocketMsg();
        socketMsg.subject = Subject.PONG;
        socketMsg.service = Service.WS;
        socketMsg.payload = new JsonPrimitive(socketMsg.currentTime);
        return socketMsg;
    }

    public String getIdStr() {
        return idStr;
    }

    public String getService() {
        return service;
    }

    public String getSubject() {
        return subject;
    }

    public JsonElement getPayload() {
        return payload;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public JsonElement getRemote() {
        return remote;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPayload(JsonElement payload) {
        this.payload = payload;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRemote(JsonElement remote) {
        this.remote = remote;
    }

    public String getReplyId() {
        return replyId;
    }

    /**
     * These strings are the values MerchantWebSocket matches against the received subject field.
     */
    public class Subject {
        public static final String PING             = "ping";
        public static final String PONG             = "pong";
        public static final String RAM_ROLE_CHANGE  = "ram-role-change";
        public static final String MV_PROGRESS      = "mv-progress";
        public static final String MV_CARD_PROGRESS = "card-mv-progress";
    }

    /**
     * WS is private but still readable from SocketMsg's factories, because Java lets an enclosing
     * class access private members of its nested classes.
     */
    public class Service {
        private static final String WS = "ws";
    }
}
