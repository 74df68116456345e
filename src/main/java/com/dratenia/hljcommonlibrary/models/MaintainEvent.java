package com.dratenia.hljcommonlibrary.models;


/**
 * Posted on the RxBus when the server looks unreachable: its kind and when.
 */
public class MaintainEvent {

    private int type;
    private long time;

    public MaintainEvent(int type, long time) {
        this.type = type;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

}
