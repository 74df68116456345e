package dratenia.com.hljsocketlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * The server's refusal of a message sent on the socket: a code (0 is none) and why.
 */
public class SocketAsk {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public SocketAsk() {
    }

    public SocketAsk(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
