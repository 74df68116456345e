/*
 * Holds a single case id, exposed read-only through getId.
 */
package com.dratenia.hljmerchanthomelibrary.model;

public class CaseNext {

    private long id;

    public long getId() {
        return id;
    }
}
