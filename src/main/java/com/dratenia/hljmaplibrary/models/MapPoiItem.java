/*
 * A plain holder for a place's name, address and coordinates, set and read through its accessors
 * with no checks.
 */
package com.dratenia.hljmaplibrary.models;

/**
 * A place found by the map's POI or input-tips search.
 */
public class MapPoiItem {

    private String name;
    private String address;
    /**
     * Both coordinates stay 0 until set, which is a real point on the map rather than no point.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
