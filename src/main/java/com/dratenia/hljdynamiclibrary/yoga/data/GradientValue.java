/*
 * Holds a Yoga view's background settings as plain values with getters and setters: colours stay
 * strings exactly as set, while widths, radius and angle are whole numbers, with no checks or
 * conversion. Strings start null and numbers 0.
 */
package com.dratenia.hljdynamiclibrary.yoga.data;

/**
 * Background of a Yoga view: colour or gradient colours with their angle, border and corner radius.
 */
public class GradientValue {
    private String bgColor;
    /**
     * Gradient colours sit in one string beside bgColor; which of the two gets drawn is left to
     * the code that reads this.
     */
    private String gradient;
    private int gradientAngle;
    private String borderColor;
    private int borderWidth;
    private int borderRadius;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getGradient() {
        return gradient;
    }

    public void setGradient(String gradient) {
        this.gradient = gradient;
    }

    public int getGradientAngle() {
        return gradientAngle;
    }

    public void setGradientAngle(int gradientAngle) {
        this.gradientAngle = gradientAngle;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }
}
