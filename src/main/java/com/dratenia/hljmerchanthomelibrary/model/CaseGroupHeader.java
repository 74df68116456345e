/*
 * Plain holder that pairs a group type code with its title; both fields are public and can be
 * changed after construction.
 */
package com.dratenia.hljmerchanthomelibrary.model;

public class CaseGroupHeader {
    public int groupType;
    public String title;

    public CaseGroupHeader(int groupType, String title) {
        this.groupType = groupType;
        this.title = title;
    }
}
