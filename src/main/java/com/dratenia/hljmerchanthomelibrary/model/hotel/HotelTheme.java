/*
 * Read-only description of a hotel theme: id, name, cover and theme URLs, a style code and a mark
 * id. No setters exist, so deserialization fills it.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

public class HotelTheme {
    long id;
    String name;
    String coverUrl;
    String themeUrl;
    int style;
    long markId;

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getMarkId() {
        return markId;
    }

    public String getThemeUrl() {
        return themeUrl;
    }

    public int getStyle() {
        return style;
    }
}
