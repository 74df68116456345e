/*
 * A payment option that can also hold a UnionEvent, which stays null until setUnionEvent is
 * called; the name goes to the superclass.
 */
package com.dratenia.hljpaymentlibrary.models;

public class UnionPayment extends Payment {

    private UnionEvent unionEvent;

    public UnionPayment(String name) {
        super(name);
    }

    public UnionEvent getUnionEvent() {
        return unionEvent;
    }

    public void setUnionEvent(UnionEvent unionEvent) {
        this.unionEvent = unionEvent;
    }
}
