/*
 * One second-level trend property with name, title, jump address and price, all read-only; price
 * is a double and is 0.0 when absent.
 */
package com.dratenia.hljsearchlibrary.model;

public class SearchTrendProperty {
    String propertyName;
    String title;
    String jumpAddress;
    double price;

    public String getPropertyName() {
        return propertyName;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public double getPrice() {
        return price;
    }
}
