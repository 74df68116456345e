package com.ixtefen.hljmvlibrary.models;

/**
 * The MV help page: its URL.
 */
public class MvHelpBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
