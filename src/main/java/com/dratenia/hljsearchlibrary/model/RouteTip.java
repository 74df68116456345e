/*
 * Gson model of a suggestion whose entity_type is router.
 */
package com.dratenia.hljsearchlibrary.model;

public class RouteTip {

    private String title;   //标题
    private String router; //跳内页路由

    public String getTitle() {
        return title;
    }

    public String getRouter() {
        return router;
    }
}
