package com.dratenia.hljdebuglibrary.models;

/**
 * One server address: its label, the key it is saved and applied under, and the url.
 */
public class HostConfig {

    String name;

    String key;

    String url;

    public HostConfig(String name, String key, String url) {
        this.name = name;
        this.key = key;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
