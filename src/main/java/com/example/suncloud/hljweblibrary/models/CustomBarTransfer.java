/*
 * Holds the start and end background and theme colours for a bar colour transition, as strings,
 * plus an int distance, with plain getters and setters.
 */
package com.example.suncloud.hljweblibrary.models;

public class CustomBarTransfer {
    private String startBackgroundColor;
    /**
     * This field has no `SerializedName`, so Gson matches it by its own name, `starThemeColor`.
     * Renaming the field changes the JSON key it reads.
     */
    private String starThemeColor;
    private String endBackgroundColor;
    private String endThemeColor;
    private int distance;

    public String getStartBackgroundColor() {
        return startBackgroundColor;
    }

    public void setStartBackgroundColor(String startBackgroundColor) {
        this.startBackgroundColor = startBackgroundColor;
    }

    public String getStarThemeColor() {
        return starThemeColor;
    }

    public void setStarThemeColor(String starThemeColor) {
        this.starThemeColor = starThemeColor;
    }

    public String getEndBackgroundColor() {
        return endBackgroundColor;
    }

    public void setEndBackgroundColor(String endBackgroundColor) {
        this.endBackgroundColor = endBackgroundColor;
    }

    public String getEndThemeColor() {
        return endThemeColor;
    }

    public void setEndThemeColor(String endThemeColor) {
        this.endThemeColor = endThemeColor;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
