/*
 * Event object holding a message string given at construction.
 */
package com.ixtefen.hljmvlibrary.event;

/**
 * 通知已经资料制作页面刷新数据
 */
public class RefreshMvProductionEvent {
    private String msg;
    public RefreshMvProductionEvent(String msg){
        this.msg = msg;
    }

}
