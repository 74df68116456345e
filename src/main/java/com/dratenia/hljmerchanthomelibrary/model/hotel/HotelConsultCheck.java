/*
 * Consult prompt with a title, icon text and lead; getRoute flattens the nested route object to
 * its Android route, or null when it is absent.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

public class HotelConsultCheck {

    String title;
    String iconText;
    String lead;
    CheckRoute route;

    public String getTitle() {
        return title;
    }

    public String getIconText() {
        return iconText;
    }

    public String getLead() {
        return lead;
    }

    public String getRoute() {
        return route != null ? route.androidRoute : null;
    }

    class CheckRoute {

        String androidRoute;

    }
}
