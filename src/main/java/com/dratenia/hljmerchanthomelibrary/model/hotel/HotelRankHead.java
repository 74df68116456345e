/*
 * Read-only header of a hotel ranking, holding an id plus name, top photo, colour and route
 * strings. It exposes getters only, so deserialization is what fills it.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

public class HotelRankHead {
    long id;
    String name;
    String topPhoto;
    String color;
    String route;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTopPhoto() {
        return topPhoto;
    }

    public String getColor() {
        return color;
    }

    public String getRoute() {
        return route;
    }
}
