/*
 * Data holder pairing a numeric id with a type string.
 */
package com.dratenia.cardmaster.models.login;

public class ThirdBind {
    long id;
    String type;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
